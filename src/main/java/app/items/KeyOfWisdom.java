/*
 * Rare item carrying one Key of Wisdom ability. Besides the usual fixed title, description, flavor
 * text, sprite name and rarity, it also overrides getFaction with a constant string.
 */
package app.items;

import game.Rarity;

public strictfp class KeyOfWisdom extends BaseItem {

    public KeyOfWisdom() {
        super(
            new KeyOfWisdomAbility()
        );
    }

    @Override
    public int getTitle() { return 38; }

    @Override
    public String getName() { return "Key of Wisdom"; }

    @Override
    public String getDescription2() { return "0.5"; }

    @Override
    public String getSprite() { return "Unlock your mind. Invite wisdom. Become enlightened."; }

    @Override
    public String getSpriteName() { return "0012_key_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Rare; }

    @Override
    public String getFaction() { return "Robin Hale"; }

}
