package app.geom;

import com.badlogic.gdx.math.Vector2;

/**
 * The matrix class consists of 6 float values.
 *
 * <p>The Matrix3x2 class is a 2D implementation of the 3x3 matrix. The matrix can be concatenated and applied to 2D points.</p>
 *
 */
public final class Matrix3x2 implements Cloneable {
    /**
     * The value that applies the x component of the point to its new value.
     */
    public float scaleX;

    /**
     * The value that applies the x component of the point to the y component of its new value.
     */
    public float skewY;

    /**
     * The value that applies the y component of the point to the x component of its new value.
     */
    public float skewX;

    /**
     * The value that applies the y component of the point to its new value.
     */
    public float scaleY;

    /**
     * The value that is added to the x component after the transformation.
     */
    public float translateX;

    /**
     * The value that is added to the y component after the transformation.
     */
    public float translateY;

    /**
     * Initializes the six fields of the matrix with identity matrix data.
     */
    public Matrix3x2() {
        this(1, 0, 0, 1, 0, 0);
    }

    /**
     * Initializes the six fields of the matrix with the data specified in the input parameters.
     *
     * @param scaleX The value that applies the x component of the point to its new value.
     * @param skewY The value that applies the x component of the point to the y component of its new value.
     * @param skewX The value that applies the y component of the point to the x component of its new value.
     * @param scaleY The value that applies the y component of the point to its new value.
     * @param translateX The value that is added to the x component after the transformation.
     * @param translateY The value that is added to the y component after the transformation.
     */
    public Matrix3x2(float scaleX, float skewY, float skewX, float scaleY, float translateX, float translateY) {
        this.scaleX = scaleX;
        this.skewY = skewY;
        this.skewX = skewX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    /**
     * Multiplies one matrix with another.
     *
     * @param left Left operand of the product.
     * @param right Right operand of the product.
     * @param out Resultant product of these matrices.
     * @return Resultant product of these matrices.
     */
    public static Matrix3x2 multiply(Matrix3x2 left, Matrix3x2 right, Matrix3x2 out) {
        // The result applies left first, then right. out must not be left or right, because fields
        // are overwritten while still being read. Example: left translates by (5, 0) and right
        // scales by 2, so out has translateX 10 and maps (1, 0) to (12, 0).
        out.scaleX = left.scaleX * right.scaleX + left.skewY * right.skewX;
        out.skewY = left.scaleX * right.skewY + left.skewY * right.scaleY;
        out.skewX = left.skewX * right.scaleX + left.scaleY * right.skewX;
        out.scaleY = left.skewX * right.skewY + left.scaleY * right.scaleY;
        out.translateX = left.translateX * right.scaleX + left.translateY * right.skewX + right.translateX;
        out.translateY = left.translateX * right.skewY + left.translateY * right.scaleY + right.translateY;
        return out;
    }

    /**
     * Creates an identical copy of the matrix.
     *
     * @return An identical copy of the matrix.
     * @see Object#clone
     */
    @Override
    public Matrix3x2 clone() {
        try {
            // This cannot fail, since the class implements Cloneable. The field copy is complete
            // because every field is a primitive.
            return (Matrix3x2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the inverse of the matrix. If the determinant is zero, out receives a copy of this matrix.
     *
     * @param out The inverted matrix.
     * @return The inverted matrix.
     */
    public Matrix3x2 invert(Matrix3x2 out) {
        // Example: with scale 2 and translateX 10, the determinant is 4. The inverse has scale 0.5
        // and translateX -5, which maps 12 back to 1.
        float l = determinant();
        if (l == 0) {
            // A singular matrix has no inverse, so out gets an unchanged copy. Callers that care
            // must check determinant() first.
            out.set(this);
        } else {
            // out must not be this matrix, because scaleX is overwritten before scaleY is computed
            // from it.
            l = 1 / l;
            out.scaleX = scaleY * l;
            out.skewY = -skewY * l;
            out.skewX = -skewX * l;
            out.scaleY = scaleX * l;
            out.translateX = (skewX * translateY - scaleY * translateX) * l;
            out.translateY = (skewY * translateX - scaleX * translateY) * l;
        }
        return out;
    }

    /**
     * Copy all values from the given matrix to this one.
     *
     * @param other Other matrix to copy the values from.
     */
    public void set(Matrix3x2 other) {
        this.scaleX = other.scaleX;
        this.skewY = other.skewY;
        this.skewX = other.skewX;
        this.scaleY = other.scaleY;
        this.translateX = other.translateX;
        this.translateY = other.translateY;
    }

    /**
     * Returns true, if the given matrix is identical to this one or both are equal.
     *
     * @param other Other matrix to contrast.
     * @return True, if the given matrix is identical to this one or both are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Matrix3x2 e = (Matrix3x2) other;
        // The floats widen to double. Double.compare treats NaN as equal to NaN and 0.0 as
        // different from -0.0, which matches the bit-based hashCode.
        return Double.compare(e.scaleX, scaleX) == 0 &&
                Double.compare(e.skewY, skewY) == 0 &&
                Double.compare(e.skewX, skewX) == 0 &&
                Double.compare(e.scaleY, scaleY) == 0 &&
                Double.compare(e.translateX, translateX) == 0 &&
                Double.compare(e.translateY, translateY) == 0;
    }

    /**
     * Returns the determinant of the matrix.
     *
     * @return The determinant of the matrix.
     */
    public float determinant() {
        // Zero means the matrix collapses the plane, and invert cannot undo it.
        return scaleX * scaleY - skewX * skewY;
    }

    /**
     * Transforms a 2D point using the matrix.
     *
     * @param x The x component of the 2D point to transform by the matrix.
     * @param y The y component of the 2D point to transform by the matrix.
     * @param out The transformed point.
     * @return The transformed point.
     */
    public Vector2 transformInto(float x, float y, Vector2 out) {
        out.x = scaleX * x + skewX * y + translateX;
        out.y = skewY * x + scaleY * y + translateY;
        return out;
    }

    /**
     * Transforms a 2D point using the matrix.
     *
     * @param matrix Array that contains the x and y value of the point to be transformed.
     * @param offset Position in the array in which the elements begin.
     */
    public void transformArray(float[] matrix, int offset) {
        // Both inputs are read before writing, since the y result still needs the original x. The
        // array must hold at least offset + 2 elements.
        float x = matrix[offset];
        float y = matrix[offset + 1];
        matrix[offset] = scaleX * x + skewX * y + translateX;
        matrix[offset + 1] = skewY * x + scaleY * y + translateY;
    }

    /**
     * Transforms a 2D point using the matrix.
     *
     * @param x The x component of the 2D point to transform by the matrix.
     * @param y The y component of the 2D point to transform by the matrix.
     * @return The transformed point.
     */
    public Vector2 transform(float x, float y) {
        // Allocates a new Vector2 on every call, while transformInto writes into a given one.
        return transformInto(x, y, new Vector2());
    }

    /**
     * Returns a String representation of the matrix.
     *
     * @return A String representation of the matrix.
     * @see Object#toString
     */
    @Override
    public String toString() {
        // a, b, c and d name scaleX, skewY, skewX and scaleY, in that order.
        return "Matrix3x2{" +
                "a=" + scaleX +
                ", b=" + skewY +
                ", c=" + skewX +
                ", d=" + scaleY +
                ", tx=" + translateX +
                ", ty=" + translateY +
                '}';
    }

    /**
     * Returns the hashcode for this instance.
     *
     * @return The hashcode for this instance.
     * @see Object#hashCode
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        // Uses the same widened double bits that equals compares, so equal matrices hash equally.
        temp = Double.doubleToLongBits(scaleX);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(skewY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(skewX);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(scaleY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(translateX);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(translateY);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
