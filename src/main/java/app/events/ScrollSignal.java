/*
 * Calls each scroll listener synchronously with the wizard and item. This list has no queued
 * stage.
 */
package app.events;

import app.items.BaseItem;

import v4.ListenerList;

import wizard.Wizard;

public strictfp class ScrollSignal extends ListenerList<ScrollListener>
{
    public void fire (Wizard wizard, BaseItem item) { for (final ScrollListener listener : this) listener.onScroll(wizard, item); }
}
