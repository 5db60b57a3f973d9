/*
 * Callback receiving the trophy that a begin event concerns.
 */
package app.events;

import trophies.Trophy;

public interface BeginListener
{
    void onBegin(final Trophy x);
}
