/*
 * Callback receiving the trophy that was selected.
 */
package app.events;

import trophies.Trophy;

public interface SelectListener
{
    void onSelect(final Trophy x);
}
