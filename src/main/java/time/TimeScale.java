package time;

/**
 * Speeds at which game time runs against real time.
 */
public enum TimeScale {
    BASE(1f / 60f);

    private final float value;

    TimeScale(float value) {
        this.value = value;
    }

    public float value() {
        return value;
    }
}
