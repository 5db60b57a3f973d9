/*
 * Callback receiving a wizard and the item involved in a scroll.
 */
package app.events;

import app.items.BaseItem;

import wizard.Wizard;

public interface ScrollListener
{
    void onScroll(final Wizard wizard, final BaseItem item);
}
