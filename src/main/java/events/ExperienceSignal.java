package events;

import app.events.BaseSignal;
import app.events.Entity;
import wizard.Wizard;

/**
 * A wizard's amount before and after a change; inline listeners now, deferred ones via the host
 * queue.
 */
public strictfp class ExperienceSignal extends BaseSignal<Entity>
{
    public void fire (Wizard wizard, long before, long after) { forEachListener(y -> y.onExperienceChanged(wizard, before, after)); }
}
