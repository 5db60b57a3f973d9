/*
 * Value holder that pairs a GL texture with two filter keys and two wrap keys for use as a hash or
 * sort key. equals compares all five fields by identity, hashCode folds the texture's target and
 * handle with the key GL codes, and compareTo orders by those same values. assign and copyFrom
 * overwrite every field, so one Slot can be refilled instead of reallocated.
 */
package app.slot;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;

@SuppressWarnings("unchecked")
public class Slot<T extends GLTexture> implements Comparable<Slot<T>> {
    /**
     * Null by default; hashCode and compareTo treat a null item as target 0 and handle 0.
     */
    public T item = null;
    /**
     * The keys are enums, so the identity checks in equals and compareTo amount to value checks.
     */
    public Texture.TextureFilter firstKey;
    public Texture.TextureFilter secondKey;
    public Texture.TextureWrap thirdKey;
    public Texture.TextureWrap fourthKey;

    public Slot() {
    }

    public Slot(T item, Texture.TextureFilter firstKey, Texture.TextureFilter secondKey, Texture.TextureWrap thirdKey, Texture.TextureWrap fourthKey) {
        // Goes through assign so the constructor and refilling set fields the same way.
        assign(item, firstKey, secondKey, thirdKey, fourthKey);
    }

    public Slot(T item) {
        // Leaves all four keys null, which hashCode and compareTo read as code 0.
        this(item, null, null, null, null);
    }

    public void assign(T item, Texture.TextureFilter firstKey, Texture.TextureFilter secondKey, Texture.TextureWrap thirdKey,
        Texture.TextureWrap fourthKey) {
        this.item = item;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.thirdKey = thirdKey;
        this.fourthKey = fourthKey;
    }

    /**
     * Copies references only, so both slots then share the same item; V extends T lets a slot of a
     * subtype feed this one.
     */
    public <V extends T> void copyFrom(Slot<V> other) {
        this.item = other.item;
        this.firstKey = other.firstKey;
        this.secondKey = other.secondKey;
        this.thirdKey = other.thirdKey;
        this.fourthKey = other.fourthKey;
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public boolean equals(Object a1) {
        if (a1 == null) return false;
        if (a1 == this) return true;
        if (!(a1 instanceof Slot)) return false;

        Slot other = (Slot)a1;
        // The item is compared by identity, so two distinct texture objects never count as equal
        // here.
        return other.item == item &&
            other.firstKey == firstKey &&
            other.secondKey == secondKey &&
            other.thirdKey == thirdKey &&
            other.fourthKey == fourthKey;
    }

    @Override
    public int hashCode() {
        // Mixes target, handle and the four key codes by repeated multiply-by-811-then-add, with
        // null counting as 0.
        long hash = (((item == null ? 0L : item.glTarget) * 811L + (item == null ? 0L : item.getTextureObjectHandle())) * 811L + (firstKey == null ? 0L : firstKey.getGLEnum())) * 811L
            + (secondKey == null ? 0L : secondKey.getGLEnum());
        hash = hash * 811L + (thirdKey == null ? 0L : thirdKey.getGLEnum());
        hash = hash * 811L + (fourthKey == null ? 0L : fourthKey.getGLEnum());
        // XORs the upper 32 bits into the lower ones before the cast so both halves affect the
        // int; for example, with no item and only firstKey set to code f, hash is f times 811
        // cubed, then folded.
        return (int)(hash ^ (hash >> 32));
    }

    @Override
    public int compareTo(Slot<T> other) {
        if (other == this) {
            return 0;
        }

        // Orders by item target, then handle, then each key's code in turn, with null counting as 0.
        int priority = (item == null ? 0 : item.glTarget);
        int otherPriority = (other.item == null ? 0 : other.item.glTarget);
        if (priority != otherPriority) {
            // The sign gives the order; for example, targets 5 and 3 return 2, so this slot sorts
            // after the other.
            return priority - otherPriority;
        }

        priority = (item == null ? 0 : item.getTextureObjectHandle());
        otherPriority = (other.item == null ? 0 : other.item.getTextureObjectHandle());
        if (priority != otherPriority) {
            return priority - otherPriority;
        }

        // A key difference is checked by identity first, and only then do the codes get
        // subtracted, with a null key counting as 0.
        if (firstKey != other.firstKey) {
            return (firstKey == null ? 0 : firstKey.getGLEnum()) - (other.firstKey != null ? other.firstKey.getGLEnum() : 0);
        }

        if (secondKey != other.secondKey) {
            return (secondKey == null ? 0 : secondKey.getGLEnum()) - (other.secondKey != null ? other.secondKey.getGLEnum() : 0);
        }

        if (thirdKey != other.thirdKey) {
            return (thirdKey == null ? 0 : thirdKey.getGLEnum()) - (other.thirdKey != null ? other.thirdKey.getGLEnum() : 0);
        }

        if (fourthKey != other.fourthKey) {
            return (fourthKey == null ? 0 : fourthKey.getGLEnum()) - (other.fourthKey != null ? other.fourthKey.getGLEnum() : 0);
        }

        // Zero means the target, the handle and all four keys matched, even if the item objects
        // differ.
        return 0;
    }
}
