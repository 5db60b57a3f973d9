/*
 * An auto-cast perk that overrides only its title, name, description and icon, and adds no
 * behaviour of its own.
 */
package app.content;

import app.text.TextFormat;

import game.ability.Ability;

public strictfp class BananaBeerPerk extends Ability<Adventurer> {
    @Override
    public String getTitle () {
        // The title lists the crit chance, the crit damage and the hangover, each passed through a
        // TextFormat helper.
        return TextFormat.percent(0.001f) + " crit chance.\n" + TextFormat.percent(0.005f)
                + " crit damage.\n" + TextFormat.number(2.0f) + " hangover on next attack.";
    }

    @Override
    public String getFlavorText () {
        return "Banana Beer";
    }

    @Override
    public boolean isAutoCast () {
        return true;
    }

    @Override
    public String getDescription () {
        // The cost of 20 is formatted against getTargetType(), so how the cost reads depends on
        // this ability's target type.
        return TextFormat.toPercent(0.1f) + "% chance to spend " + TextFormat.cost(20L, getTargetType()) + " on beer when he's not busy:";
    }

    @Override
    public String getIconName () {
        return "cup_512";
    }
}
