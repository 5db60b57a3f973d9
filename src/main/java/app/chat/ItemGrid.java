/*
 * Lays out a small grid of ItemGridSlot widgets, one per inventory slot of the Adventurer, and
 * keeps their icons current. updateLayout reads the slot count and picks a two- or three-column
 * layout. layoutSlots reuses existing children, creates missing ones and hides extras. Slot-change
 * events update one slot's item, and the tower-changed callback re-runs the layout.
 */
package app.chat;

import app.content.Adventurer;
import app.events.RestListener;
import app.events.EventListener;
import app.items.BaseItem;
import app.ui.Group;

public class ItemGrid extends Group implements EventListener, RestListener {
    private final Group slotGroup;
    private final Adventurer game;
    private int slotCount;

    public ItemGrid(Adventurer game) {
        this.game = game;

        slotGroup = new Group();
        add(slotGroup);
        updateLayout();

        game.slotListeners.listeners.add(this);
        game.restEvents.listeners.add(this);
    }

    private ItemGridSlot addSlot(int index) {
        ItemGridSlot slot = new ItemGridSlot(game, index);
        slotGroup.add(slot);
        return slot;
    }

    private ItemGridSlot getSlot(int index) {
        if (index >= 0 && index < slotGroup.getChildCount()) {
            return (ItemGridSlot) slotGroup.getChild(index);
        }
        return null;
    }

    private void hideSlotsFrom(int i) {
        while (i < slotGroup.getChildCount()) {
            slotGroup.getChild(i++).setVisible(false);
        }
    }

    /**
     * Fills the grid row by row, reusing child i for slot i and creating it when absent; after
     * placing the slotCount-th slot it hides all later children and stops. With five slots and
     * three columns, three go in the first row and two in the second, and a previously built sixth
     * slot is hidden. At most rowCount × columnCount slots are placed.
     */
    private void layoutSlots(int rowCount, int columnCount, int spacingX, int spacingY, int startX, int startY) {
        final int slotCount = this.slotCount;
        ItemGridSlot lastSlot = null;
        int slotIndex = 0;
        for (int r = 0; r < rowCount; r++) {
            int x = startX;
            for (int c = 0; c < columnCount; c++) {
                ItemGridSlot slot = getSlot(slotIndex);
                if (slot == null) {
                    slot = addSlot(slotIndex);
                }
                slot.setVisible(true);
                slot.setX(x);
                slot.setY(startY);
                lastSlot = slot;

                // The -1 spacing makes neighbouring slots overlap by one unit.
                x += slot.getWidth() + spacingX;
                slotIndex++;

                if (slotIndex >= slotCount) {
                    hideSlotsFrom(slotIndex);
                    return;
                }
            }
            if (lastSlot != null) {
                startY += lastSlot.getHeight() + spacingY;
            }
        }
    }

    private void layoutThreeColumns() {
        layoutSlots(2, 3, -1, -1, -35, 0);
    }

    private void layoutTwoColumns() {
        layoutSlots(2, 2, -1, -1, -23, 0);
    }

    private void updateLayout() {
        slotCount = game.getSlotCount();
        // Up to four slots use a 2×2 grid; more use 2×3 with a further-left start.
        if (slotCount <= 4) {
            layoutTwoColumns();
        } else {
            layoutThreeColumns();
        }
    }

    @Override
    public void onEvent(Adventurer game, int slotIndex, BaseItem prevItem, BaseItem newItem, boolean random) {
        // Indices without a built slot are ignored, while hidden slots still take the new item.
        final ItemGridSlot slot = getSlot(slotIndex);
        if (slot != null) {
            slot.setItem(newItem);
        }
    }

    @Override
    public void dispose() {
        game.slotListeners.listeners.remove(this);
        game.restEvents.listeners.remove(this);
        super.dispose();
    }

    @Override
    public void onTowerChanged(Adventurer adventurer) {
        updateLayout();
    }
}
