/*
 * Callback told which wizard a zone event concerns.
 */
package app.events;

import wizard.Wizard;

public interface ZoneListener
{
    void onZone(final Wizard x);
}
