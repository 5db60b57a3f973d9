/*
 * Represents one inventory cell: a 25×25 slot background with an optional 20×20 item icon inset by
 * 2 units. The constructor shows the item currently in slot i, and setItem swaps it later.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.items.BaseItem;
import app.ui.Group;
import app.ui.TextureImage;
import ui.layout.WidgetRegistry;

public class ItemGridSlot extends Group {
    private TextureImage icon;

    public ItemGridSlot(Adventurer adventurer, int i) {
        WidgetRegistry hudTheme = GameState.assets.load(Assets.hudTheme);
        Group bg = new TextureImage(hudTheme.find("tower-inventory-item-slot"));
        bg.setSize(25f, 25f);
        add(bg);

        setSize(bg);

        //set item
        BaseItem item = adventurer.getSlot(i);
        setItem(item);
    }

    /**
     * Removes and disposes any previous icon before building a new one, so a slot never holds two.
     * A null item leaves the cell empty. Icons load from icons/32/<sprite name>.jpg.
     */
    public void setItem(BaseItem item) {
        if (icon != null) {
            icon.removeFromParent();
            icon.dispose();
            icon = null;
        }
        if (item != null) {
            icon = new IconImage("icons/32/" + item.getSpriteName() + ".jpg");
            icon.setX(2f);
            icon.setY(2f);
            icon.setWidth(20f);
            icon.setHeight(20f);
            if (icon.getParent() == null) {
                add(icon);
            }
        }
    }
}
