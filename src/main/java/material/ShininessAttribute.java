/*
 * Material attribute holding one float value under a caller-chosen type key; keys are declared for
 * shininess and alpha testing. compareTo orders by type first and then by value, and hashCode adds
 * the value's raw float bits to the base hash times 977.
 */
package material;

import com.badlogic.gdx.utils.NumberUtils;
import render.Attribute;
import com.badlogic.gdx.math.MathUtils;

public class ShininessAttribute extends Attribute {
    /** Attribute type keys. */
    public final static long SHININESS_KEY = keyOf("shininess");
    public final static long ALPHA_TEST_KEY = keyOf("alphaTest");

    public float shininess;

    /**
     * The type is not checked, so any key can be paired with the value.
     */
    public ShininessAttribute(long type, float value) {
        super(type);
        shininess = value;
    }

    @Override
    public int compareTo(Attribute other) {
        if (type != other.type) return (int) (type - other.type);
        float thisShininess = shininess;
        float otherShininess = ((ShininessAttribute) other).shininess;
        // Sorts by ascending shininess; values within MathUtils.isEqual tolerance compare equal.
        return MathUtils.isEqual(thisShininess, otherShininess) ? 0
            : thisShininess < otherShininess ? -1 : 1;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 977 + NumberUtils.floatToRawIntBits(shininess);
    }
}
