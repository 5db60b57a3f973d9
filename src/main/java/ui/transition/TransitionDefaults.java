/*
 * Supplies the shared isAnimated answer, which is always true.
 */
package ui.transition;

public final class TransitionDefaults {

    public static boolean isAnimated(final Transition transition) {
        return true;
    }
}
