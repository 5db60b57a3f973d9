/*
 * A Common item whose only effect is MuchToLearn. Every other override returns a fixed value, such
 * as the title value of 1.
 */
package app.items;

import game.Rarity;

public strictfp class SchoolBook extends BaseItem {

    public SchoolBook() {
        super(new MuchToLearn());
    }

    @Override
    public int getTitle() {
        return 1;
    }



    @Override
    public String getName() {
        return "School Book";
    }

    @Override
    public String getDescription2() {
        return "0.2";
    }

    @Override
    public String getSprite() {
        return "The book's cover says: \"How to Become a Successful Tower in Just 7 Days.\"";
    }

    /**
     * The sprite key is separate from the item's name.
     */
    @Override
    public String getSpriteName() {
        return "0014_magicbook_512";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Common;
    }



}
