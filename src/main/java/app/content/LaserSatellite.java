/*
 * Adventurer whose constructor fixes its base stats and attaches four abilities. Its overrides
 * return constant values. The one derived value is the damage range, which comes from an attached
 * wizard's experience when there is one.
 */
package app.content;

import app.model.Gender;
import game.ArmorWeight;
import game.ElementFilter;
import game.Rarity;
import game.ability.MultiTargetAbility;
import game.ability.ToggleEffect;
import wizard.Wizard;

public strictfp class LaserSatellite extends Adventurer {

    public LaserSatellite() {

        setVisibility(2f);
        setReachBase(3.0f);
        setFaction(ElementFilter.Fal);
        // The damage multiplier starts at zero.
        setDamageMultiplier(0f);
        setDefense(0.2f);
        setMount(Gender.Unknown);
        setBodyType(ArmorWeight.Metropolis);

        // Abilities are added on every construction, so each instance gets its own set.
        addAbility(new MultiTargetAbility());
        addAbility(new ToggleEffect());
        addAbility(new SatelliteAbility());
        addAbility(new SatelliteTrait());
    }

    @Override
    public void updateDamageRange(float damageRange) {
        Wizard wizard = getWizard();
        // With a wizard attached, the caller's range is replaced by the square root of its
        // experience; experience 9 gives range 3.0.
        if (wizard != null)
            damageRange = (float) StrictMath.sqrt(wizard.experience);

        // Without a wizard, the passed range reaches the base class unchanged.
        super.updateDamageRange(damageRange);
    }

    /**
     * From here on, each override returns a constant whatever the object's state.
     */
    @Override
    public int getTitle() {
        return 75;
    }

    @Override
    protected float getWeaponDamage() {
        return 1.4f;
    }

    @Override
    public int getBonusLevel() {
        return 12;
    }

    @Override
    public String getDisplayName() {
        return "satellite";
    }

    @Override
    public String getName() {
        return "Blofeld Laser Satellite";
    }

    @Override
    public String getDescription2() {
        return "0.4";
    }

    @Override
    public String getSprite() {
        return "The best creep-killing tech\nthat money can buy.";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Unique;
    }
}
