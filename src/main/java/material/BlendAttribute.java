/*
 * Describes a material's blending state as one attribute type: a blended flag, source and
 * destination function codes, and an opacity threshold. Every constructor leads to the
 * four-argument one, which registers BLENDED_KEY. The copy constructor, given null, yields blended
 * true, functions 770 and 771, and threshold 1. compareTo and hashCode both read all four fields.
 */
package material;

import com.badlogic.gdx.utils.NumberUtils;
import render.Attribute;
import com.badlogic.gdx.math.MathUtils;

/**
 * Material attribute for blending functions and opacity thresholding.
 */
public class BlendAttribute extends Attribute {

	public final static long BLENDED_KEY = keyOf("blended");

    public boolean blended;
    public int sourceFunction;
    public int destFunction;
    public float opacityThreshold;

    public BlendAttribute() {
        // Passes null to the copy constructor, so the no-argument form gets that constructor's
        // null defaults.
        this(null);
    }

    /**
     * Orders by type, then unblended before blended, then source and destination functions, then
     * threshold. Thresholds within MathUtils.isEqual tolerance compare equal.
     */
    @Override
    public int compareTo(Attribute other) {
        if (type != other.type) return (int) (type - other.type);
        BlendAttribute o = (BlendAttribute) other;
        // Unblended sorts before blended.
        if (blended != o.blended) return blended ? 1 : -1;
        if (sourceFunction != o.sourceFunction) return sourceFunction - o.sourceFunction;
        if (destFunction != o.destFunction) return destFunction - o.destFunction;
        // Higher thresholds sort first, because this < other returns 1; for example, 0.5 against
        // 0.8 gives 1.
        return MathUtils.isEqual(opacityThreshold, o.opacityThreshold) ? 0
            : opacityThreshold < o.opacityThreshold ? 1 : -1;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with multiplier 947, and the threshold is folded in by its raw
        // float bits.
        result = 947 * result + (blended ? 1 : 0);
        result = 947 * result + sourceFunction;
        result = 947 * result + destFunction;
        result = 947 * result + NumberUtils.floatToRawIntBits(opacityThreshold);
        return result;
    }

    public BlendAttribute(boolean blended, int sourceFunction, int destFunction,
                          float opacityThreshold) {
        super(BLENDED_KEY);
        this.blended = blended;
        this.sourceFunction = sourceFunction;
        this.destFunction = destFunction;
        this.opacityThreshold = opacityThreshold;
    }

    public BlendAttribute(int sourceFunction, int destFunction, float opacityThreshold) {
        this(true, sourceFunction, destFunction, opacityThreshold);
    }

    public BlendAttribute(BlendAttribute o) {
        // Each argument tests o for null on its own, so null gives blended true with the default
        // functions and threshold.
        this(o == null || o.blended,
            o == null ? 770 : o.sourceFunction,
            o == null ? 771 : o.destFunction,
            o == null ? 1 : o.opacityThreshold);
    }
}
