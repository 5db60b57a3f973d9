package app.events;

/**
 * Told when the local game is lost.
 */
public interface DefeatListener
{
    void onDefeat();
}
