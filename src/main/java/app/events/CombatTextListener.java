package app.events;

import app.model.Actor;
import wizard.Wizard;

/**
 * Called by CombatTextSignal, inline or deferred.
 */
public interface CombatTextListener
{
    void onCombatNotification(final Wizard wizard, final Actor actor, final String text, final int colorIndex);
}
