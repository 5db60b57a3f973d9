/*
 * Callback receiving an adventurer, a damage value, incoming and outgoing items and a reflect
 * flag.
 */
package app.events;

import app.content.Adventurer;
import app.items.BaseItem;

public interface EventListener
{
    void onEvent(final Adventurer src, final int damage, final BaseItem inc, final BaseItem out, final boolean reflect);
}
