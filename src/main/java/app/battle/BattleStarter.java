package app.battle;

import app.config.GameState;
import app.screens.GameLoadingScreen;

import com.valdarix.ladder.entities.PlayerProfile;

import game.entities.ActorComponent;
import game.entities.ItemComponent;

import random.UuidSeeds;

import ui.transition.HorizontalSlideTransition;

/**
 * Starts a game with the choices of the battle preparation: map, difficulty and wave count for the
 * game, and hero, skills and elements for the wizard.
 */
public class BattleStarter {
    /**
     * Saves the profile first, so the choices made on the preparation screens are kept, then
     * builds the game's setup with a fresh random seed UUID and the current time.
     */
    public static void start() {
        PlayerProfile profile = GameState.scenes.getProfile();
        GameState.scenes.saveProfile(profile);

        ActorComponent command = new ActorComponent();
        command.uuid = UuidSeeds.randomSeedUuid();
        command.timestamp = System.currentTimeMillis();
        command.spawnCount = profile.getRounds();
        command.rarity = profile.getDifficulty();
        command.location = profile.getMap();
        command.range = profile.determineSimVersion();

        ItemComponent initPlayerCommand = profile.createInitPlayerCommand();

        GameState.renderer.push(new GameLoadingScreen(command, initPlayerCommand, profile.season), HorizontalSlideTransition.INSTANCE);
    }
}
