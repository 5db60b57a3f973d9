/*
 * Shows one tower's equipment as a grid of ItemSlot frames under its name, with a potion-shop
 * button below. The constructor builds the layers, title, divider and button, lays out the slots,
 * and then subscribes to the tower's slotListeners and restEvents, and dispose unsubscribes from
 * both. onEvent updates the one slot whose item changed, and onTowerChanged reruns the layout so
 * the grid follows the tower's current slot count.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.deck.PotionDeck;
import app.events.EventListener;
import app.events.RestListener;
import app.items.BaseItem;
import app.screens.PotionShopScreen;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import game.Kind;
import game.Unit;
import ui.transition.HorizontalSlideTransition;
import widgets.TextureButton;

/**
 * A {@link CardView} that renders the tower inventory.
 *
 */
public class TowerInventoryPanel extends CardView implements EventListener, RestListener {
    private final Adventurer tower;
    private final Group dividerLayer;
    private final Group slotLayer;
    private final Group headerLayer;
    /**
     * The slot count read at the last layout. layoutSlots stops placing slots once this many are
     * shown.
     */
    private int slotLimit;

    public TowerInventoryPanel(Adventurer tower) {
        this.tower = tower;

        dividerLayer = new Group();
        add(dividerLayer);

        slotLayer = new Group();
        add(slotLayer);

        headerLayer = new Group();
        add(headerLayer);

        addTitle();
        addTopDivider();
        addPotionButton();
        refreshCard();

        updateLayout();
        // From here on, the tower keeps a reference to this panel until dispose removes it.
        tower.slotListeners.listeners.add(this);
        tower.restEvents.listeners.add(this);
    }

    private ItemSlot createSlot(int slotIndex) {
        ItemSlot slot = new ItemSlot(tower, slotIndex);
        slotLayer.add(slot);
        return slot;
    }

    /**
     * A child's index equals its slot index, because slotLayer only receives slots from
     * createSlot, which layoutSlots calls in increasing index order. An index outside the children
     * gives null.
     */
    private ItemSlot getSlot(int slotIndex) {
        if (slotIndex >= 0 && slotIndex < slotLayer.getChildCount()) {
            return (ItemSlot) slotLayer.getChild(slotIndex);
        }
        return null;
    }

    /**
     * Surplus slots are hidden rather than removed, so a later, larger slot count shows them again
     * instead of creating new ones.
     */
    private void hideSlotsFrom(int slotIndex) {
        int count = slotLayer.getChildCount();
        for (int i = slotIndex; i < count; i++) {
            slotLayer.getChild(i).setVisible(false);
        }
    }

    private void addTopDivider() {
        addDivider(518);
    }

    private void addPotionButton() {
        TextureButton textureButton = new TextureButton("tower-inventory-potions");
        Button button = new Button(textureButton);
        // Centers a button taken to be 266 wide within the content area, using the same formula
        // the dividers use with their own width.
        button.setX(getSpacing() + Math.round((getCardWidth() - getSpacing() - getFooterHeight() - 266) * 0.5f));
        button.setY(520);
        button.onClick.add(this::openPotionShop);
        add(button);

        CategoryCounter categoryCounter = new CategoryCounter(Kind.Potion);
        categoryCounter.setPivotX(1);
        categoryCounter.setX(button.getWidth() - 20);
        categoryCounter.setY(20);
        button.add(categoryCounter);
    }

    private void addTitle() {
        // Title
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        label.setY(20);
        label.setText(tower.getName());
        label.setColor(ColorLookup.cardFrameColor(tower));
        headerLayer.add(label);
    }

    /**
     * Fills the grid row by row, reusing an existing slot or creating a missing one, and returns
     * as soon as slotLimit slots are placed, hiding any slots beyond that. For 5 slots in the 2 by
     * 3 grid, slots 0 to 2 fill the first row and slots 3 and 4 the second, and everything from
     * slot 5 on is hidden.
     */
    private void layoutSlots(int rows, int columns, int paddingHorizontal, int paddingVertical, int originX, int originY) {
        int slotLimit = this.slotLimit;

        ItemSlot slot = null;
        int slotIndex = 0;
        int lastY = originY;
        for (int y = 0; y < rows; y++) {
            int lastX = originX;
            for (int x = 0; x < columns; x++) {
                slot = getSlot(slotIndex);

                if (slot == null) {
                    slot = createSlot(slotIndex);
                }

                slot.setVisible(true);
                slot.setX(lastX);
                slot.setY(lastY);

                // Columns advance by the slot's width plus padding, and each row moves down by the
                // last placed slot's height plus padding.
                lastX += slot.getWidth() + paddingHorizontal;
                slotIndex++;
                if (slotIndex >= slotLimit) {
                    hideSlotsFrom(slotIndex);
                    return;
                }
            }

            if (slot != null) {
                lastY += slot.getHeight() + paddingVertical;
            }
        }
    }

    private void addDivider(float sectionDividerY) {
        TextureImage divider = new TextureImage(findTexture("card-divider"));
        divider.setX(getSpacing() + Math.round((getCardWidth() - getSpacing() - getFooterHeight() - divider.getWidth()) * 0.5f));
        divider.setY(sectionDividerY);
        if (isLight()) {
            divider.setColor(Palette.paletteColor37);
        }
        dividerLayer.add(divider);
    }

    private void updateLayout() {
        slotLimit = tower.getSlotCount();
        // Up to 4 slots use a 2 by 2 grid with padding 10 starting at (120, 120). More slots use a
        // 2 by 3 grid with no padding starting at (30, 120).
        if (slotLimit <= 4) {
            layoutSmallGrid();
        } else {
            layoutLargeGrid();
        }
    }

    @Override
    public void onEvent(Adventurer unit, int index, BaseItem item, BaseItem newItem, boolean stealth) {
        // An index with no slot is ignored and plays no sound. Otherwise the slot shows newItem
        // and the equip sound plays.
        ItemSlot slot = getSlot(index);
        if (slot != null) {
            slot.setItem(newItem);
            GameState.profile.play("sounds/item-equip-01.mp3");
        }
    }

    @Override
    public void dispose() {
        // Unsubscribes before the parent disposes, so the tower stops calling back into this
        // panel.
        tower.slotListeners.listeners.remove(this);
        tower.restEvents.listeners.remove(this);
        super.dispose();
    }

    private void openPotionShop(InteractiveElement element) {
        PotionDeck deck = new PotionDeck();
        // Passes this panel's tower to the shop screen.
        GameState.renderer.push(new PotionShopScreen(deck, tower), HorizontalSlideTransition.INSTANCE);
    }

    private void layoutLargeGrid() {
        layoutSlots(2, 3, 0, 0, 30, 120);
    }

    private void layoutSmallGrid() {
        layoutSlots(2, 2, 10, 10, 120, 120);
    }

    @Override
    public void onTowerChanged(Adventurer tower) {
        // Reruns the layout so a changed slot count adds, shows or hides slots.
        updateLayout();
    }

    @Override
    public Unit getCard() {
        return tower;
    }
}
