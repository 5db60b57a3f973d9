package app.tutorial;

import screens.Screen;

import app.screens.CardDetailScreen;
import app.screens.CardEquipScreen;
import app.screens.GameScene;

import app.chat.TradeScreen.PageListener;
import app.chat.SpeechBubble;

import app.config.GameState;

import app.items.Pumpkin;

import game.Unit;

/**
 * Leads the player from the game scene to the item deck and through transmuting the Pumpkins. The
 * step follows screen and card changes.
 */
public class TransmuteTutorial extends TutorialStep implements PageListener {
    enum TransmuteStep {
        None,
        SelectStats,
        SelectItems,
        SelectItem,
        TransmuteItem,
    }

    private TransmuteStep step = TransmuteStep.None;

    /**
     * Unchanged steps are ignored, so repeated pair or page events do not reshow the dialog.
     */
    private void setStep(TransmuteStep step) {
        if (this.step != step) {
            this.step = step;

            {
                switch (step) {
                    case None:
                        getStage().hideDialog();
                        break;

                    case SelectStats:
                        getStage().showDialog("The last creep dropped four Pumpkins!\n" +
                                formatText("Transmute them to something better."), 0.6f, new ScreenPositioner(260, 100), TransmuteTutorial::positionStatsHint);
                        break;

                    case SelectItems:
                        getStage().showDialog(formatText("Tap here to open your item deck."), 0.5f, new ScreenPositioner(GameState.game.getScaledWidth() * 0.5f, GameState.game.getScaledHeight() * 0.25f), TransmuteTutorial::positionItemsHint);
                        break;

                    case SelectItem:
                        getStage().showDialog("Swipe to flip through your available cards.\n" +
                                formatText("Find the Pumpkins!"), 0.6f, new ScreenPositioner(560, 400), TransmuteTutorial::positionItemHint);
                        break;

                    case TransmuteItem:
                        getStage().showDialog("Transmute four cards to get a card with higher rarity.\n" +
                                formatText("Drag and swipe up to transmute a card."), 0.6f, new ScreenPositioner(300, 400), TransmuteTutorial::positionTransmuteHint);
                        break;
                }
            }
        }
    }

    private static void positionStatsHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.2f);
        bubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
    }

    private static void positionItemsHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.5f);
        bubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    private static void positionItemHint(SpeechBubble bubble) {
        bubble.setTailRatio(1);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    private static void positionTransmuteHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.5f);
        bubble.setVerticalSide(SpeechBubble.VerticalSide.Top);
    }

    @Override
    public void onPair(Screen from, Screen to) {
        // Unregister from the panel being left first, so a screen that is no longer shown cannot
        // change the step.
        if (from instanceof CardEquipScreen) {
            CardEquipScreen cardEquipScreen = (CardEquipScreen) from;
            cardEquipScreen.getCardPanel().pageListeners.remove(this);
        }

        if (to instanceof CardDetailScreen) {
            setStep(TransmuteStep.SelectItems);
        } else if (to instanceof CardEquipScreen) {
            CardEquipScreen cardEquipScreen = (CardEquipScreen) to;
            // Opening the deck while a Pumpkin is already shown goes straight to TransmuteItem.
            if (cardEquipScreen.getCardPanel().currentCard() instanceof Pumpkin) {
                setStep(TransmuteStep.TransmuteItem);
            } else {
                setStep(TransmuteStep.SelectItem);
            }
            // Registered whatever card is shown, so swiping switches between SelectItem and
            // TransmuteItem.
            cardEquipScreen.getCardPanel().pageListeners.add(this);
        } else if (to instanceof GameScene) {
            setStep(TransmuteStep.SelectStats);
        } else {
            setStep(TransmuteStep.None);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The tween on a fresh object acts only as a timer. After duration 1 it calls
        // openItemDeck, which sets the renderer screen to GameState.screen.
        GameState.mainStage.tween(new Object())
                .setDuration(1)
                .setOnComplete(TransmuteTutorial::openItemDeck);
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);
        if (GameState.renderer.current() instanceof GameScene) {
            setStep(TransmuteStep.SelectStats);
        }
        // The HUD is shown on attach, and onDetach does not hide it again.
        showHud();
    }

    @Override
    public void onCardChanged(Unit card) {
        // The panel listener stays registered after detach, when the stage is null. Page events in
        // that state are ignored.
        if (getStage() != null) {
            if (card instanceof Pumpkin) {
                setStep(TransmuteStep.TransmuteItem);
            } else {
                setStep(TransmuteStep.SelectItem);
            }
        }
    }

    private static void openItemDeck() {
        GameState.renderer.popUntil(GameState.screen);
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
