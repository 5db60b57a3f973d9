package services;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;
import files.GameFile;
import game.GameContext;
import lanrimex.LanriMexStore;
import simulation.ContextBuilder;

/**
 * Holds the player profile, stored as a signed file (with its ".bak" copy), and the game context
 * the menus build their cards in.
 */
public class SceneManager {
    private final LanriMexStore store;
    private final GameFile file;
    private final PlayerProfile profile;
    private GameContext context;

    /**
     * Loads the stored profile; a missing file, or one whose signature fails, gives a new profile.
     */
    public SceneManager(LanriMexStore store) {
        this.store = store;
        this.file = new GameFile(GameState.storage.resolve("data/profile.json"));
        PlayerProfile stored = store.load(file, PlayerProfile.class, false);
        this.profile = stored != null ? stored : new PlayerProfile();
    }

    public PlayerProfile getProfile() {
        return profile;
    }

    public void saveProfile(PlayerProfile profile) {
        store.save(file, profile);
    }

    /**
     * The context of the profile's simulation version, built on first use.
     */
    public GameContext getContext() {
        if (context == null) {
            context = ContextBuilder.build(profile.determineSimVersion(), profile.season, false);
        }
        return context;
    }
}
