/*
 * Legendary item with a single Soul Reaver ability. Like Skull of Darkness, it returns the
 * Darkness armor weight from getDescription. Its name, description string, two-line flavor text,
 * sprite name and rarity are constants.
 */
package app.items;

import game.ArmorWeight;
import game.Rarity;

public strictfp class SoulReaver extends BaseItem {

    public SoulReaver() {
        super(
            new SoulReaverAbility()
        );
    }

    @Override
    public int getTitle() { return 80; }

    @Override
    public String getName() { return "Seelenreisser"; }

    @Override
    public String getDescription2() { return "1.0"; }

    @Override
    public String getSprite() {
        return "This blade is consecrated to Soltar,\n"+
               "God of Darkness.";
    }

    @Override
    public String getSpriteName() { return "seelenreisser_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Legendary; }

    @Override
    public ArmorWeight getDescription() { return ArmorWeight.Darkness; }
}
