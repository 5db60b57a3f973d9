package util;

/**
 * A predicate over T; scene visitors and the game's lookups take one.
 */
@FunctionalInterface
public interface Matcher<T> {
    boolean test(T value);
}
