/*
 * An auto-cast ability that adds 0.25 experience and -0.1 bonus damage to its Adventurer on attach
 * and reverses both on removal. getTitle labels these amounts as attack speed and damage.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class SpeedDamageTradeoff extends Ability<Adventurer> {

    @Override
    protected strictfp void onRemove(Adventurer unit) {
        // These undo the amounts applied in setOwner, using opposite signs.
        unit.addExperience(-0.25f);
        unit.addBonusDamage(0.1f);
        super.onRemove(unit);
    }

    @Override
    protected strictfp void setOwner(Adventurer unit) {
        super.setOwner(unit);

        unit.addExperience(0.25f);
        unit.addBonusDamage(-0.1f);
    }


    @Override
    public strictfp String getTitle() {
        return TextFormat.percent(0.25f) + " attack speed\n" + TextFormat.percent(-0.1f)  + " damage";
    }

    @Override
    public strictfp boolean isAutoCast() {
        return true;
    }
}
