package game.unit;

import game.Cultist;
import game.SaveData;

/**
 * A trait a wave may carry, changing the stats of each of its creeps.
 */
public strictfp enum Selector {
    Fast,

    Slow,

    Wisdom,

    Armor,

    Rich,

    Revive,

    Union,

    Steady,

    Loot,

    Ghost;

    private static final Selector[] ALL = values();

    public static Selector[] all() {
        return ALL;
    }

    /**
     * Boss waves carry no Ghost or Revive trait.
     */
    public boolean isAllowedFor(SaveData save) {
        if (save.difficulty == Cultist.Boss) {
            return this != Ghost && this != Revive;
        }
        return true;
    }

    /**
     * A trait does not pair with itself, nor Fast with Slow.
     */
    public boolean isCompatibleWith(Selector other) {
        if (other == this) {
            return false;
        }
        return !(this == Fast && other == Slow || this == Slow && other == Fast);
    }

    public void apply(Combatant unit) {
        switch (this) {
            case Fast:
                unit.setSpeed(unit.getSpeed2() * 1.5f);
                break;
            case Slow:
                unit.setSpeed(unit.getSpeed2() * 0.6f);
                break;
            case Wisdom:
                // Doubles the experience a kill gives.
                unit.setSizeScale(unit.getSizeScale() * 2.0f);
                break;
            case Armor:
                unit.addExperience(5);
                break;
            case Rich:
                unit.setComboCount(unit.getComboCount() * 2);
                break;
            case Revive:
                unit.resetHealth(unit.getMaxHealth() * 1.5);
                break;
            case Union:
                unit.addDamageBonus(-0.25f);
                break;
            case Steady:
                unit.setInvulnerable(true);
                break;
            case Loot:
                // Changes no stat: the loot roll of a kill reads it from the wave.
                break;
            case Ghost:
                unit.setVisible(false);
                break;
        }
    }
}
