/*
 * Legendary item combining the Skull of Darkness ability with the skull trait. Its getDescription
 * override returns the Darkness armor weight rather than text, and isElite is false.
 */
package app.items;

import game.ArmorWeight;
import game.Rarity;
import game.ability.SkullTrait;

public strictfp class SkullOfDarkness extends BaseItem {

    public SkullOfDarkness() {
        // Both abilities are created fresh for each skull, so no state is shared between
        // instances.
        super(
            new SkullOfDarknessAbility(),
            new SkullTrait()
        );
    }

    @Override
    public int getTitle() { return 66; }

    @Override
    public boolean isElite() { return false; }

    @Override
    public String getName() { return "Skull of Darkness"; }

    @Override
    public String getDescription2() { return "1.1"; }

    @Override
    public String getSprite() { return "This skull thirsts for blood."; }

    @Override
    public String getSpriteName() { return "skull_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Legendary; }

    @Override
    public ArmorWeight getDescription() { return ArmorWeight.Darkness; }

}
