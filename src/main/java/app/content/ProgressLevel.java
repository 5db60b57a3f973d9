/*
 * Keeps its Adventurer owner's level in step with the wizard's progress, scaled to 50 levels.
 * setOwner registers with the wizard's healthTracker and syncs the level at once. Each onZoom call
 * then re-syncs it, and onRemove unregisters and sets the level to 99.
 */
package app.content;

import app.events.ZoomListener;
import app.model.Actor;
import game.ability.Ability;

public class ProgressLevel extends Ability<Adventurer> implements ZoomListener
{
    private strictfp void adjustLevel(final double progress)
    {
        // Example: a progress of 0.5 rounds to level 25; an owner at 30 then gets addLevel(-5).
        int actualLevel = (int) StrictMath.round(progress * 50);
        // A progress of 0 would give level 0, so the level never goes below 1.
        if (actualLevel <= 0) actualLevel = 1;

        int difference = actualLevel - getOwner().getLevel();

        if (difference != 0)
        {
            getOwner().addLevel(difference);
        }
    }

    @Override
    protected strictfp void onRemove(final Adventurer p)
    {
        p.getWizard().healthTracker.remove(this);

        // Back to level 99 once the level no longer follows progress
        p.addLevel(99 - p.getLevel());

        super.onRemove(p);
    }

    @Override
    protected strictfp void setOwner(final Adventurer p)
    {
        super.setOwner(p);

        p.getWizard().healthTracker.add(this);

        adjustLevel(p.getWizard().progress);
    }

    @Override
    public strictfp void onZoom(final Actor actor, final double x, final double progress)
    {
        // Only the progress argument is used; x and actor are ignored.
        adjustLevel(progress);
    }
}
