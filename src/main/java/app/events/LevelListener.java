package app.events;

/**
 * Called by LevelSignal with a player id and a switch state.
 */
public interface LevelListener
{
    void onLevel(final int level, final boolean visits);
}
