/*
 * Uncommon item carrying one Critical Bite ability, whose crit chance value depends on the game
 * version. The other members return fixed title number, description, flavor text, sprite name and
 * rarity.
 */
package app.items;

import game.Rarity;

public strictfp class MonsterTeeth extends BaseItem {

    public MonsterTeeth() {
        super(
            new CriticalBite()
        );
    }

    @Override
    public int getTitle() { return 24; }

    @Override
    public String getName() { return "Monster Teeth"; }

    @Override
    public String getDescription2() { return "0.3"; }

    @Override
    public String getSprite() { return "These teeth haven't seen a dentist their entire life."; }

    @Override
    public String getSpriteName() { return "0015_bite_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Uncommon; }

}
