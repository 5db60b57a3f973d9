package app.geom2;

import java.io.Serializable;

import com.badlogic.gdx.math.Vector3;

/** Axis-aligned bounding box storing minimum, maximum and derived spans. */
public class BoundingBox implements Serializable {

    /** Static vector instance, currently unreferenced. */
    private static final Vector3 ZERO = new Vector3();

    /** Minimum extent of the box. */
    public final Vector3 min = new Vector3();
    /** Maximum extent of the box. */
    public final Vector3 max = new Vector3();
    /** Cached centre point. */
    private final Vector3 center = new Vector3();
    /** Cached dimensions. */
    private final Vector3 extent = new Vector3();

    /** Creates a zero-sized bounding box anchored at the origin. */
    public BoundingBox() {
        // Starts with both corners at the origin, so centre and extent are zero.
        clear();
    }

    /**
     * Expands the bounding box so it encompasses a point.
     *
     * @param vec point to include
     * @return this bounding box for chaining
     */
    public BoundingBox union(Vector3 vec) {
        // The min is widened here and the max below; set then recomputes centre and extent.
        var min = this.min.set(minOf(this.min.x, vec.x), minOf(this.min.y, vec.y), minOf(this.min.z, vec.z));

        var max = this.max.set(
            Math.max(this.max.x, vec.x), Math.max(this.max.y, vec.y), Math.max(this.max.z, vec.z));
        return set(min, max);
    }

    /**
     * Configures the box so that it represents an empty volume.
     *
     * @return this bounding box for chaining
     */
    public BoundingBox setEmpty() {
        // Infinite corners make the first union take that point as both corners. Centre and extent
        // are zeroed directly, since averaging the infinite corners would give NaN.
        min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        center.set(0, 0, 0);
        extent.set(0, 0, 0);
        return this;
    }

    /**
     * Sets the minimum and maximum corners of the box.
     *
     * @param min lower corner
     * @param max upper corner
     * @return this bounding box for chaining
     */
    public BoundingBox set(Vector3 min, Vector3 max) {
        // Each axis takes the smaller coordinate. For example, separate vectors min (3,0,0) and
        // max (1,2,2) give min (1,0,0).
        var minx = min.x < max.x ? min.x : max.x;
        var miny = min.y < max.y ? min.y : max.y;
        var minz = min.z < max.z ? min.z : max.z;
        this.min.set(minx, miny, minz);

        // The larger coordinate per axis; the same example gives max (3,2,2).
        var maxx = min.x > max.x ? min.x : max.x;
        var maxy = min.y > max.y ? min.y : max.y;
        var maxz = min.z > max.z ? min.z : max.z;
        this.max.set(maxx, maxy, maxz);

        updateDerived();
        return this;
    }

    /** Recomputes the cached centre and extent values. */
    public void updateDerived() {
        // For example, min (0,0,0) and max (2,4,6) give centre (1,2,3) and extent (2,4,6). Call
        // this after editing the public min or max fields directly.
        this.center.set(min).add(max).scl(0.5f);
        this.extent.set(max).sub(min);
    }

    /**
     * Returns the smallest of two float values.
     *
     * @param a first value
     * @param b second value
     * @return the minimum of the supplied values
     */
    static final float minOf(float a, float b) {
        // If either value is NaN the comparison is false and a is returned.
        return a > b ? b : a;
    }

    /**
     * Resets both corners of the bounding box to the origin.
     *
     * @return this bounding box for chaining
     */
    public BoundingBox clear() {
        return set(min.set(0.0f, 0.0f, 0.0f), max.set(0.0f, 0.0f, 0.0f));
    }

    /**
     * Copies the centre of the bounding box into a destination vector.
     *
     * @param out destination vector
     * @return the populated vector
     */
    public Vector3 getCenter(Vector3 out) {
        // Callers get a copy, so they cannot change the cached centre.
        return out.set(center);
    }

    /**
     * Copies the dimensions of the bounding box into a destination vector.
     *
     * @param out destination vector
     * @return the populated vector
     */
    public Vector3 getExtent(Vector3 out) {
        return out.set(extent);
    }

    @Override
    public String toString() {
        return "[" + min + "|" + max + "]";
    }

}
