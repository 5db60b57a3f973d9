/*
 * Keeps the actors of a given type that are within range of the owner, and reports each arrival
 * and departure to the subclass through onTrackAdded and onTrackRemoved. refreshTargets marks
 * every tracked target as not visible. It then asks the entity manager to pass actors of that type
 * within range to accept, which re-marks them or adds new ones. Finally, removeInactive drops
 * those left unmarked. Depending on usesTowerSource, the tracker either binds at once, or waits in
 * the owner's physics and collisions lists until onSubmit binds it. Several steps change with game
 * versions 17, 19 and 20.
 */
package game.ability;

import java.lang.reflect.Array;
import java.util.Arrays;

import app.content.Adventurer;
import app.events.ActorRemovedListener;
import app.events.FocusListener;
import app.events.SubmitListener;
import game.callback.UpdateListener;
import app.items.BaseItem;
import app.model.Actor;
import util.Handler;
import game.GameConfig;
import game.GameContext;
import game.Kind;
import game.unit.Combatant;
import game.world.EntityManager;

public abstract class TargetTracker<S extends Actor, T extends Actor> extends Ability<S> implements UpdateListener, Handler<T>, SubmitListener, ActorRemovedListener, FocusListener {

	/**
	 * Compared with Kind.Tower in usesTowerSource to choose between binding at once and waiting
	 * for onSubmit.
	 */
	private final Kind towerType;
	private final Class<T> targetType;
	private final float baseRange;
	private final GameConfig tracker = GameContext.get().config;
	private final EntityManager grid = GameContext.get().entityManager;
	private final int gameVersion = GameContext.get().version;

	/**
	 * Number of live entries at the front of targets; slots from count onward are null.
	 */
	private int count;
	/**
	 * Null until bindTarget and again after removeAllTargets, which makes refreshTargets return
	 * early.
	 */
	private T[] targets;

	private float range;

	public TargetTracker(Kind id, Class<T> targetType) {
		this(id, targetType, 0);
	}

	private strictfp void addTarget(T target) {
		// Doubles when full; the array starts with 9 slots, so count is at least 9 here, and 9
		// entries grow to 18.
		if (count + 1 > targets.length) {
			targets = Arrays.copyOf(targets, count * 2);
		}
		targets[count++] = target;
		onTrackAdded(target);
	}

	private strictfp boolean containsTarget(T target) {
		for (int i = 0; i < this.count; i++) {
			if (targets[i] == target) return true;
		}
		return false;
	}

	private strictfp void removeAllTargets(S owner) {
		// From version 20, each target is reported removed from the end backwards; earlier
		// versions clear every flag and let removeInactive drop and report them in swap-removal
		// order.
		if (gameVersion >= 20) {
			while (count > 0) {
				onTrackRemoved(targets[--count]);
			}
		} else {
			clearFlags();
			removeInactive();
		}
		// Nulling the array makes any later refreshTargets call return early.
		targets = null;
		count = 0;
		owner.speedController.remove(this);
		if (owner instanceof Adventurer) ((Adventurer)owner).turnEvents.remove(this);
	}

	protected strictfp boolean targetsProjectiles() {
		// True when the target type is Combatant or one of its supertypes; only then does
		// bindTarget register for speed updates.
		return targetType.isAssignableFrom(Combatant.class);
	}

	protected strictfp boolean isValidTarget(T target) {
		return true;
	}

	@Override protected strictfp void setOwner(S owner) {
		super.setOwner(owner);
		// Binding at once uses entity added and removed events from version 17; otherwise the
		// tracker waits in physics and collisions until onSubmit.
		if (this.usesTowerSource()) {
			bindTarget(owner);
			if (gameVersion >= 17) {
				tracker.entityRemoved.add(this);
				tracker.entityAdded.add(this);
			}
		} else {
			owner.physics.add(this);
			owner.collisions.add(this);
		}
	}

	private strictfp void bindTarget(S owner) {
		if (targetsProjectiles()) owner.speedController.add(this);
		// Range-based trackers take the adventurer's initiative as their range and follow changes
		// through turnEvents; the cast relies on isRangeBased having checked the owner type.
		if (isRangeBased()) {
			Adventurer adventurer = (Adventurer)owner;
			adventurer.turnEvents.add(this);
			// setRange refreshes while targets is still null, so that call returns early and the
			// refresh below fills the new array.
			this.setRange(adventurer.getInitiative());
		}
		targets = (T[])Array.newInstance(targetType, 9);
		refreshTargets();
	}

	@Override public strictfp void onUpdate(float delta) {
		refreshTargets();
	}

	private strictfp boolean isRangeBased() {
		// From version 19 the constructor's baseRange decides, before that the current range does;
		// a tracker built with range 0 and later set to 5 is range-based only from version 19 on.
		return (gameVersion >= 19 ? baseRange == 0 : range == 0) && getOwner() instanceof Adventurer;
	}

	@Override public strictfp void accept(T target) {
		// Actors offered after the owner is gone are ignored.
		if (isUnowned()) return;
		if (!isValidTarget(target)) return;
		// Marks the actor as seen in this refresh, so removeInactive keeps it.
		target.visible = true;
		// The linear scan keeps each actor in the list only once.
		if (!containsTarget(target)) {
			this.addTarget(target);
		}
	}

	protected strictfp void forEachTarget(Handler<T> consumer) {
		for (int i = 0; i < this.count; i++) {
			consumer.accept(targets[i]);
		}
	}

	private strictfp void clearFlags() {
		for (int i = 0; i < this.count; i++) {
			targets[i].visible = false;
		}
	}

	private strictfp void removeInactive() {
		// Swap-remove: the last live entry moves into slot i, the tail slot is nulled, and i steps
		// back so the moved entry is checked too; with [A,B,C] and A unmarked, C moves to slot 0
		// and is examined next.
		for (int i = 0; i < this.count; i++) {
			Actor target = targets[i];
			if (!target.visible) {
				int j = --count;
				if (j > i) {
					targets[i] = targets[j];
				}
				targets[j] = null;
				this.onTrackRemoved((T)target); i--;
			}
		}
	}

	protected abstract void onTrackAdded(T target);

	protected abstract void onTrackRemoved(T target);

	public strictfp void setRange(float size) {
		// Only an actual change in range triggers a refresh.
		if (range != size) {
			range = size; refreshTargets();
		}
	}

	public strictfp float getRange() {
		return range;
	}

	public strictfp void refreshTargets() {
		if (targets == null) return;
		clearFlags();
		grid.forEachInRadius(getOwner().getPosX(), getOwner().getPosY(), range, targetType, this);
		removeInactive();
	}

	@Override public strictfp void onActorRemoved(Actor actor) {
		// When the owner leaves, its entity event subscriptions and all targets are released; any
		// other actor of the tracked type leaving only triggers a refresh.
		if (actor == getOwner()) {
			tracker.entityRemoved.remove(this);
			tracker.entityAdded.remove(this);
			removeAllTargets(getOwner());
		} else if (targetType.isAssignableFrom(actor.getClass())) {
			refreshTargets();
		}
	}

	@Override public strictfp void onSubmit(Actor actor) {
		// Submitting the owner switches the tracker from waiting in physics and collisions to
		// active tracking, subscribing to entity events whatever the version.
		if (actor == getOwner()) {
			actor.physics.remove(this);
			actor.collisions.remove(this);
			tracker.entityRemoved.add(this);
			tracker.entityAdded.add(this);
			bindTarget(getOwner());
		} else if (targetType.isAssignableFrom(actor.getClass())) {
			refreshTargets();
		}
	}

	@Override protected strictfp void onRemove(S owner) {
		// Every tracked target is reported before the lists are cleared; removing from both
		// registration sets covers either binding mode, and a tracker that never bound has count
		// 0.
		removeAllTargets(owner);
		owner.physics.remove(this);
		owner.collisions.remove(this);
		if (gameVersion >= 17) {
			tracker.entityRemoved.remove(this);
			tracker.entityAdded.remove(this);
		}
		super.onRemove(owner);
	}

	@Override public strictfp void onFocus(Adventurer adventurer) {
		this.setRange(adventurer.getInitiative());
	}

	private strictfp boolean usesTowerSource() {
		// Binds at once unless the kind is Tower, in which case only a BaseItem data source binds
		// at once.
		return towerType != Kind.Tower || getData() instanceof BaseItem;
	}

	public TargetTracker(Kind towerType, Class<T> targetType, float baseRange) {
		this.towerType = towerType;
		this.targetType = targetType;
		this.baseRange = baseRange;
		// The working range starts at baseRange and later changes only through setRange.
		this.range = baseRange;
	}

}
