package collection;

import java.util.ArrayList;

import random.AbstractRandom;
import util.Handler;
import util.Matcher;

/**
 * An ordered list of items. The loops walk a snapshot, so a handler may add or remove items,
 * itself included, while it runs.
 */
public strictfp class IndexedRegistry<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public void add(T item) {
        this.items.add(item);
    }

    public void remove(T item) {
        this.items.remove(item);
    }

    public void removeAt(int index) {
        this.items.remove(index);
    }

    public int size() {
        return this.items.size();
    }

    @SuppressWarnings("unchecked")
    private T[] snapshot() {
        return (T[]) this.items.toArray();
    }

    public void forEach(Handler<T> handler) {
        for (T item : this.snapshot()) {
            handler.accept(item);
        }
    }

    /**
     * Visits from the last item to the first, so removing the visited index keeps the rest in
     * place.
     */
    public void forEachIndexed(IndexedHandler<T> handler) {
        T[] items = this.snapshot();
        for (int i = items.length - 1; i >= 0; i--) {
            handler.accept(i, items[i]);
        }
    }

    public T find(Matcher<T> matcher) {
        return this.findFirst(matcher);
    }

    public T findFirst(Matcher<T> matcher) {
        for (T item : this.snapshot()) {
            if (matcher.test(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Starts the search at an item the random source picks and wraps around.
     */
    public T findFirst(Matcher<T> matcher, AbstractRandom order) {
        T[] items = this.snapshot();
        if (items.length == 0) {
            return null;
        }
        int start = order.nextIntInRange(0, items.length - 1);
        for (int i = 0; i < items.length; i++) {
            T item = items[(start + i) % items.length];
            if (matcher.test(item)) {
                return item;
            }
        }
        return null;
    }

    public interface IndexedHandler<T> {
        void accept(int index, T item);
    }
}
