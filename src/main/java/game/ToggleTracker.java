/*
 * Keeps one pause flag per player slot. Each change publishes the per-player setting and writes
 * the combined state to the session's paused flag. The pause or resume signal fires only when the
 * combined state flips.
 */
package game;

/**
 * Pause requests per player; the game is paused while any player asks for it.
 */
public strictfp class ToggleTracker {
    private final boolean[] active;

    public ToggleTracker(int players) {
        // One slot more than players, so ids from 0 up to players fit; an id outside that range
        // throws.
        this.active = new boolean[players + 1];
    }

    public void setActive(int player, boolean value) {
        boolean before = this.isActive();
        this.active[player] = value;
        GameContext.get().config.playerSettings.fire(player, value);
        boolean after = this.isActive();
        GameContext context = GameContext.get();
        context.sessionHolder.getSession().paused = after;
        // Example: two players asking and one withdraws leaves before and after both true, so no
        // signal fires.
        if (after != before) {
            if (after) {
                context.config.pauseSignal.fire();
            } else {
                context.config.resumeSignal.fire();
            }
        }
    }

    public boolean isActive() {
        for (boolean value : this.active) {
            if (value) {
                return true;
            }
        }
        return false;
    }
}
