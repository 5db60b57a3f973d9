/*
 * Tracks tower adventurers whose description equals ArmorWeight.Metropolis, counting those at
 * strength 20 or more and summing their strength. Every add, removal or measure callback reruns a
 * full recount, which tallies all targets and then pushes the sum and the owner's maxed flag into
 * each target's bound DamageRamp. Adding a target binds its ramp before recounting, and removing
 * one recounts before unbinding it.
 */
package app.content;

import app.events.MeasureListener;
import app.model.Actor;
import game.ArmorWeight;
import game.Kind;
import game.ability.TargetTracker;

public class MembershipRequirement extends TargetTracker<MembershipTower, Adventurer> implements MeasureListener
{
    private int count2;

    @Override protected strictfp boolean isValidTarget(Adventurer p)
    {
        return p.getDescription() == ArmorWeight.Metropolis;
    }

    private strictfp void tallyTower(Adventurer p)
    {
        if(p.getStrength() >= 20)
        {
            // Example: targets of strength 25, 30 and 12 give count2 2 and levelSum 55.
            count2++;
            levelSum += p.getStrength();
        }
    }

    private strictfp void applyMembership(Adventurer p)
    {
        DamageRamp ramp = p.findBoundAbility(DamageRamp.class, getOwner());
        // Every target's ramp gets the same total, including targets below 20 that were not
        // counted.
        ramp.update(levelSum, maxed);
    }

    private boolean maxed;
    private int levelSum;

    private strictfp void recount()
    {
        // Totals restart from zero each time, so repeated recounts never double count.
        count2 = 0;
        levelSum = 0;
        // Maxed depends on the owner's strength reaching 99, not on any target.
        maxed = getOwner().getStrength() >= 99;
        // Two passes are needed because applyMembership must see the final levelSum, not a partial
        // one.
        forEachTarget(this::tallyTower);
        forEachTarget(this::applyMembership);
    }

    @Override
    protected strictfp void onTrackAdded(Adventurer p)
    {
        // The ramp must exist before recount, since applyMembership looks it up on every target.
        p.obtainBoundAbility(getOwner(), DamageRamp.class);

        recount();
        // Registering this as a listener on the target lets later onMeasure callbacks trigger
        // recounts.
        p.speedListeners.add(this);
    }

    @Override
    protected strictfp void onTrackRemoved(Adventurer p)
    {
        p.speedListeners.remove(this);
        recount();
        p.removeBoundAbility(getOwner(), DamageRamp.class);
    }

    public MembershipRequirement()
    {
        super(Kind.Tower, Adventurer.class, 10000);
    }

    @Override
    public strictfp String getFlavorText()
    {
        return "Membership Requirement";
    }

    @Override
    public strictfp boolean isAutoCast()
    {
        return true;
    }

    @Override public strictfp void onMeasure(Actor actor, int width, int height)
    {
        recount();
    }

    /**
     * Member count from the most recent recount.
     */
    public strictfp int getCount()
    {
        return count2;
    }

    @Override public strictfp String getDescription()
    {
        return "Every Metropolis tower level 20 or greater becomes a member.";
    }

    @Override
    public strictfp String getIconName()
    {
        return "missive_512";
    }
}
