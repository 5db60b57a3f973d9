/*
 * Drives the tutorial through its trophy stages in order. Each step asserts which trophy began
 * last, then fires the event that stage is waiting for: a player setting, a unit built, a start, a
 * score report, an equipped item, a key, a status card or recorded cards. A stage listener records
 * the class of each trophy as it begins. The test ends by checking that the sequence finished and
 * the tutorial turned itself off. GameContext is set globally, so it is cleared after the test.
 */
package trophies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

import app.content.Adventurer;
import app.content.Monster;
import app.items.AchievementId;
import cards.CardDustType;
import game.GameConfig;
import game.GameContext;
import game.Rarity;
import game.SaveData;
import game.Tutorial;
import game.UnitHolder;
import simulation.ContextBuilder;
import wizard.Wizard;

public class TrophySequenceTest {
    private GameContext context;
    private Wizard wizard;
    private final List<Class<?>> begun = new ArrayList<>();

    @After
    public void leave() {
        GameContext.clear();
    }

    /**
     * Creates the monster's unit for the player, registers it and fires entityAdded so that
     * listeners see a new entity.
     */
    private Adventurer build(Monster tower) {
        Adventurer adventurer = tower.getUnit();
        adventurer.setWizard(wizard);
        context.entityManager.register(adventurer);
        context.config.entityAdded.fire(adventurer);
        return adventurer;
    }

    /**
     * begun.get(size - 1) throws while no stage has begun, so the first stage has to begin at
     * enter, before any step.
     */
    private void step(Class<? extends Trophy> expected, Runnable event) {
        assertEquals(expected, begun.get(begun.size() - 1));
        event.run();
    }

    @Test
    public void tutorialAdvancesOnItsEvents() {
        context = ContextBuilder.build(30, false, false);
        GameContext.set(context);
        // Seeded as a game's start seeds it: the rounds started below deal tower cards.
        context.random.seed(new UUID(0x1234567812345678L, 0x1234567812345678L));
        wizard = context.entityManager.createPlayer(1);
        context.tutorial = new Tutorial();
        context.tutorial.activate();
        TrophySequence sequence = context.tutorial.getSequence();
        // The listener is added before enter, so the first stage's start is recorded too.
        sequence.stageListeners.add(trophy -> begun.add(trophy.getClass()));
        context.tutorial.enter(wizard);
        GameConfig config = context.config;
        // A one-element array lets the lambda store the Dandelion unit, because lambdas can only
        // capture effectively final locals.
        Adventurer[] dandelion = new Adventurer[1];

        step(LevelFlagTrophy.class, () -> config.playerSettings.fire(1, true));
        step(SubmitEquipmentActorTrophy.class, () -> dandelion[0] = build(Monster.Dandelion));
        step(StartTrophy.class, config.startListeners::fire);
        step(NotifyTrophy.class, () -> config.scoreboard.fire(new SaveData()));
        // Equips the baby sword in slot 0 of the Dandelion built two steps earlier.
        step(BabySwordTrophy.class, () -> dandelion[0].setSlot(0, AchievementId.BabySword.getUnit(), false));
        step(SubmitBasicActorTrophy.class, () -> build(Monster.Beaver));
        step(KeyTrophy.class, () -> config.keyListeners.fire(0));
        step(SecondNotifyTrophy.class, () -> config.scoreboard.fire(new SaveData()));
        step(SpeedCardTrophy.class, () -> dandelion[0].statusEvents.fire(dandelion[0], CardDustType.CommonSpeed.getUnit()));
        step(SecondKeyTrophy.class, () -> config.keyListeners.fire(0));
        step(ThirdNotifyTrophy.class, () -> config.scoreboard.fire(new SaveData()));
        step(SubmitAdvancedActorTrophy.class, () -> build(Monster.Hitman));
        step(ThirdKeyTrophy.class, () -> config.keyListeners.fire(0));
        step(FourthNotifyTrophy.class, () -> config.scoreboard.fire(new SaveData()));
        List<UnitHolder> pumpkins = List.of(AchievementId.Pumpkin);
        step(PumpkinTrophy.class, () -> wizard.fatigueTracker.recordAll(Rarity.Common, pumpkins, 0));
        // The tutorial stays active while the last stage runs.
        assertTrue(context.tutorial.isActive());
        step(KeyOrLevelTrophy.class, () -> config.playerSettings.fire(1, false));

        // One stage began at enter and each of the first fifteen events began the next, giving 16;
        // the last event finishes the sequence without starting another stage.
        assertEquals(16, begun.size());
        assertTrue(sequence.isFinished());
        assertFalse(context.tutorial.isActive());
    }
}
