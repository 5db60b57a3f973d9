package app.events;

import wizard.Wizard;

/**
 * Called by a wizard's experienceTracker, inline or later on the host queue, with the amount
 * before and after a change.
 */
public interface Entity
{
    void onExperienceChanged(final Wizard wizard, final long before, final long after);
}
