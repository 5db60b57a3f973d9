/*
 * Lets the player page through a gear deck and equip, replace or drop the shown item in one slot
 * of an adventurer. The screen is a page listener of its card panel. Each onCardChanged runs
 * updateButtons, which compares the shown card with the item captured at construction and relabels
 * or enables the equip button. Equip runs an EquipAction whose callback closes the screen. Closing
 * unregisters the panel and pops one screen, two screens, or everything above the game screen.
 * dispose removes the page listener again.
 */
package app.screens;

import app.chat.BackgroundPanel;
import app.chat.CardTitle;
import app.chat.ChatButton;
import app.chat.TradeScreen;
import app.config.GameState;
import app.content.Adventurer;
import app.deck.GearDeck;
import app.geom.Rectangle;
import app.items.BaseItem;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import commands.EquipAction;
import game.Unit;
import widgets.TextButton;

import screens.Screen;

public class CardEquipScreen extends Screen implements TradeScreen.PageListener {

    private final Adventurer owner;
    /**
     * A negative slot index means there is no target slot. getAction then returns null and no
     * equip button is built.
     */
    private final int slotIndex;
    /**
     * The action currently shown on the equip button. It stays null until updateButtons finds one,
     * and equip passes it on unchanged.
     */
    private EquipAction.Type action;
    /**
     * The item already in the slot, taken from the deck's extra card, or null when the slot is
     * empty.
     */
    private final BaseItem equippedItem;

    private final BackgroundPanel cardView;
    private final TradeScreen cardPanel;
    private final ChatButton cardHelper;
    private Button equipButton;
    private final Button cancelButton;

    public CardEquipScreen(GearDeck gearStack, Adventurer owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        if (gearStack.getExtraCard() != null) {
            equippedItem = gearStack.getExtraCard();
        } else {
            equippedItem = null;
        }

        cardView = new BackgroundPanel();
        add(cardView);

        cardPanel = new TradeScreen(gearStack);
        cardPanel.pageListeners.add(this);
        // The Equip/Cancel pair exists only with a non-empty deck, an owner and a slot index of 0
        // or more. Otherwise a single Done button is made and equipButton stays null, which
        // onResize and hasEquipButton check.
        if (gearStack.getCount() > 0 && owner != null && slotIndex >= 0) {
            equipButton = new Button(new TextButton("card-action-2"));
            equipButton.setText("Equip");
            equipButton.onClick.add(this::equip);
            add(equipButton);

            cancelButton = new Button(new TextButton("card-action-2"));
            cancelButton.setText("Cancel");
            cancelButton.onClick.add(m -> cancel());
            add(cancelButton);

            // Sets the first label and enabled state for the card showing at construction.
            updateButtons(getEquippedItem());
        } else {
            cancelButton = new Button(new TextButton("card-action-1"));
            cancelButton.setText("Done");
            cancelButton.onClick.add(m -> cancel());
            add(cancelButton);
        }
        add(cardPanel);

        cardHelper = ChatButton.createIfAvailable(this, cardPanel);
    }

    private void closeScreen(boolean equipped) {
        cardPanel.unregister();

        // After an equip, a DropActionButton screen beneath is popped together with this one. If
        // the current game screen has a modal info panel, everything above that screen is popped
        // instead. Any other case, including a cancel, pops only this screen.
        if (equipped && GameState.renderer.previous() instanceof DropActionButton) {
            GameState.renderer.popMany(2);
        } else {
            if (equipped && GameState.screen != null && GameState.screen.getInfoPanel() != null && GameState.screen.getInfoPanel().isModal()) {
                GameState.renderer.popUntil(GameState.screen);
            } else {
                GameState.renderer.popMany(1);
            }
        }
    }

    /**
     * Example: the slot holds an item and the shown card has the same class def, giving Drop. A
     * different class def gives Replace, and an empty slot gives Equip.
     */
    private EquipAction.Type getAction() {
        if (slotIndex < 0) return null;

        if (equippedItem != null) {
            BaseItem equippedItem = getEquippedItem();
            // The local variable shadows the field, and the two are compared by class-def
            // identity.
            if (equippedItem != null && equippedItem.getClassDef() == this.equippedItem.getClassDef()) {
                return EquipAction.Type.Drop;
            } else {
                return EquipAction.Type.Replace;
            }
        } else {
            return EquipAction.Type.Equip;
        }
    }

    @Override
    public void onResize(int width, int height) {
        setClipRect(new Rectangle(0, 0, width, height));
        cardPanel.positionOnScreen();
        cardView.resizeBackground(width, height);

        if (equipButton != null) {
            equipButton.setX(20);
            equipButton.setY(height - 106);

            // Cancel starts at half of the background width plus 18. For example, width 480 gives
            // round(249) = 249.
            cancelButton.setX(Math.round((cardView.getWidth() + 18.0f) * 0.5f));
            cancelButton.setY(equipButton.getY());
        } else {
            cancelButton.setX(20);
            cancelButton.setY(height - 106);
        }

        // equipButton may be null here when only the Done button exists.
        ChatButton.positionAt(cardHelper, equipButton, cancelButton);
    }

    private void equip(InteractiveElement e) {
        BaseItem item = getEquippedItem();
        // A click does nothing while the panel shows no card.
        if (item != null) {
            new EquipAction(owner, action, slotIndex, item, equippedItem, this::closeAfterEquip).execute();
        }
    }

    @Override
    public void dispose() {
        cardPanel.pageListeners.remove(this);
        super.dispose();
    }

    private void cancel() {
        closeScreen(false);
    }

    private BaseItem getEquippedItem() {
        // This local shadows the BackgroundPanel field of the same name.
        CardTitle cardView = getCardView();
        if (cardView == null) return null;
        // This cast, like the one in getCardView, throws ClassCastException if the panel holds
        // another type.
        return (BaseItem) cardView.getCard();
    }

    private void updateButtons(BaseItem card) {
        if (equipButton != null) {
            EquipAction.Type action = getAction();
            // The label changes only for a non-null action that differs from the last one. A null
            // action keeps the old label.
            if (this.action != action && action != null) {
                this.action = action;
                equipButton.setText(action.toString());
            }

            // Restriction disables the button only for Equip. Replace and Drop stay enabled even
            // for a restricted card.
            if (this.action == EquipAction.Type.Equip && card != null && card.isRestrictedFor(owner)) {
                equipButton.setEnabled(false);
            } else {
                equipButton.setEnabled(true);
            }
        }
    }

    private CardTitle getCardView() {
        return (CardTitle) cardPanel.currentCardSlot();
    }

    private void closeAfterEquip() {
        closeScreen(true);
    }

    public TradeScreen getCardPanel() {
        return cardPanel;
    }

    public Button getEquipButton() {
        return equipButton;
    }

    public boolean hasEquipButton() {
        return equipButton != null;
    }

    @Override
    public void onCardChanged(Unit card) {
        updateButtons((BaseItem) card);
    }
}
