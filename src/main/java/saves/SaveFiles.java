package saves;

import java.util.UUID;

import app.config.GameState;
import files.GameFile;

/**
 * The save file of a game is named after the game's id: "saves/<id>.sav".
 */
public class SaveFiles {
    private static final String SUFFIX = ".sav";

    public static GameFile forUuid(UUID id) {
        return new GameFile(GameState.storage.resolve("saves/" + id + SUFFIX));
    }

    /**
     * Throws IllegalArgumentException for a file whose name is no game id.
     */
    public static UUID readGameId(GameFile file) {
        String name = file.getName();
        if (name.endsWith(SUFFIX)) {
            name = name.substring(0, name.length() - SUFFIX.length());
        }
        return UUID.fromString(name);
    }
}
