/*
 * Callback told which wizard joined.
 */
package app.events;

import wizard.Wizard;

public interface JoinListener
{
    void onJoin(final Wizard x);
}
