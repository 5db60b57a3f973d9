/*
 * Guides the player through equipping the sword loot as a modal walkthrough with five phases, one
 * of them None. Each screen change in onPair picks a phase, and setState shows the matching
 * dialog. On the game board it points at a tile, on the slot screen it asks for a slot, and on the
 * card screen it asks for the Baby Sword or confirms it. While the card screen is open, the step
 * follows the panel's page changes and enables the equip button only in the final phase.
 */
package app.tutorial;

import app.chat.TradeScreen.PageListener;
import app.chat.SpeechBubble;
import app.chat.SpeechBubble.HorizontalSide;
import app.chat.SpeechBubble.VerticalSide;
import app.config.GameState;
import app.items.BabySword;
import app.screens.CardEquipScreen;
import app.screens.GameScene;
import app.screens.LeftCardScreen;
import com.valdarix.ui.widgets.CommandWidget;
import creeps.UnitView;
import game.Unit;
import screens.Screen;
import animation.FloatTween;

/** Ask the player to equip Dandelion with the sword loot. */
public class EquipSwordTutorial extends TutorialStep implements PageListener {
    /**
     * Created on entering SelectTile and kept afterwards; the touch handlers compare the overlay's
     * positioner to it to tell whether the tile dialog is the one showing.
     */
    private HighlightPointer pointer;
    private Phase state = Phase.None;

    @Override
    public boolean isModal() {
        return true;
    }

    /**
     * Does nothing when the phase is unchanged, so repeated page or screen events don't reopen the
     * same dialog and replay its show animation.
     */
    private void setState(Phase anotherState) {
        if (state != anotherState) {
            state = anotherState;

            switch (state) {
                case SelectTile:
                    // Creating the pointer also scrolls the board to tile (17, 13).
                    pointer = new HighlightPointer(17, 13);
                    getStage().showDialog(
                        "The last creep dropped a sword. Your first loot!\n" + formatText("Give it to your Dandelion!"),
                        0.6f,
                        pointer,
                        EquipSwordTutorial::layoutFirstStep);
                    break;
                case SelectSlot:
                    getStage().showDialog(
                        formatText("Tap any inventory slot!"),
                        0.5f,
                        new ScreenPositioner(GameState.game.getScaledWidth() * 0.6f, GameState.game.getScaledHeight() * 0.5f),
                        EquipSwordTutorial::layoutSlotStep);
                    break;
                case SelectItem:
                    getStage().showDialog(
                        "Swipe to flip through your available cards.\n" + formatText("Find the Baby Sword!"),
                        0.6f,
                        new ScreenPositioner(560, 400),
                        EquipSwordTutorial::layoutItemStep);
                    break;
                case EquipItem:
                    getStage().showDialog(
                        "Excellent!\n" + formatText("Tap here to equip the Baby Sword!"),
                        0.6f,
                        new ScreenPositioner(168, 100),
                        EquipSwordTutorial::layoutEquipStep);
                    break;
                case None:
                    getStage().hideDialog();
                    break;
            }

            // Runs after each phase change: while the card screen is current, its equip button is
            // enabled only in EquipItem and disabled in every other phase.
            if (GameState.renderer.current() instanceof CardEquipScreen) {
                ((CardEquipScreen) GameState.renderer.current()).getEquipButton().setEnabled(state == Phase.EquipItem);
            }
        }
    }

    /**
     * Layout handlers passed to showDialog; each one sets the tail ratio and bubble sides for its
     * phase before the bubble is added and shown.
     */
    private static void layoutFirstStep(SpeechBubble dialog) {
        dialog.setTailRatio(0.2f);
        dialog.setHorizontalSide(HorizontalSide.Left);
    }

    private static void layoutSlotStep(SpeechBubble dialog) {
        dialog.setTailRatio(1.0f);
        dialog.setHorizontalSide(HorizontalSide.Left);
        dialog.setVerticalSide(VerticalSide.Top);
    }

    private static void layoutItemStep(SpeechBubble dialog) {
        dialog.setTailRatio(1.0f);
        dialog.setVerticalSide(VerticalSide.Top);
    }

    private static void layoutEquipStep(SpeechBubble dialog) {
        dialog.setTailRatio(0.3f);
        dialog.setVerticalSide(VerticalSide.Bottom);
    }

    @Override
    public void onPair(Screen oldScreen, Screen newScreen) {
        // Unregisters from the old card panel first, so page flips on a screen that has gone no
        // longer drive the phase.
        if (oldScreen instanceof CardEquipScreen) {
            ((CardEquipScreen) oldScreen).getCardPanel().pageListeners.remove(this);
        }

        if (newScreen instanceof LeftCardScreen) {
            setState(Phase.SelectSlot);
        } else if (newScreen instanceof CardEquipScreen) {
            CardEquipScreen screen = (CardEquipScreen) newScreen;

            // A card screen without an equip button ends the guidance with no dialog; otherwise
            // the card showing on arrival decides between asking for the sword and confirming it.
            if (screen.hasEquipButton()) {
                if (screen.getCardPanel().currentCard() instanceof BabySword) {
                    setState(Phase.EquipItem);
                } else {
                    setState(Phase.SelectItem);
                }

                // Registered after the phase is set; onCardChanged then keeps SelectItem and
                // EquipItem in step with each card the player flips to.
                screen.getCardPanel().pageListeners.add(this);
            } else {
                setState(Phase.None);
            }
        } else if (newScreen instanceof GameScene) {
            setState(Phase.SelectTile);
        } else {
            setState(Phase.None);
        }
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);

        // If the step is attached on any other screen, the phase stays None until onPair reports a
        // screen change.
        if (GameState.renderer.current() instanceof GameScene) {
            setState(Phase.SelectTile);
        }

        showHud();
    }

    @Override
    public boolean onTouchDown(UnitView animator) {
        // Only the highlighted tile counts as focused, and only while the tile dialog uses the
        // pointer; every other touch gets false.
        return getStage().getPositioner() == pointer && animator == pointer.getTarget();
    }

    @Override
    public void onTouchUp(UnitView animator) {
        super.onTouchUp(animator);

        if (getStage().getPositioner() == pointer) {
            // Tapping the target slides the pointer offset to (104, -12) over 0.25 s with the show
            // easing; a tap anywhere else slides it back to (0, 0) with the hide easing.
            if (animator == pointer.getTarget()) {
                GameState.mainStage
                    .tween(pointer)
                    .setDuration(0.25f)
                    .setEasing(CommandWidget.showAnimation)
                    .addListener(new FloatTween(pointer.getOffsetX(), 104.0f, pointer::setOffsetX))
                    .addListener(new FloatTween(pointer.getOffsetY(), -12.0f, pointer::setOffsetY));
            } else {
                GameState.mainStage
                    .tween(pointer)
                    .setDuration(0.25f)
                    .setEasing(CommandWidget.hideAnimation)
                    .addListener(new FloatTween(pointer.getOffsetX(), 0.0f, pointer::setOffsetX))
                    .addListener(new FloatTween(pointer.getOffsetY(), 0.0f, pointer::setOffsetY));
            }
        }
    }

    @Override
    public void onCardChanged(Unit unit) {
        if (unit instanceof BabySword) {
            setState(Phase.EquipItem);
        } else {
            setState(Phase.SelectItem);
        }
    }

    @Override
    public void onDetach() {
        // Removes the page listener before the base detach, so a card screen that is still open
        // can't call back into a detached step.
        if (GameState.renderer.current() instanceof CardEquipScreen) {
            ((CardEquipScreen) GameState.renderer.current()).getCardPanel().pageListeners.remove(this);
        }
        super.onDetach();
    }

    enum Phase {
        None,
        SelectTile,
        SelectSlot,
        SelectItem,
        EquipItem
    }
}
