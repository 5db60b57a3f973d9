package app.cards.dust;

import game.GameContext;
import game.GameContext2;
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

    private final SeededRandom random = GameContext2.get().random;
    private final WaveGenerator waveGenerator = GameContext2.get().waveGenerator;
    private final SessionHolder sessionHolder = GameContext2.get().sessionHolder;
    private final GameConfig config = GameContext2.get().config;
    private final ModeController modeController = GameContext2.get().modeController;
    private final DifficultySetting difficulty = GameContext2.get().difficultySetting;

    @Override
    public strictfp void handle(ActorComponent attr) {
        // A replay runs only under the exact version it was recorded with. Any mismatch aborts
        // with PlainException.
        if(GameContext2.get().version != attr.range) {
            throw new PlainException("Simulation v" + GameContext2.get().version + " cannot simulate a game with version v" + attr.range);
        }

        // Seeding comes first, so every later random draw, including waveGenerator.init, follows
        // the recorded seed.
        random.seed(attr.uuid);
        sessionHolder.getSession().seed = attr.uuid;
        sessionHolder.getSession().timestamp = attr.timestamp;
        difficulty.setDifficulty(attr.rarity);

        // The mode state is reset before setup, so nothing carries over from an earlier game.
        modeController.reset();
        modeController.setup();

        sessionHolder.getSession().locationId = attr.location.getId();
        sessionHolder.getSession().gameSpeed = 1.0f;
        // This is an assignment, not a comparison. It stores attr.hidden in the session and
        // activates hidden mode when it is true.
        if(sessionHolder.getSession().hidden = attr.hidden) {
            modeController.activateHidden();
        }

        // Every player joins with the id its commands carry.
        for (int id = 1; id <= GameContext2.get().capacityInfo.getUsed(); id++) {
            GameContext2.get().entityManager.createPlayer(id).healthTracker.add(GameContext2.get().eventTracker);
        }

        // A spawn count of zero or less skips wave setup and leaves standardWave as it was.
        int wave = attr.spawnCount;
        if (wave > 0) {
            waveGenerator.setTotalWaves(wave);
            waveGenerator.fillQueue(random);

            GameContext2.get().standardWave = new StandardWave();
            GameContext2.get().waveSpawner = new WaveSpawner();
            GameContext2.get().standardWave.start();
        }

        if (config.isEnabled()) {
            GameContext.currency = Currency.Gold;
        }

        config.settings.fire();
    }
}
