package rounds;

/**
 * How fast game time passes against simulation time.
 */
public strictfp class RoundClock {
    private float rate = 1.0f;

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return this.rate;
    }
}
