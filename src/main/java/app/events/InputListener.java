/*
 * Callback receiving an adventurer and a hero value named keys.
 */
package app.events;

import app.content.Adventurer;
import hero.Hero;

public interface InputListener
{
    void onInput(final Adventurer src, final Hero keys);
}
