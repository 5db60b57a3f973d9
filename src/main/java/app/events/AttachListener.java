/*
 * Callback told about a charged ability through its single argument.
 */
package app.events;

import game.ability.ChargedAbility;

public interface AttachListener
{
    void onAttach(final ChargedAbility src);
}
