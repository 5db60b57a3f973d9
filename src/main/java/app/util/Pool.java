/*
 * Keeps every object it has made in one array. Slots below size are in use; slots from size upward
 * hold freed objects, which are kept for reuse. New objects are made by the factory only when no
 * freed object is waiting.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * Reuses objects. The items in use are the first getSize() entries of getItems(); freeing one moves
 * the last item in use into its slot.
 */
public strictfp class Pool<T> {
    private final Supplier<T> factory;
    private T[] items;
    private int size;

    @SuppressWarnings("unchecked")
    public Pool(Supplier<T> factory, Class<T> type, int capacity) {
        this.factory = factory;
        this.items = (T[]) Array.newInstance(type, capacity);
    }

    /**
     * A full array is doubled, which keeps the old objects in their slots. The slot at size is
     * then reused if it holds a freed object, or filled from the factory.
     */
    public T obtain() {
        if (this.size == this.items.length) {
            this.items = Arrays.copyOf(this.items, this.size * 2);
        }
        T item = this.items[this.size];
        if (item == null) {
            item = this.factory.get();
            this.items[this.size] = item;
        }
        this.size++;
        return item;
    }

    /**
     * Swaps the item with the last one in use, which parks it at the new size, so the next obtain
     * hands it out again. An item that is not in use is ignored.
     */
    public void free(T item) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == item) {
                this.size--;
                this.items[i] = this.items[this.size];
                this.items[this.size] = item;
                return;
            }
        }
    }

    public T[] getItems() {
        return this.items;
    }

    public int getSize() {
        return this.size;
    }
}
