/*
 * Callback receiving the ability under hover.
 */
package app.events;

import game.ability.Ability;

public interface HoverListener
{
    void onHover(final Ability src);
}
