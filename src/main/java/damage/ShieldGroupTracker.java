package damage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import game.GameContext2;

import app.content.Adventurer;
import app.content.Orb;
import app.events.ActorListener;
import app.events.MeasureListener;
import app.events.SubmitListener;
import app.model.Actor;

public strictfp class ShieldGroupTracker implements SubmitListener, MeasureListener, ActorListener {
    private final DamageResolver effectBus = GameContext2.getInstance().damageResolver;
    private final int gameVersion = GameContext2.getInstance().version;
    private final List<Orb> orbs = new ArrayList<>();
    /**
     * A set, so a target added twice adds its power only once.
     */
    private final Set<Adventurer> linkedTargets = new HashSet<>();
    private Orb trackedOrb;
    private int totalPower;
    private float appliedBonus;
    private float appliedRange;

    private void applyBonus() {
        // Example: total power 200 gives bonus 1.0 and range 4.0.
        this.appliedBonus = this.totalPower * 0.005F;
        this.appliedRange = this.totalPower * 0.02F;
        this.trackedOrb.addBonus(this.appliedBonus);
        this.trackedOrb.addRange(this.appliedRange);
    }

    private void setTrackedOrb(Orb orb) {
        if (this.trackedOrb != null) {
            // Taking back the stored amounts undoes exactly what was applied, even after
            // totalPower has changed. This keeps bonuses from stacking.
            this.removeBonus();
        }

        this.trackedOrb = orb;
        if (orb != null) {
            // Called on every recalculation, even for the same orb, so its bonus follows the new
            // total.
            this.applyBonus();
        }

    }

    private Orb findStrongestOrb() {
        Orb best = null;

        for (Orb orb : this.orbs) {
            // A strict comparison keeps the earliest orb when strengths tie.
            if (best == null || orb.getStrength() > best.getStrength()) {
                best = orb;
            }
        }

        return best;
    }

    private void removeBonus() {
        this.trackedOrb.addBonus(-this.appliedBonus);
        this.trackedOrb.addRange(-this.appliedRange);
        this.appliedBonus = 0.0F;
        this.appliedRange = 0.0F;
    }

    private void recalculate() {
        // Rebuilt from scratch each time rather than adjusted.
        this.totalPower = 0;

        for (Adventurer orb : this.orbs) {
            this.totalPower += orb.getPower();
        }

        for (Adventurer target : this.linkedTargets) {
            this.totalPower += target.getPower();
        }

        this.setTrackedOrb(this.findStrongestOrb());
    }

    public void addTarget(Adventurer target) {
        // From version 21, orbs are refused here. Orbs arriving through onActorAdded are already
        // summed in the orb loop.
        if (this.gameVersion < 21 || !(target instanceof Orb)) {
            this.linkedTargets.add(target);
            target.speedListeners.add(this);
            this.recalculate();
        }
    }

    public void notifyOthers(Orb source, int count) {
        for (Orb o : this.orbs) {
            // The orb that triggered the notification is skipped.
            if (o != source) {
                this.effectBus.notifyOrb(o, count);
            }
        }

    }

    public void removeTarget(Adventurer target) {
        this.linkedTargets.remove(target);
        target.speedListeners.remove(this);
        this.recalculate();
    }

    @Override
    public void onActorRemoved(Actor removed) {
        if (removed instanceof Orb) {
            Orb orb = (Orb)removed;
            this.orbs.remove(orb);
            orb.speedListeners.remove(this);
            this.recalculate();
        }

    }

    @Override
    public void onActorAdded(Actor placed) {
        if (placed instanceof Orb) {
            Orb orb = (Orb)placed;
            this.orbs.add(orb);
            orb.speedListeners.add(this);
            this.recalculate();
        }

    }

    public boolean isTracking(Orb orb) {
        return this.trackedOrb == orb;
    }

    @Override
    public void onMeasure(Actor gem, int animDirection, int animationRate) {
        // Any measure event triggers a full recomputation.
        this.recalculate();
    }
}
