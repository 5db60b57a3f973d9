package app.tutorial;

import screens.Screen;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.ui.widgets.CommandWidget;

import app.screens.BuildTowerScreen;
import app.screens.GameScene;

import app.chat.TradeScreen.PageListener;
import app.chat.SpeechBubble;

import app.config.GameState;

import creeps.UnitView;

import app.content.Adventurer;
import app.content.Monster;

import inventory.Stash;

import tweens.Tween;

import animation.FloatTween;

import game.Unit;

/**
 * Base for steps that lead from tapping a slot, through finding a tower card, to building it.
 * Subclasses supply the slot, range, tower and hint text.
 */
public abstract class TowerBuildTutorial extends TutorialStep implements PageListener {
    enum TowerBuildStep {
        None,
        SelectTile,
        SelectTower,
        BuildTower,
    }

    private HighlightPointer highlight;
    private TowerBuildStep step = TowerBuildStep.None;
    private final int towerSlot;
    private final int towerRange;
    private final Monster towerType;
    private final Class<? extends Adventurer> towerClass;

    public TowerBuildTutorial(int towerSlot, int towerRange, Monster towerType) {
        this.towerSlot = towerSlot;
        this.towerRange = towerRange;
        this.towerType = towerType;
        // Kept so isTowerMatch can test cards by class, which also accepts subclasses of the
        // tower's unit class.
        this.towerClass = towerType.unitClass;
    }

    private void setStep(TowerBuildStep step) {
        if (this.step != step) {
            this.step = step;

            switch (step) {
                case None:
                    getStage().hideDialog();
                    break;

                case SelectTile:
                    // A new pointer is made each time SelectTile is entered. The touch handlers
                    // react only while the stage still uses this instance as positioner.
                    highlight = new HighlightPointer(towerSlot, towerRange);
                    getStage().showDialog(getHintText(), 0.7f, highlight, this::positionSelectTileHint);
                    break;

                case SelectTower:
                    // The side is chosen once per entry into SelectTower, so the bubble keeps its
                    // side while the player swipes.
                    final SpeechBubble.HorizontalSide side = chooseCardSide();
                    getStage().showDialog("Swipe to flip through your available cards.\n" +
                            formatText("Find the " + towerType.getLeader().getName() + "!"), 0.6f, new ScreenPositioner(side == SpeechBubble.HorizontalSide.Right ? 560 : 80, 400), bubble -> positionSelectTowerHint(side, bubble));
                    break;

                case BuildTower:
                    getStage().showDialog("Excellent!\n" +
                            formatText("Tap here to build the " + towerType.getLeader().getName() + "!"), 0.6f, new ScreenPositioner(168, 100), TowerBuildTutorial::positionBuildTowerHint);
                    break;
            }

            // The build button is enabled only in BuildTower. The null check covers a picker
            // screen that has no button.
            final Screen screen = GameState.renderer.current();
            if (screen instanceof BuildTowerScreen) {
                final BuildTowerScreen towerSelectScreen = (BuildTowerScreen) screen;
                final Button button = towerSelectScreen.getBuildButton();
                if (button != null) {
                    button.setEnabled(step == TowerBuildStep.BuildTower);
                }
            }
        }
    }

    private SpeechBubble.HorizontalSide chooseCardSide() {
        final Stash stash = GameState.session.getLocalPlayer().towers;
        // Points right when the wanted card lies after the stash cursor, otherwise left. For
        // example, with the cursor at 2, a card at index 5 gives Right and a card at index 2 gives
        // Left.
        if (stash.indexOf(towerType) > stash.getCursor()) {
            return SpeechBubble.HorizontalSide.Right;
        }
        return SpeechBubble.HorizontalSide.Left;
    }

    private void positionSelectTileHint(SpeechBubble bubble) {
        // Range 13 puts the tail at ratio 0. Any other range puts it at 0.2.
        bubble.setTailRatio(towerRange == 13 ? 0 : 0.2f);
        bubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
    }

    private static void positionSelectTowerHint(SpeechBubble.HorizontalSide side, SpeechBubble bubble) {
        bubble.setTailRatio(side == SpeechBubble.HorizontalSide.Right ? 1 : 0);
        bubble.setHorizontalSide(side);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    private static void positionBuildTowerHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.3f);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Bottom);
    }

    @Override
    public void onPair(Screen from, Screen to) {
        // Unregister from the panel being left first, so an old picker cannot change the step.
        if (from instanceof BuildTowerScreen) {
            BuildTowerScreen tower = (BuildTowerScreen) from;
            tower.getCardBrowser().pageListeners.remove(this);
        }

        if (to instanceof BuildTowerScreen) {
            final BuildTowerScreen towerPickerScreen = (BuildTowerScreen) to;
            // Without a build button the dialog is hidden rather than asking for a card.
            if (towerPickerScreen.hasBuildButton()) {
                if (isTowerMatch(towerPickerScreen.getCardBrowser().currentCard())) {
                    setStep(TowerBuildStep.BuildTower);
                } else {
                    setStep(TowerBuildStep.SelectTower);
                }
                towerPickerScreen.getCardBrowser().pageListeners.add(this);
            } else {
                setStep(TowerBuildStep.None);
            }
        } else if (to instanceof GameScene) {
            setStep(TowerBuildStep.SelectTile);
        } else {
            setStep(TowerBuildStep.None);
        }
    }

    @Override
    public void onDetach() {
        hideHud();
        super.onDetach();
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);

        if (GameState.renderer.current() instanceof GameScene) {
            setStep(TowerBuildStep.SelectTile);
        }

        showHud();
    }

    @Override
    public boolean onTouchDown(UnitView unit) {
        return getStage().getPositioner() == highlight && unit == highlight.getTarget();
    }

    @Override
    public void onTouchUp(UnitView unit) {
        super.onTouchUp(unit);

        if (getStage().getPositioner() == highlight) {
            if (unit == highlight.getTarget()) {
                final Tween tween = GameState.mainStage.tween(highlight)
                        .setDuration(.25f)
                        .setEasing(CommandWidget.showAnimation);

                // An empty slot eases only the Y offset to -104. A slot already holding a tower
                // eases only the X offset to -104.
                if (unit.tower == null) {
                    tween.addListener(new FloatTween(highlight.getOffsetY(), -104.0f, highlight::setOffsetY));
                } else {
                    tween.addListener(new FloatTween(highlight.getOffsetX(), -104.0f, highlight::setOffsetX));
                }
            } else {
                // Any other unit eases both offsets back to 0.
                GameState.mainStage.tween(highlight)
                        .setDuration(.25f)
                        .setEasing(CommandWidget.hideAnimation)
                        .addListener(new FloatTween(highlight.getOffsetX(), 0, highlight::setOffsetX))
                        .addListener(new FloatTween(highlight.getOffsetY(), 0, highlight::setOffsetY));
            }
        }
    }

    @Override
    public void onCardChanged(Unit card) {
        if (getStage() == null) {
            return;
        }
        if (isTowerMatch(card)) {
            setStep(TowerBuildStep.BuildTower);
        } else {
            setStep(TowerBuildStep.SelectTower);
        }
    }

    private boolean isTowerMatch(Unit unit) {
        // Null-safe. A card whose class is towerClass or one of its subclasses counts as a match.
        return unit != null && towerClass.isAssignableFrom(unit.getClass());
    }

    @Override
    public boolean pausesGame() {
        return true;
    }

    protected abstract String getHintText();
}
