package services;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.valdarix.ladder.entities.GameInfo;

import app.config.GameState;
import files.GameFile;
import frames.Chunk;
import frames.Frame;
import game.GameContext;
import game.entities.ActorComponent;
import game.entities.Component;
import game.entities.ItemComponent;
import replay.FrameReader;
import stats.UnitStats;

/**
 * The saved games that can be resumed ("saves/*.sav"), and what a game file tells about its game.
 */
public class DialogManager {

    private FileHandle[] listSaves() {
        return GameState.storage.resolve("saves/").list(".sav");
    }

    public boolean hasGames() {
        return listSaves().length > 0;
    }

    public List<GameInfo> getGames() {
        List<GameInfo> games = new ArrayList<>();
        for (FileHandle handle : listSaves()) {
            // An empty save holds no game: the program closed before its first bytes were written.
            if (handle.length() > 0) games.add(readGameInfo(new GameFile(handle)));
        }
        return games;
    }

    /**
     * Reads the header, then every frame: the start command gives map, difficulty and rounds, each
     * player's setup its name, and the last frame the turn reached.
     */
    public GameInfo readGameInfo(GameFile file) {
        GameInfo info = new GameInfo();
        info.file = file;

        Chunk header;
        try (FrameReader reader = new FrameReader(file.openInput(8000), GameState.scenes.getProfile().determineSimVersion())) {
            header = reader.readHeader();
        }
        info.version = header.version;
        info.season = header.flag;
        info.playerCount = header.playerCount;
        info.players = new GameInfo.Player[header.playerCount];
        for (int i = 0; i < info.players.length; i++) {
            info.players[i] = new GameInfo.Player();
        }

        try (FrameReader reader = new FrameReader(file.openInput(8000), header.version)) {
            reader.readHeader();
            for (Frame frame = reader.nextFrame(); frame != null; frame = reader.nextFrame()) {
                info.currentTurnNumber = frame.current;
                for (UnitStats unit : frame.getStats()) {
                    for (Component component : unit.items) {
                        if (component instanceof ActorComponent) {
                            ActorComponent start = (ActorComponent) component;
                            info.map = start.location;
                            info.difficulty = start.rarity;
                            info.rounds = start.spawnCount;
                        } else if (component instanceof ItemComponent) {
                            info.players[unit.health - 1].name = ((ItemComponent) component).name;
                        }
                    }
                }
            }
        }
        info.playTimeInSeconds = (long) (info.currentTurnNumber * GameContext.TICK);
        return info;
    }
}
