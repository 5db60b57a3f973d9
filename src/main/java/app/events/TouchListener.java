/*
 * Callback told which adventurer issued a touch.
 */
package app.events;

import app.content.Adventurer;

public interface TouchListener
{
    void onTouch(final Adventurer originator);
}
