/*
 * An auto-cast PlayerModifier whose applyToTower gives the Adventurer a newly built BurpAbility on
 * each call; the constructor passes true to the PlayerModifier constructor.
 */
package app.challenge;

import app.content.Adventurer;

public strictfp class DrinkWithMeItem extends PlayerModifier {
    public DrinkWithMeItem() { super(true); }

    @Override public String getFlavorText() { return "Drink with Me!"; }
    @Override public boolean isAutoCast() { return true; }
    @Override protected void applyToTower(Adventurer p) { p.addAbility(new BurpAbility()); }

    @Override public String getDescription() {
        return "After drinking a potion,\nyour towers will burp\nfrom time to time.";
    }
}
