/*
 * Builds and finds game files in the "games/" directory of GameState.storage, so a file named by
 * getGameFile is one that getGameFiles later lists.
 */
package services;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.badlogic.gdx.files.FileHandle;

import app.config.GameState;
import files.GameFile;

/**
 * Keeps the files of submitted games: "games/<profile id>-<game id>.sav".
 */
public class HudContext {
    private static final String DIRECTORY = "games/";
    private static final String SUFFIX = ".sav";

    public GameFile getGameFile(UUID gameId, long profileId) {
        // For example, profile 7 gives the name "games/7-" followed by the UUID text and ".sav".
        return new GameFile(GameState.storage.resolve(DIRECTORY + profileId + "-" + gameId + SUFFIX));
    }

    /**
     * Every game submitted on this device.
     */
    public List<GameFile> getGameFiles() {
        List<GameFile> files = new ArrayList<>();
        // Only names ending in ".sav" are kept, in the order the storage lists them.
        for (FileHandle handle : GameState.storage.resolve(DIRECTORY).list(SUFFIX)) {
            files.add(new GameFile(handle));
        }
        return files;
    }
}
