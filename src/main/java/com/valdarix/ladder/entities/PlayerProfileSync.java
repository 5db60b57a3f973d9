package com.valdarix.ladder.entities;

import app.config.GameState;

/**
 * The ladder keeps no copy of the profile: a sync stores the local file.
 */
public class PlayerProfileSync {
    public static void sync(PlayerProfile profile) {
        GameState.scenes.saveProfile(profile);
    }
}
