/*
 * Callback told which actor is being prepared.
 */
package app.events;

import app.model.Actor;

public interface PrepareListener
{
    void onPrepare(final Actor originator);
}
