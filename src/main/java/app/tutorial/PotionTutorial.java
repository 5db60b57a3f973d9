package app.tutorial;

import screens.Screen;

import com.valdarix.ui.widgets.CommandWidget;

import app.screens.PotionShopScreen;
import app.screens.LeftCardScreen;
import app.screens.GameScene;

import app.chat.TradeScreen.PageListener;
import app.chat.SpeechBubble;

import cards.CardDustType;

import app.config.GameState;

import creeps.UnitView;

import animation.FloatTween;

import game.Unit;

/**
 * Walks the player through giving a potion to a tower. The step follows the screen being shown and
 * the card the potion panel displays.
 */
public class PotionTutorial extends TutorialStep implements PageListener {
    enum PotionStep {
        None,
        SelectTile,
        PressPotionsButton,
        SelectPotion,
        DrinkPotion,
    }

    private HighlightPointer highlight;
    private PotionStep step = PotionStep.None;

    /**
     * Does nothing when the step is unchanged, so repeated events neither rebuild the dialog nor
     * replace the highlight.
     */
    private void setStep(PotionStep step) {
        if (this.step != step) {
            this.step = step;

            switch (step) {
                case None:
                    getStage().hideDialog();
                    break;

                case SelectTile:
                    // A new pointer is made each time SelectTile is entered. The touch handlers
                    // react only while the stage still positions the dialog with this instance.
                    highlight = new HighlightPointer(17, 13);
                    getStage().showDialog("The last creep dropped a potion. Potions change towers permanently. Very powerful!\n" +
                            formatText("Give it to your Dandelion!"), 0.8f, highlight, PotionTutorial::positionSelectTileHint);
                    break;

                case PressPotionsButton:
                    getStage().showDialog(formatText("Tap on the potion box") +
                            " to view your available potions.", 0.75f, new ScreenPositioner(GameState.game.getScaledWidth() * 0.5f, GameState.game.getScaledHeight() * 0.25f), PotionTutorial::positionPressButtonHint);
                    break;

                case SelectPotion:
                    getStage().showDialog("Swipe to flip through your available cards.\n" +
                            formatText("Find the Potion of Speed!"), 0.6f, new ScreenPositioner(560, 400), PotionTutorial::positionSelectPotionHint);
                    break;

                case DrinkPotion:
                    getStage().showDialog("Excellent!\n" +
                            formatText("Tap here to drink the potion!"), 0.6f, new ScreenPositioner(168, 100), PotionTutorial::positionDrinkPotionHint);
                    break;
            }

            // Runs on every step change. The drink button is enabled only in DrinkPotion, so
            // nothing can be drunk before a Potion of Speed card is shown.
            if (GameState.renderer.current() instanceof PotionShopScreen) {
                final PotionShopScreen towerSelectScreen = (PotionShopScreen) GameState.renderer.current();
                towerSelectScreen.getDrinkButton().setEnabled(step == PotionStep.DrinkPotion);
            }
        }
    }

    private static void positionSelectTileHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.3f);
        bubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
    }

    private static void positionPressButtonHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.5f);
        bubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    private static void positionSelectPotionHint(SpeechBubble bubble) {
        bubble.setTailRatio(1);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    private static void positionDrinkPotionHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.3f);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Bottom);
    }

    @Override
    public void onPair(Screen from, Screen to) {
        // Unregister from the panel being left first, so a screen that is no longer shown cannot
        // change the step.
        if (from instanceof PotionShopScreen) {
            PotionShopScreen tower = (PotionShopScreen) from;
            tower.getPotionPanel().pageListeners.remove(this);
        }

        if (to instanceof LeftCardScreen) {
            setStep(PotionStep.PressPotionsButton);
        } else if (to instanceof PotionShopScreen) {
            final PotionShopScreen towerSelectScreen = (PotionShopScreen) to;
            // With no cards there is nothing to drink, so the dialog is hidden instead.
            if (towerSelectScreen.hasCards()) {
                if (isSpeedPotion(towerSelectScreen.getPotionPanel().currentCard())) {
                    setStep(PotionStep.DrinkPotion);
                } else {
                    setStep(PotionStep.SelectPotion);
                }
                // Page changes then switch between SelectPotion and DrinkPotion through
                // onCardChanged.
                towerSelectScreen.getPotionPanel().pageListeners.add(this);
            } else {
                setStep(PotionStep.None);
            }
        } else if (to instanceof GameScene) {
            setStep(PotionStep.SelectTile);
        } else {
            setStep(PotionStep.None);
        }
    }

    @Override
    public void onDetach() {
        // Counterpart of the showHud call in onAttach.
        hideHud();
        if (GameState.renderer.current() instanceof PotionShopScreen) {
            ((PotionShopScreen) GameState.renderer.current()).getPotionPanel().pageListeners.remove(this);
        }
        super.onDetach();
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);

        // Sets the first step directly when attached on the game scene. On other screens, onPair
        // sets it later.
        if (GameState.renderer.current() instanceof GameScene) {
            setStep(PotionStep.SelectTile);
        }

        showHud();
    }

    @Override
    public boolean onTouchDown(UnitView unit) {
        // Accept a touch only on the highlighted unit, and only while the highlight pointer is the
        // dialog's positioner.
        return getStage().getPositioner() == highlight && unit == highlight.getTarget();
    }

    @Override
    public void onTouchUp(UnitView unit) {
        super.onTouchUp(unit);

        if (getStage().getPositioner() == highlight) {
            if (unit == highlight.getTarget()) {
                // Tapping the target eases the pointer to offset (104, -12) over .25. Any other
                // unit eases it back to (0, 0).
                GameState.mainStage.tween(highlight)
                        .setDuration(.25f)
                        .setEasing(CommandWidget.showAnimation)
                        .addListener(new FloatTween(highlight.getOffsetX(), 104.0f, highlight::setOffsetX))
                        .addListener(new FloatTween(highlight.getOffsetY(), -12, highlight::setOffsetY));
            } else {
                GameState.mainStage.tween(highlight)
                        .setDuration(.25f)
                        .setEasing(CommandWidget.hideAnimation)
                        .addListener(new FloatTween(highlight.getOffsetX(), 0, highlight::setOffsetX))
                        .addListener(new FloatTween(highlight.getOffsetY(), 0, highlight::setOffsetY));
            }
        }
    }

    private static boolean isSpeedPotion(Unit card) {
        return card != null && card.getClassDef() == CardDustType.CommonSpeed;
    }

    @Override
    public void onCardChanged(Unit card) {
        // A Potion of Speed card advances to DrinkPotion. Any other card falls back to SelectPotion.
        if (isSpeedPotion(card)) {
            setStep(PotionStep.DrinkPotion);
        } else {
            setStep(PotionStep.SelectPotion);
        }
    }

    @Override
    public boolean blocksInput() {
        return true;
    }
}
