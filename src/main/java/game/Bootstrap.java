package game;

/**
 * Makes the menus' context current, so cards and quests can be built outside a game.
 */
public class Bootstrap {
    public static void init(GameContext context) {
        GameContext.set(context);
    }
}
