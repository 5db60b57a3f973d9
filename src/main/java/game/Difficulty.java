package game;

/**
 * Game difficulty: the creep health curve and the experience factor.
 */
public strictfp enum Difficulty {
    Normal(0, 1.0, 0.0001, 1.0),

    Nightmare(1, 1.5, 0.0002, 1.5),

    Hell(2, 2.0, 0.0004, 2.0);

    /**
     * The code in saved games and the profile's difficulty id.
     */
    public final int code;
    public final int id;

    /**
     * Coefficients of the wave's square and fourth power in the creep health curve.
     */
    public final double quadratic;
    public final double quartic;

    /**
     * Factor on the experience a wizard gains (with its spell bonus).
     */
    public final double element;

    Difficulty(final int code, final double quadratic, final double quartic, final double element) {
        this.code = code;
        this.id = code;
        this.quadratic = quadratic;
        this.quartic = quartic;
        this.element = element;
    }

    /**
     * @return the constant with the given code, or {@code null} if there is none
     */
    public static Difficulty fromCode(final int code) {
        for (final Difficulty d : values()) {
            if (d.code == code) {
                return d;
            }
        }
        return null;
    }

    public double getExperienceBonus() {
        return element;
    }
}
