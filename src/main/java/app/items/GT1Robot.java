/*
 * Unique item pairing its own robot ability with the Strong Force set effect, both created fresh
 * per instance. All other members return fixed title number, description, flavor text, sprite name
 * and rarity.
 */
package app.items;

import game.Rarity;

public strictfp class GT1Robot extends BaseItem {

    public GT1Robot() {
        super(
            new GT1RobotAbility(),
            new StrongForceSet()
        );
    }

    @Override
    public int getTitle() { return 54; }

    @Override
    public String getName() { return "GT1, the Little Robot"; }

    @Override
    public String getDescription2() { return "1.3"; }

    @Override
    public String getSprite() { return "I will train you to become the greatest warrior in the galaxy."; }

    @Override
    public String getSpriteName() { return "gt1_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Unique; }

}
