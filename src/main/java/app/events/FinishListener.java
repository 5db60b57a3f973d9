/*
 * Argument-free callback invoked when a finish signal fires.
 */
package app.events;

public interface FinishListener
{
    void onFinish();
}
