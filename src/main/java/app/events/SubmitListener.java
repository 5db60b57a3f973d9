/*
 * Callback receiving the actor that submitted.
 */
package app.events;

import app.model.Actor;

public interface SubmitListener
{
    void onSubmit(final Actor sender);
}
