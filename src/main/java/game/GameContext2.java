package game;

import java.util.LinkedList;

/**
 * Holds the context of the game being simulated, read by every part of the model. enter and exit
 * bracket a game run and give back the context that was current before it, e.g. the menus' one.
 */
public final strictfp class GameContext2 {
    private static volatile GameContext current;
    private static final LinkedList<GameContext> previous = new LinkedList<>();

    private GameContext2() {
    }

    public static GameContext get() {
        return current;
    }

    public static void set(GameContext context) {
        current = context;
    }

    public static void clear() {
        current = null;
    }

    public static synchronized void enter(GameContext context) {
        previous.push(current);
        current = context;
    }

    public static synchronized void exit() {
        current = previous.isEmpty() ? null : previous.pop();
    }
}
