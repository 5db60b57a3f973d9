/*
 * Starts a simulated game. It checks the version, seeds the random source, sets difficulty and
 * mode, fills session fields, creates the players and, when waves are requested, builds the wave
 * queue and starts a standard wave.
 */
package app.cards.dust;

import game.GameContext;
import game.GameConfig;
import game.WaveSpawner;
import game.world.WaveGenerator;
import game.world.DifficultySetting;
import game.world.SessionHolder;
import game.entities.ActorComponent;
import rounds.StandardWave;
import app.model.Currency;
import random.SeededRandom;
import damage.ModeController;
import app.error.PlainException;

public class SimulationStartHandler implements EventHandler<ActorComponent> {

    private final SeededRandom random = GameContext.get().random;
    private final WaveGenerator waveGenerator = GameContext.get().waveGenerator;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    private final GameConfig config = GameContext.get().config;
    private final ModeController modeController = GameContext.get().modeController;
    private final DifficultySetting difficulty = GameContext.get().difficultySetting;

    @Override
    public strictfp void handle(ActorComponent attr) {
        // A version mismatch throws before any session or random state is touched.
        if(GameContext.get().version != attr.range) {
            throw new PlainException("Simulation v" + GameContext.get().version + " cannot simulate a game with version v" + attr.range);
        }

        // Seeding comes before fillQueue, so the same uuid gives the same wave queue.
        random.seed(attr.uuid);
        sessionHolder.getSession().seed = attr.uuid;
        sessionHolder.getSession().timestamp = attr.timestamp;
        difficulty.setDifficulty(attr.rarity);

        // The mode controller is reset before setup, so nothing from a previous game carries over.
        modeController.reset();
        modeController.setup();

        sessionHolder.getSession().locationId = attr.location.getId();
        sessionHolder.getSession().gameSpeed = 1.0f;
        // The assignment stores the hidden flag in the session, and activateHidden runs only when
        // that flag is true.
        if(sessionHolder.getSession().hidden = attr.hidden) {
            modeController.activateHidden();
        }

        // Every player joins with the id its commands carry.
        for (int id = 1; id <= GameContext.get().capacityInfo.getUsed(); id++) {
            // Ids run from 1 up to the used capacity. With 3 used, players 1, 2 and 3 are created,
            // and each health tracker gets the event tracker.
            GameContext.get().entityManager.createPlayer(id).healthTracker.add(GameContext.get().eventTracker);
        }

        int wave = attr.spawnCount;
        // A zero or negative spawnCount sets no wave total and leaves standardWave and waveSpawner
        // unchanged.
        if (wave > 0) {
            waveGenerator.setTotalWaves(wave);
            waveGenerator.fillQueue(random);

            GameContext.get().standardWave = new StandardWave();
            GameContext.get().waveSpawner = new WaveSpawner();
            GameContext.get().standardWave.start();
        }

        if (config.isEnabled()) {
            GameContext.currency = Currency.Gold;
        }

        config.settings.fire();
    }
}
