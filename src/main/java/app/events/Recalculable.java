package app.events;

/**
 * Recomputes a bonus that depends on shared game state.
 */
public interface Recalculable
{
    void recalculate();
}
