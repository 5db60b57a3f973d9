/*
 * Drives the tutorial for a trophy sequence. onBegin attaches the step registered for the trophy's
 * class, and onSelect detaches it and hides its dialog. Steps draw through showDialog, which pairs
 * a speech bubble with a backdrop and places both with the step's positioner, and they are placed
 * again on every viewport resize. The TutorialRules queries simply forward to the attached step.
 * When the sequence is finished at a selection, the profile is marked as having finished the
 * tutorial and is saved.
 */
package app.tutorial;

import app.chat.AuraEffect;
import app.chat.SpeechBubble;
import app.config.GameState;
import app.events.BeginListener;
import app.events.SelectListener;
import com.valdarix.ladder.entities.PlayerProfile;
import creeps.UnitView;
import com.badlogic.gdx.math.Vector2;
import trophies.BabySwordTrophy;
import trophies.FourthNotifyTrophy;
import trophies.KeyOrLevelTrophy;
import trophies.KeyTrophy;
import trophies.LevelFlagTrophy;
import trophies.NotifyTrophy;
import trophies.PumpkinTrophy;
import trophies.SecondKeyTrophy;
import trophies.SecondNotifyTrophy;
import trophies.SpeedCardTrophy;
import trophies.StartTrophy;
import trophies.SubmitAdvancedActorTrophy;
import trophies.SubmitBasicActorTrophy;
import trophies.SubmitEquipmentActorTrophy;
import trophies.ThirdKeyTrophy;
import trophies.ThirdNotifyTrophy;
import trophies.Trophy;
import trophies.TrophySequence;
import app.ui.Group;
import ui.listeners.SizeListener;
import util.Handler;

import java.util.HashMap;
import java.util.Map;

/** Runs the tutorial steps of a sequence and shows their dialogs. */
public class TutorialOverlay extends Group implements TutorialRules, BeginListener, SelectListener, SizeListener {
    /**
     * Keyed by exact trophy class, because onBegin looks up trophy.getClass(); a subclass of a
     * registered class finds no step.
     */
    private final Map<Class<? extends Trophy>, TutorialStep> steps = new HashMap<>();
    private final TrophySequence stage;
    /**
     * Null before the first onBegin and after each onSelect or dispose; the rule queries and touch
     * forwards below need it set.
     */
    private TutorialStep currentStep;
    private SpeechBubble dialog;
    /**
     * Set by each showDialog and left in place by hideDialog, so getPositioner still returns the
     * last one used.
     */
    private TutorialListener positioner;
    private AuraEffect backdrop;
    /**
     * Scratch vector reused by every position update; a positioner writes into it in place, either
     * overwriting it or adding offsets.
     */
    private Vector2 tmpPosition = new Vector2();

    public TutorialOverlay(TrophySequence stage) {
        this.stage = stage;

        /* Register all tutorial steps, each for the trophy at its place in the sequence. */
        steps.put(LevelFlagTrophy.class, new PauseTutorial());
        steps.put(SubmitEquipmentActorTrophy.class, new DandelionTowerTutorial());
        steps.put(StartTrophy.class, new FirstWaveTutorial());
        steps.put(NotifyTrophy.class, new SkipTutorialStep());
        steps.put(BabySwordTrophy.class, new EquipSwordTutorial());
        steps.put(SubmitBasicActorTrophy.class, new BeaverIntroTutorial());
        steps.put(KeyTrophy.class, new SecondWaveTutorial());
        steps.put(SecondNotifyTrophy.class, new PlaceholderTutorial());
        steps.put(SpeedCardTrophy.class, new PotionTutorial());
        steps.put(SecondKeyTrophy.class, new ThirdWaveTutorial());
        steps.put(ThirdNotifyTrophy.class, new EmptyPotionTutorial());
        steps.put(SubmitAdvancedActorTrophy.class, new BossWaveTutorial());
        steps.put(ThirdKeyTrophy.class, new FourthWaveTutorial());
        steps.put(FourthNotifyTrophy.class, new EmptyStepTutorial());
        steps.put(PumpkinTrophy.class, new TransmuteTutorial());
        steps.put(KeyOrLevelTrophy.class, new FinalTutorial());

        /* Listen to step and size events. */
        stage.stageListeners.listeners.add(this);
        stage.completedListeners.listeners.add(this);
        GameState.game.viewportManager.add(this);

        /* Start the current step unless the sequence is finished. */
        synchronized (GameState.analytics.self()) {
            // The check and the first onBegin run while holding the lock of
            // GameState.analytics.self(); a finished sequence starts no step, so currentStep stays
            // null.
            if (!stage.isFinished()) {
                onBegin(stage.getCurrent());
            }
        }
    }

    private void disposeStep() {
        if (currentStep != null) {
            currentStep.onDetach();
            currentStep = null;
        }
    }

    /**
     * The dialog and backdrop are created and cleared together, so checking the dialog alone
     * covers both.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.hide(true);
            dialog = null;
            backdrop.hide();
            backdrop = null;
        }
    }

    public void updateDialogPosition() {
        if (dialog != null) {
            positioner.onEvent(tmpPosition);
            dialog.setOffset(tmpPosition.x, tmpPosition.y);
            backdrop.setPosition(tmpPosition);
        }
    }

    public void showDialog(String dialogText, float labelWidthScale, TutorialListener positioner,
        Handler<SpeechBubble> configuration) {
        // Only one dialog and backdrop exist at a time; a new dialog replaces the old one.
        hideDialog();

        /* Add a backdrop. */
        add(backdrop = new AuraEffect());

        /* Create a dialog. */
        dialog = new SpeechBubble();
        // The label width is a fraction of the scaled screen width, for example 0.6 × 1280 = 768.
        dialog.setLabelWidth(labelWidthScale * GameState.game.getScaledWidth());
        dialog.setText(dialogText);

        // The optional handler sets the tail and sides before the bubble is added and animated in.
        if (configuration != null) {
            configuration.accept(dialog);
        }

        add(dialog);
        // Stored before updateDialogPosition, which reads it to place the bubble and backdrop at
        // the same point.
        this.positioner = positioner;
        dialog.showAnimated();
        updateDialogPosition();
    }

    @Override
    public void onBegin(Trophy trophy) {
        // Each trophy that reaches this method needs a registered step, because the lookup result
        // is attached without a null check.
        currentStep = steps.get(trophy.getClass());
        currentStep.onAttach(this);
    }

    @Override
    public void dispose() {
        // Tears down in reverse order of construction: first the step, then the dialog, then the
        // resize and sequence listeners.
        disposeStep();
        hideDialog();
        GameState.game.viewportManager.remove(this);
        stage.stageListeners.listeners.remove(this);
        stage.completedListeners.listeners.remove(this);
        super.dispose();
    }

    @Override
    public void onSelect(Trophy trophy) {
        disposeStep();
        hideDialog();

        // Only a finished sequence marks the profile, and the info panel is disposed after the
        // profile is saved.
        if (stage.isFinished()) {
            PlayerProfile profile = GameState.scenes.getProfile();
            profile.tutorialFinished = true;
            GameState.scenes.saveProfile(profile);
            GameState.screen.disposeInfoPanel();
        }
    }

    public TutorialListener getPositioner() {
        return positioner;
    }

    /**
     * Asks the step whether this tile is the one it highlights; each step decides tile by tile.
     */
    public boolean isFocused(UnitView tile) {
        return currentStep.onTouchDown(tile);
    }

    @Override
    public void onSize(int width, int height) {
        // Keeps the dialog anchored when the scaled screen size changes.
        updateDialogPosition();
    }

    @Override
    public boolean blocksInput() {
        return currentStep.blocksInput();
    }

    public void forwardTouch(UnitView tile) {
        currentStep.onTouchUp(tile);
    }

    public void showDialogSimple(String dialogText, float labelWidthScale, TutorialListener positioner) {
        showDialog(dialogText, labelWidthScale, positioner, null);
    }

    @Override
    public boolean blocksBuild() {
        return currentStep.blocksBuild();
    }

    @Override
    public boolean isActive() {
        return currentStep.isActive();
    }

    @Override
    public boolean isModal() {
        return currentStep.isModal();
    }

    @Override
    public boolean pausesGame() {
        return currentStep.pausesGame();
    }

    @Override
    public boolean hidesHud() {
        return currentStep.hidesHud();
    }

    @Override
    public boolean hidesTowerMenu() {
        return currentStep.hidesTowerMenu();
    }

    @Override
    public boolean isSkippable() {
        return currentStep.isSkippable();
    }
}
