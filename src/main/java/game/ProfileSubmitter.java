package game;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;

/**
 * The profile is submitted to the local store, which is the only copy.
 */
public class ProfileSubmitter {
    public static void submit(PlayerProfile profile) {
        GameState.scenes.saveProfile(profile);
    }
}
