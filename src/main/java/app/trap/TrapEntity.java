package app.trap;

import app.content.Adventurer;
import damage.DamageCalculator;
import game.GameContext;
import game.unit.Combatant;
import game.world.EntityManager;

/** Tower-kind entity that gathers hits each tick and releases them against a target. */
public strictfp class TrapEntity extends StatefulMob {

    /** Calculator used to roll and apply damage. */
    private final DamageCalculator resolver;
    /** Entity manager the trap removes itself from after firing. */
    private final EntityManager events;
    /** Version gating buffering behaviour. */
    private final int version;
    /** Hits queued to apply when the trap fires, below version 13. */
    private final DamageCalculator.HitList pendingBatch = new DamageCalculator.HitList();
    /** Result accumulating hits before the trap fires, from version 13 on. */
    private final DamageCalculator.HitResult accumulator = new DamageCalculator.HitResult();
    /** Adventurer responsible for the trap. */
    private final Adventurer owner;

    /**
     * Creates a new trap entity for the given owner.
     *
     * @param owner adventurer who controls the trap
     */
    public TrapEntity(Adventurer owner) {
        // The version is copied once, so later changes to the shared context do not switch this
        // trap's mode.
        this.resolver = GameContext.get().damageCalculator;
        this.events = GameContext.get().entityManager;
        this.version = GameContext.get().version;
        this.owner = owner;
        // The tracker fires the trap as soon as a combatant is picked up.
        addAbility(new TrapFactory());
    }

    @Override
    public void tick() {
        super.tick();

        var hit = resolver.rollHits(owner);
        // From version 13, rolls merge into one hit: damage is summed and the hit count keeps the
        // maximum. For example, rolls (10,2) and (5,3) become (15,3).
        if (version >= 13) {
            accumulator.damage += hit.damage;
            accumulator.hits = StrictMath.max(accumulator.hits, hit.hits);
        } else {
            // Earlier versions keep each roll and apply them one at a time when fired.
            pendingBatch.add(hit);
        }
    }

    /**
     * Triggers the stored hits against the given target.
     *
     * @param target combatant to hit
     */
    public void applyTrap(Combatant target) {
        // Either way, every hit is applied before the trap is removed from the entity manager.
        if (version >= 13) {
            resolver.apply(this, owner, target, accumulator.damage, accumulator.hits, true);
        } else {
            for (int i = 0; i < pendingBatch.size(); i++) {
                var hit = pendingBatch.get(i);
                resolver.apply(this, owner, target, hit.damage, hit.hits, true);
            }
        }

        events.remove(this);
    }

    /**
     * Returns the adventurer who owns the trap.
     *
     * @return owning adventurer
     */
    public Adventurer getOwner() {
        return owner;
    }

    @Override
    public String getDisplayName() {
        return "trap";
    }

}
