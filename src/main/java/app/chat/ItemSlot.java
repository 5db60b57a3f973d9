/*
 * A touchable frame for one equipment slot of a tower, which shows the slotted item's icon and
 * opens a gear screen for that slot on a short tap. The constructor reads the current item from
 * the tower, and setItem swaps the icon afterwards. onTouch tracks one press from Begin to End or
 * Lost.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.GearDeck;
import app.items.BaseItem;
import app.screens.CardEquipScreen;
import app.screens.DropActionButton;
import app.ui.TextureImage;
import color.ColorUtils;
import com.valdarix.scenegraph.ui.InteractiveElement;
import events.TouchEvent;
import events.TouchPhase;
import ui.listeners.TouchListener;
import ui.transition.HorizontalSlideTransition;

/**
 * A frame to contain a single item in the card.
 */
public class ItemSlot extends InteractiveElement implements TouchListener {
    private static final int dimColor = ColorUtils.parseColor("#666");
    private final Adventurer tower;
    private final int slotIndex;
    private final TextureImage frame;
    private TextureImage icon;
    private float dragStartX;
    private float dragStartY;

    public ItemSlot(Adventurer tower, int slotIndex) {
        this.tower = tower;
        this.slotIndex = slotIndex;

        frame = new TextureImage(GameState.assets.load(Assets.hudTheme).find("tower-inventory-item-slot"));
        add(frame);
        setSize(frame);

        onTouch.add(this);
        setItem(tower.getSlot(slotIndex));
    }

    /**
     * Any previous icon is removed and disposed first, so a null item leaves the slot empty. A
     * non-null item loads a 128 image from a path built from its sprite name and places it at (16,
     * 14) at a size of 144 by 144.
     */
    public void setItem(BaseItem item) {
        if (icon != null) {
            icon.removeFromParent();
            icon.dispose();
            icon = null;
        }

        if (item != null) {
            String fileName = "icons/128/" + item.getSpriteName() + ".jpg";

            icon = new IconImage(fileName);
            icon.setX(16);
            icon.setY(14);
            icon.setWidth(128 + 16);
            icon.setHeight(128 + 16);

            if (icon.getParent() == null) {
                add(icon);
            }
        }
    }

    @Override
    public void onTouch(TouchEvent event) {
        TouchPhase phase = event.phase;
        if (phase == TouchPhase.Begin) {
            // The frame stays dimmed while the press lasts, and the start point is kept for the
            // tap test at End.
            frame.setColor(dimColor);
            dragStartX = event.x;
            dragStartY = event.y;
        } else if (phase == TouchPhase.End) {
            frame.setColor(ColorUtils.white);

            float dx = Math.abs(dragStartX - event.x);
            float dy = Math.abs(dragStartY - event.y);
            // A press counts as a tap only if it moved less than 16 units on both axes, so a press
            // that moves 20 units sideways opens nothing.
            if (dx < 16 && dy < 16) {
                BaseItem selectedItem = tower.getSlot(slotIndex);
                // The slot's item is read again at release, and the deck's hasCards decides
                // between DropActionButton and CardEquipScreen.
                GearDeck deck = new GearDeck(selectedItem, selectedItem);

                if (deck.hasCards()) {
                    GameState.renderer.push(new DropActionButton(deck, tower, slotIndex), new HorizontalSlideTransition());
                } else {
                    GameState.renderer.push(new CardEquipScreen(deck, tower, slotIndex), new HorizontalSlideTransition());
                }
            }

        } else if (phase == TouchPhase.Lost) {
            // A lost touch restores the frame color without opening anything.
            frame.setColor(ColorUtils.white);
        }
    }
}
