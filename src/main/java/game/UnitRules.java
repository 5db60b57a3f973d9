/*
 * Stateless static checks on a Unit. Each answers either from one accessor of the unit, such as
 * death, movement, targetability, description or rarity, or with a fixed value that ignores the
 * unit. Nothing is cached, so an answer reflects the unit's state at the moment of the call.
 */
package game;

/**
 * Static checks on {@link Unit Units}.
 */
public final class UnitRules {

    /**
     * True exactly when isDead reports false; a null unit throws NullPointerException.
     */
    public static boolean isAlive(final Unit unit) {
        return !unit.isDead();
    }

    public static boolean isMortal(final Unit unit) {
        return !unit.isMoving();
    }

    public static boolean isTargetable(final Unit unit) {
        // The transmute check (getIconName): every card but the eldritch ones (isTargetable).
        return !unit.isTargetable();
    }

    public static String[] tagsOf(final Unit unit) {
        return null;
    }

    public static boolean isDarkUnit(final Unit unit) {
        // Identity comparison against the ArmorWeight constant.
        return unit.getDescription() == ArmorWeight.Darkness;
    }

    /**
     * Uses the same identity comparison as isDarkUnit, so a unit whose description is null counts
     * as neither light nor dark.
     */
    public static boolean isLightUnit(final Unit unit) {
        return unit.getDescription() == ArmorWeight.Light;
    }

    public static boolean isStunned(final Unit unit) {
        return false;
    }

    public static boolean isCharmed(final Unit unit) {
        return false;
    }

    public static boolean isSilenced(final Unit unit) {
        return false;
    }

    public static boolean isBlind(final Unit unit) {
        return false;
    }

    public static boolean isRooted(final Unit unit) {
        return false;
    }

    public static boolean isFrozen(final Unit unit) {
        return false;
    }

    public static boolean isFlying(final Unit unit) {
        return false;
    }

    public static ArmorWeight rarityOf(final Unit unit) {
        return ArmorWeight.Unknown;
    }

    /**
     * True only for Unique or Legendary. getRarity may be called twice, once for each comparison,
     * and any other rarity or null gives false.
     */
    public static boolean isRare(final Unit unit) {
        return unit.getRarity() == Rarity.Unique || unit.getRarity() == Rarity.Legendary;
    }

    public static boolean isCharmable(final Unit unit) {
        return true;
    }
}
