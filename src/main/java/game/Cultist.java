package game;

/**
 * The type of a wave: how many creeps it sends, the bounds of the interval between two spawns and
 * the factor on the wave's total health.
 */
public strictfp enum Cultist {
    Normal(10, 0.8f, 1.2f, 1.0),

    Mass(20, 0.3f, 0.6f, 1.0),

    Boss(1, 1.0f, 1.0f, 1.0),

    Air(10, 0.8f, 1.2f, 0.8),

    Challenge(1, 1.0f, 1.0f, 2.0),

    MassChallenge(20, 0.3f, 0.6f, 2.0),

    Horseman(1, 1.0f, 1.0f, 3.0),

    Naglfar(1, 1.0f, 1.0f, 5.0),

    TimeLord(1, 1.0f, 1.0f, 1.0),

    CultistOfDagon(10, 0.8f, 1.2f, 1.5),

    CultistOfCthulhu(10, 0.8f, 1.2f, 1.5),

    CultistOfYig(20, 0.3f, 0.6f, 1.5),

    CultistOfAzathoth(10, 0.8f, 1.2f, 1.5);

    /**
     * Creeps per wave.
     */
    public final int count;

    private final float timeScale;
    private final float speed;
    private final double healthMultiplier;

    Cultist(final int count, final float timeScale, final float speed, final double healthMultiplier) {
        this.count = count;
        this.timeScale = timeScale;
        this.speed = speed;
        this.healthMultiplier = healthMultiplier;
    }

    /**
     * @return the shortest interval between two spawns, in seconds
     */
    public float getTimeScale() {
        return timeScale;
    }

    /**
     * @return the longest interval between two spawns, in seconds
     */
    public float getSpeed() {
        return speed;
    }

    public double getHealthMultiplier() {
        return healthMultiplier;
    }

    /**
     * @return whether this is one of the four eldritch cultist waves
     */
    public boolean isCultist() {
        switch (this) {
            case CultistOfDagon:
            case CultistOfCthulhu:
            case CultistOfYig:
            case CultistOfAzathoth:
                return true;
            default:
                return false;
        }
    }

    /**
     * Eldritch creeps are the cultists, as eldritch cards are the targetable ones.
     */
    public boolean isTargetable() {
        return isCultist();
    }
}
