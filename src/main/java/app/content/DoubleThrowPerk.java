/*
 * An auto-cast multi-target perk that adds only its name, description and icon to
 * MultiTargetAbility.
 */
package app.content;

import game.ability.MultiTargetAbility;

public strictfp class DoubleThrowPerk extends MultiTargetAbility {

    public DoubleThrowPerk () {
        // It passes a count of 2, which the description matches as two axes thrown at once.
        // MultiTargetAbility gives the flag its meaning.
        super(2, true);
    }

    @Override
    public String getFlavorText () {
        return "Double Throw";
    }

    @Override
    public boolean isAutoCast () {
        return true;
    }

    @Override
    public String getDescription () {
        return "Holgar enjoys the sound of two cracking skulls, so he throws two axes at once.";
    }

    @Override
    public String getIconName () {
        return "0026_axeattack2_512";
    }
}
