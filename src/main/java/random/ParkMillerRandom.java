package random;

public strictfp class ParkMillerRandom extends AbstractRandom {
    private int state;

    @Override
    public float nextSignedFloat() {
        // Multiplication wraps modulo 2^32. A state of 0 stays 0 forever, so every later draw
        // returns the range's lower bound.
        state *= 16807;
        // random mantissa with the exponent of 2.0f gives a float in [2.0f, 4.0f)
        int bits = ((state & 8388607) | 1073741824);
        return Float.intBitsToFloat(bits) - 3.0f;
    }

    @Override
    public float nextFloat() {
        state *= 16807;
        // random mantissa with the exponent of 1.0f gives a float in [1.0f, 2.0f)
        int bits = ((state & 8388607) | 1065353216);
        return Float.intBitsToFloat(bits) - 1.0f;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
