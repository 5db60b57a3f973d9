package app.content;

import app.text.TextFormat;

import game.ability.MultiTargetAbility;

public strictfp class TrueBelieverPerk extends MultiTargetAbility {
    private int attackCounter;

    //internal work variables
    private float bonusValue;

    @Override
    protected boolean isReady () {
        if (super.isReady()) { // drop the previous attack's bonus, then count the attack
            // The crit is rolled when the projectile lands, so a bonus stays until the next attack.
            if (bonusValue > 0f) {
                getOwner().addBonusChance(-bonusValue);
                bonusValue = 0f;
            }
            attackCounter++;

            if (attackCounter == 3) { // the third attack's projectile lands with the bonus chance
                // Stored so the exact amount added is removed later, even if strength changes;
                // strength 20 gives 1.2.
                bonusValue = 1 + 0.01f * getOwner().getStrength();
                getOwner().addBonusChance(bonusValue);
                attackCounter = 0;
            }

            return true;
        }
        return false;
    }

    @Override
    public String getTitle () {
        return  TextFormat.percent(0.01f) + " per level.";
    }

    @Override
    public String getFlavorText () {
        return "True Believer";
    }

    @Override
    public boolean isAutoCast () {
        return true;
    }

    @Override
    public String getDescription () {
        return "Every third attack has " + TextFormat.percent(1f) + " crit chance.";
    }

    @Override
    public String getIconName () {
        return "0049_power_512";
    }
}
