/*
 * Paged gear collection for dropping an item from one slot of an adventurer. The confirm action
 * appears only when the controller holds an extra card. Confirming runs an EquipAction of type
 * Drop for that slot and closes the dialog on completion. showPage stores the page in the static
 * initialPage, which later instances return from getInitialPage.
 */
package app.screens;

import app.chat.CardTileButton;
import app.content.Adventurer;
import app.deck.GearDeck;
import app.items.BaseItem;
import commands.EquipAction;
import com.valdarix.scenegraph.ui.InteractiveElement;

public class DropActionButton extends PagedCollectionScreen<GearDeck, BaseItem> {
    // Shared by all instances so the last shown page is kept
    private static int initialPage;

    private final Adventurer card;
    private final int slotIndex;

    public DropActionButton(GearDeck controller, Adventurer card, int slotIndex) {
        super(controller);
        this.card = card;
        this.slotIndex = slotIndex;
    }

    @Override
    protected boolean hasConfirmAction() {
        return controller.getExtraCard() != null;
    }

    @Override
    protected String getConfirmText() {
        return "Drop";
    }

    @Override
    public int getInitialPage() {
        return initialPage;
    }

    @Override
    protected void onConfirm(InteractiveElement element) {
        // The controller's extra card is passed as both item arguments of the action.
        new EquipAction(card, EquipAction.Type.Drop, slotIndex, controller.getExtraCard(), controller.getExtraCard(), this::closeDialog).execute();
    }

    @Override
    public void showPage(int page) {
        DropActionButton.initialPage = page;
    }

    @Override
    protected CardTileButton createCardView(BaseItem item) {
        return new CardTileButton(item, controller, card, slotIndex, controller.getExtraCard());
    }
}
