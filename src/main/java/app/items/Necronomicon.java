/*
 * Legendary item bundling three abilities. Experience Bonus adds half the owner's crit multiplier
 * to its score multiplier; the other two are the Necronomicon bonus and trait. Unlike most items
 * here, it reports isMoving and isTargetable as true and returns the remaining display values as
 * constants.
 */
package app.items;

import game.Rarity;
import game.ability.NecronomiconTrait;

public strictfp class Necronomicon extends BaseItem {

    public Necronomicon() {
        // All three abilities are constructed per item, so each Necronomicon tracks its own added
        // multiplier.
        super(
            new ExperienceBonus(),
            new NecronomiconBonus(),
            new NecronomiconTrait()
        );
    }

    @Override
    public int getTitle() { return 60; }

    @Override
    public boolean isElite() { return false; }

    @Override
    public String getName() { return "Necronomicon"; }

    @Override
    public String getDescription2() { return "2.2"; }

    @Override
    public String getSprite() {
        return "Klaatu... verata... n... Necktie.\n"+
               "Nectar! Nickel! Noodle!";
    }

    @Override
    public boolean isMoving() { return true; }

    @Override
    public boolean isTargetable() { return true; }

    @Override
    public String getSpriteName() { return "necronomicon"; }

    @Override
    public Rarity getRarity() { return Rarity.Legendary; }

}
