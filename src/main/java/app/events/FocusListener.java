/*
 * Callback told which adventurer took focus.
 */
package app.events;

import app.content.Adventurer;

public interface FocusListener
{
    void onFocus(final Adventurer originator);
}
