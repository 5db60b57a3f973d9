/*
 * Applies a level-scaled multiplier bonus to the owning adventurer and takes back the previous
 * amount before each recalculation. The three float fields record exactly what was last added, so
 * removeBonus can subtract it later, both from update and from onRemove. Callers should go through
 * update, because the bonus is only ever cleared there or on removal.
 */
package app.content;

import game.GameContext;
import game.ability.BaseAbility;

public class DamageRamp extends BaseAbility<Adventurer> {

    private float rampAmount = 0;
    private float pierceBonus = 0;
    private float fireRateBonus = 0;

    /**
     * Removing first keeps repeated calls from stacking. Calling it twice with the same level
     * leaves one bonus applied, not two.
     */
    public strictfp void update(final int monsterLevel, final boolean penetrate) {
        removeBonus();
        applyBonus(monsterLevel, penetrate);
    }

    private strictfp void applyBonus(final int monsterLevel, final boolean penetrate) {
        {
            // Below strength 20 nothing is added, and the fields stay at zero from removeBonus.
            if (getOwner().getStrength() >= 20) {
                // At a context version of 13 the scale is 0.01, so monster level 10 gives 0.1.
                rampAmount = getScale() * monsterLevel;
                getOwner().addStatMultiplier(rampAmount);

                // Without penetrate, only the stat multiplier changes and the other two fields
                // stay zero.
                if (penetrate) {
                    pierceBonus = rampAmount;
                    fireRateBonus = rampAmount;
                    getOwner().addShieldMultiplier(pierceBonus);
                    getOwner().addIntensity(fireRateBonus);
                }
            }
        }
    }

    private strictfp void removeBonus() {
        // Only rampAmount is checked. The other two fields are set only together with it.
        if (rampAmount > 0) {
            getOwner().addStatMultiplier(-rampAmount);
            getOwner().addShieldMultiplier(-pierceBonus);
            getOwner().addIntensity(-fireRateBonus);
            rampAmount = 0;
            pierceBonus = 0;
            fireRateBonus = 0;
        }
    }

    // The scale shrinks as the context level rises.
    public static strictfp float getScale() {
        int level = GameContext
                .get()
                .version;
        if (level >= 25) {
            return 0.008f;
        }
        if (level >= 13) {
            return 0.01f;
        }
        return 0.03f;
    }

    @Override
    protected strictfp void onRemove(Adventurer adventurer) {
        // The bonus is taken off before the base class detaches the owner.
        removeBonus();
        super.onRemove(adventurer);
    }
}
