package app.events;

import app.model.Actor;
import wizard.Wizard;

/**
 * A text floating over an actor, for its owner; inline listeners now, deferred ones via the host queue.
 */
public strictfp class CombatTextSignal extends BaseSignal<CombatTextListener>
{
    public void fire (Wizard wizard, Actor actor, String text, int colorIndex) { forEachListener(y -> y.onCombatNotification(wizard, actor, text, colorIndex)); }
}
