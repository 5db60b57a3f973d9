package util;

/**
 * Receives one value of T.
 */
@FunctionalInterface
public interface Handler<T> {
    void accept(T value);
}
