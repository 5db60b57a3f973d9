/*
 * Models an item bound to one ArmorWeight value, which it stores and also reports as its
 * description. isRestrictedFor compares that value with the unit's own description. The other
 * getters return a fixed title number, name pattern, text and Legendary rarity.
 */
package app.items;

import app.content.Adventurer;
import app.content.YggdrasilBranch;
import game.ArmorWeight;
import game.Rarity;

/**
 * A branch of Yggdrasil for one element. Only a tower of that element carries it.
 */
public abstract strictfp class ElementItem extends BaseItem {
    private final ArmorWeight element;

    public ElementItem(ArmorWeight element) {
        // Each instance builds its own new YggdrasilBranch and hands it to BaseItem.
        super(new YggdrasilBranch());
        this.element = element;
    }

    @Override
    public boolean isRestrictedFor(Adventurer unit) {
        // Restricted whenever the unit reports a different ArmorWeight, so only a unit with this
        // exact element may carry it.
        return unit.getDescription() != element;
    }

    @Override
    public ArmorWeight getDescription() {
        return element;
    }

    @Override
    public int getTitle() {
        return 90;
    }

    @Override
    public String getName() {
        // The element's name is part of the item name, so each element gives a distinct name.
        return "Branch of Yggdrasil (" + element.getName() + ")";
    }

    @Override
    public String getDescription2() {
        return "2.5";
    }

    @Override
    public String getSprite() {
        return "A branch of the world tree.";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Legendary;
    }

    @Override
    public String getSpriteName() {
        return "yggdrasil_branch_512";
    }
}
