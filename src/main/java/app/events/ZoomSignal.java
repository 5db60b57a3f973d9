/*
 * Calls each zoom listener synchronously, passing the wizard as the originator along with x and y.
 * Nothing is queued.
 */
package app.events;

import v4.ListenerList;

import wizard.Wizard;

public strictfp class ZoomSignal extends ListenerList<ZoomListener>
{
    public void fire (Wizard originator, double x, double y) { for (final ZoomListener listener : this) listener.onZoom(originator, x, y); }
}
