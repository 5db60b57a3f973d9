/*
 * Keeps every registered actor in one registry and also files each actor in a per-type registry
 * for combatants, adventurers or wizards. register and remove keep these registries in step and
 * fire the add and remove events. Lookups either scan the full registry with a runtime
 * isAssignableFrom test or go straight to a per-type registry. Monster radius searches reuse
 * single mutable predicate and visitor objects, so these calls must not overlap or nest. Heroes
 * are identified by their health field, which createPlayer sets to the player id and findHero
 * compares.
 */
package game.world;

import app.content.Adventurer;
import app.items.BaseItem;
import app.model.Actor;
import util.Handler;
import util.Matcher;
import collection.IndexedRegistry;
import game.GameContext;
import game.unit.Combatant;
import java.util.concurrent.atomic.AtomicInteger;
import wizard.Wizard;

public final class EntityManager {
    /**
     * Holds every actor; the three registries below hold only the actors of their type.
     */
    private final IndexedRegistry<Actor> entities = new IndexedRegistry<>();
    private final IndexedRegistry<Combatant> monsters = new IndexedRegistry<>();
    private final IndexedRegistry<Adventurer> tiles = new IndexedRegistry<>();
    private final IndexedRegistry<Wizard> heroes = new IndexedRegistry<>();
    private final RadiusPredicate radiusPredicate = new RadiusPredicate();
    private final RadiusExcludingPredicate excludingPredicate = new RadiusExcludingPredicate();
    private final RadiusVisitor radiusVisitor = new RadiusVisitor();

    /**
     * These static helpers are the lambda bodies passed to the registries; each tests the runtime
     * class with isAssignableFrom, so subclasses of the requested type match as well.
     */
    private static strictfp void forEachOfType(Class type, Handler handler, Actor entity) {
        if (type.isAssignableFrom(entity.getClass())) {
            handler.accept(entity);
        }
    }

    private static strictfp void forEachOfTypeMatching(Class type, Matcher matcher, Handler handler, Actor entity) {
        if (type.isAssignableFrom(entity.getClass()) && matcher.test(entity)) {
            handler.accept(entity);
        }
    }

    private static strictfp void forEachTileInRadius(float cx, float cy, float radius, Handler handler, Adventurer tile) {
        if (tile.isNear(cx, cy, radius)) {
            handler.accept(tile);
        }
    }

    private static strictfp void forEachEntityInRadius(Class type, float cx, float cy, float radius, Handler handler, Actor entity) {
        if (type.isAssignableFrom(entity.getClass()) && entity.isNear(cx, cy, radius)) {
            handler.accept(entity);
        }
    }

    private static strictfp void forEachTileOfType(Class type, Handler handler, Adventurer tile) {
        if (type.isAssignableFrom(tile.getClass())) {
            handler.accept(tile);
        }
    }

    /**
     * The AtomicInteger works as a mutable counter that the lambda in countEntitiesOfType can
     * change.
     */
    private static strictfp void countOfType(Class type, AtomicInteger count, Actor entity) {
        if (type.isAssignableFrom(entity.getClass())) {
            count.incrementAndGet();
        }
    }

    /**
     * The type is checked first, so the matcher only ever receives actors of its own type.
     */
    private static strictfp boolean testEntityOfType(Class type, Matcher matcher, Actor entity) {
        if (type.isAssignableFrom(entity.getClass())) {
            return matcher.test(entity);
        }
        return false;
    }

    /**
     * Removes matching actors from entities by index and from the monster, tile or hero registry. Unlike
     * remove(), it fires no events and does not dispose.
     */
    private strictfp void indexEntity(Class type, Matcher matcher, int index, Actor entity) {
        if (type.isAssignableFrom(entity.getClass()) && matcher.test(entity)) {
            this.entities.removeAt(index);
            // Only the first type that matches in the order Combatant, Adventurer, Wizard is
            // updated, which is the same order register uses.
            if (entity instanceof Combatant) {
                this.monsters.remove((Combatant)entity);
            }
            else if (entity instanceof Adventurer) {
                this.tiles.remove((Adventurer)entity);
            }
            else if (entity instanceof Wizard) {
                this.heroes.remove((Wizard)entity);
            }
        }
    }

    /**
     * The registry is chosen by exact class equality: Combatant.class and Adventurer.class use
     * their own registries, while any other class, including a subclass of Combatant, scans all
     * entities with an assignability test.
     */
    public strictfp <U extends Actor> void forEachInRadius(float centerX, float centerY, float radius, Class<U> type, Handler<U> handler) {
        if (type == Combatant.class) {
            // Monsters are visited through a reused visitor instead of a new lambda per call.
            RadiusVisitor visitor = this.radiusVisitor;
            visitor.centerX = centerX;
            visitor.centerY = centerY;
            visitor.radius = radius;
            // The double cast is needed because U is known to be Combatant only from the equality
            // check above, which the compiler cannot see.
            visitor.handler = (Handler<Combatant>) (Handler) handler;
            this.monsters.forEach(visitor);
            // Clearing the handler after the pass stops the shared visitor from holding on to the
            // caller's handler.
            this.radiusVisitor.handler = null;
        }
        else if (type == Adventurer.class) {
            this.tiles.forEach(tile -> EntityManager.forEachTileInRadius(centerX, centerY, radius, handler, tile));
        }
        else {
            this.entities.forEach(entity -> EntityManager.forEachEntityInRadius(type, centerX, centerY, radius, handler, entity));
        }
    }

    /**
     * Counts by scanning every entity, so the cost grows with the total number of actors, not with
     * the number of matches.
     */
    public strictfp <U extends Actor> int countEntitiesOfType(Class<U> type) {
        AtomicInteger count = new AtomicInteger();
        this.entities.forEach(entity -> EntityManager.countOfType(type, count, entity));
        return count.get();
    }

    public strictfp void remove(Actor entity) {
        // The actor is marked removed before the registries and listeners see the change, and
        // dispose runs last so that both event listeners still get a live actor.
        entity.markRemoved();
        this.entities.remove(entity);
        if (entity instanceof Combatant) {
            this.monsters.remove((Combatant)entity);
        }
        else if (entity instanceof Adventurer) {
            this.tiles.remove((Adventurer)entity);
        }
        else if (entity instanceof Wizard) {
            this.heroes.remove((Wizard)entity);
        }
        entity.collisions.fire(entity);
        GameContext.get().config.entityRemoved.fire(entity);
        entity.dispose();
    }

    public strictfp void unlinkTile(Adventurer tile) {
        // The tile's shape size is used as the hero id, so a hero with that id has to exist
        // whenever the tile holds any item.
        this.unlinkNeighbours(this.findHero(tile.getShapeSize()), tile);
    }

    public strictfp void unlinkNeighbours(Wizard hero, Adventurer tile) {
        // Each non-null item that the tile held goes back into the hero's items by its class
        // definition through addSilently; empty slots are skipped.
        BaseItem[] slots = tile.clearSlots();
        for (BaseItem slot : slots) {
            if (slot == null) continue;
            hero.items.addSilently(slot.getClassDef());
        }
    }

    /**
     * A player joins the game with its 1-based id.
     */
    public strictfp Wizard createPlayer(int id) {
        Wizard player = new Wizard();
        // The id is kept in health, which is the field findHero matches on.
        player.health = id;
        this.register(player);
        return player;
    }

    public strictfp void register(Actor entity) {
        // The actor goes into the full registry and then into only the first matching per-type
        // registry (Combatant, Adventurer, Wizard); after that the entityAdded event fires,
        // followed by the actor's physics event.
        this.entities.add(entity);
        if (entity instanceof Combatant) {
            this.monsters.add((Combatant)entity);
        }
        else if (entity instanceof Adventurer) {
            this.tiles.add((Adventurer)entity);
        }
        else if (entity instanceof Wizard) {
            this.heroes.add((Wizard)entity);
        }
        GameContext.get().config.entityAdded.fire(entity);
        entity.physics.fire(entity);
    }

    public strictfp void removeTile(Adventurer tile) {
        // From version 29 the tile is marked removed before its items are unlinked; remove marks
        // it again in every version.
        if (GameContext.get().version >= 29) {
            tile.markRemoved();
        }
        this.unlinkTile(tile);
        this.remove(tile);
    }

    /**
     * Returns the first monster in registry order within range, not the nearest one; the predicate
     * fields are overwritten on every call.
     */
    public strictfp Combatant findMonsterInRadius(float centerX, float centerY, float range) {
        RadiusPredicate predicate = this.radiusPredicate;
        predicate.centerX = centerX;
        predicate.centerY = centerY;
        predicate.radius = range;
        return this.monsters.findFirst(predicate);
    }

    /**
     * excluded must not be null, because it is iterated directly; an empty array excludes nothing.
     */
    public strictfp Combatant findMonsterInRadiusExcluding(float centerX, float centerY, float range, Combatant[] excluded) {
        RadiusExcludingPredicate predicate = this.excludingPredicate;
        predicate.centerX = centerX;
        predicate.centerY = centerY;
        predicate.radius = range;
        predicate.excluded = excluded;
        return this.monsters.findFirst(predicate);
    }

    private static strictfp boolean isTileInRadius(float cx, float cy, float radius, Adventurer tile) {
        return tile.isNear(cx, cy, radius);
    }

    /**
     * A tile matches only when its shape size, column and row are all exactly equal to the given
     * values.
     */
    private static strictfp boolean isTileAt(int size, int col, int row, Adventurer tile) {
        return tile.getShapeSize() == size && tile.getPosX() == col && tile.getPosY() == row;
    }

    private static strictfp boolean isAssignableTo(Class type, Actor entity) {
        return type.isAssignableFrom(entity.getClass());
    }

    private static strictfp boolean matchesTypeAndPredicate(Class type, Matcher matcher, Actor entity) {
        return type.isAssignableFrom(entity.getClass()) && matcher.test(entity);
    }

    private static strictfp boolean isOfTypeWithId(Class type, int id2, Actor entity) {
        return type.isAssignableFrom(entity.getClass()) && entity.getShapeSize() == id2;
    }

    /**
     * Short-circuiting means the matcher runs only for actors that already passed the type, size
     * and position checks.
     */
    private static strictfp boolean isOfTypeWithCoords(Class type, int id2, int col, int row, Matcher matcher, Actor entity) {
        return type.isAssignableFrom(entity.getClass()) && entity.getShapeSize() == id2 && entity.getPosX() == col && entity.getPosY() == row && matcher.test(entity);
    }

    private static strictfp boolean hasHeroId(int id2, Wizard hero) {
        return hero.health == id2;
    }

    private static strictfp boolean isOfType(Class type, Actor entity) {
        return type.isAssignableFrom(entity.getClass());
    }

    public strictfp <U extends Actor> U findFirstMatching(Class<U> type, Matcher<U> matcher) {
        return (U)this.entities.findFirst(entity -> EntityManager.matchesTypeAndPredicate(type, matcher, entity));
    }

    public strictfp <U extends Actor> void forEachOfTypeWith(Class<U> type, Handler<U> handler) {
        this.entities.forEach(entity -> EntityManager.forEachOfType(type, handler, entity));
    }

    public strictfp <U extends Actor> void forEachMatchingOfType(Class<U> type, Matcher<U> matcher, Handler<U> handler) {
        this.entities.forEach(entity -> EntityManager.forEachOfTypeMatching(type, matcher, handler, entity));
    }

    public strictfp void forEachEntity(Handler<Actor> handler) {
        this.entities.forEach(handler);
    }

    public strictfp void forEachMonster(Handler<Combatant> handler) {
        this.monsters.forEach(handler);
    }

    public strictfp <U extends Adventurer> void forEachTileOfTypeWith(Class<U> type, Handler<U> handler) {
        this.tiles.forEach(tile -> EntityManager.forEachTileOfType(type, handler, tile));
    }

    public strictfp void forEachTile(Handler<Adventurer> handler) {
        this.tiles.forEach(handler);
    }

    public strictfp void forEachHero(Handler<Wizard> handler) {
        this.heroes.forEach(handler);
    }

    /**
     * Returns the first hero whose health equals the id; the != null checks in this class rely on
     * findFirst giving null when nothing matches.
     */
    public strictfp Wizard findHero(int id2) {
        return this.heroes.findFirst(hero -> EntityManager.hasHeroId(id2, hero));
    }

    public strictfp int countHeroes() {
        return this.heroes.size();
    }

    public strictfp boolean hasEntityOfType(Class<? extends Actor> type) {
        return this.entities.findFirst(entity -> EntityManager.isOfType(type, entity)) != null;
    }

    public strictfp <T extends Actor> boolean hasEntityMatching(Class<T> type, Matcher<T> matcher) {
        return this.entities.findFirst(entity -> EntityManager.testEntityOfType(type, matcher, entity)) != null;
    }

    public strictfp <U extends Actor> void indexEntities(Class<U> type, Matcher<U> matcher) {
        EntityManager self = this;
        // self captures this for the lambda; removals happen while forEachIndexed is still walking
        // the registry, using the index it supplies.
        this.entities.forEachIndexed((index, entity) -> self.indexEntity(type, matcher, index, entity));
    }

    public strictfp <U extends Actor> boolean hasAnyEntityOfType(Class<U> type) {
        return this.findFirstOfType(type) != null;
    }

    public strictfp Adventurer findTileInRadius(float centerX, float centerY, float radius) {
        // Unlike the other lookups, this one passes the shared game random source to findFirst.
        return this.tiles.findFirst(tile -> EntityManager.isTileInRadius(centerX, centerY, radius, tile), GameContext.get().random);
    }

    public strictfp Adventurer findTileAt(int size, int column, int row) {
        return this.tiles.findFirst(tile -> EntityManager.isTileAt(size, column, row, tile));
    }

    public strictfp <U extends Actor> U findFirstOfType(Class<U> type) {
        return (U)this.entities.findFirst(entity -> EntityManager.isAssignableTo(type, entity));
    }

    public strictfp <U extends Actor> U findFirstOfTypeWithId(Class<U> type, int id2) {
        return (U)this.entities.findFirst(entity -> EntityManager.isOfTypeWithId(type, id2, entity));
    }

    public strictfp <U extends Actor> U findFirstOfTypeAt(Class<U> type, int size, int col, int row, Matcher<U> matcher) {
        return (U)this.entities.findFirst(entity -> EntityManager.isOfTypeWithCoords(type, size, col, row, matcher, entity));
    }

    /**
     * Its fields are set by forEachInRadius before each pass over the monsters.
     */
    private static final class RadiusVisitor
    implements Handler<Combatant> {
        public float radius;
        public Handler<Combatant> handler;
        public float centerX;
        public float centerY;

        @Override
        public strictfp void accept(Combatant target) {
            if (target.isNear(this.centerX, this.centerY, this.radius)) {
                this.handler.accept(target);
            }
        }
    }

    private static final class RadiusExcludingPredicate
    implements Matcher<Combatant> {
        public float radius;
        public Combatant[] excluded;
        public float centerX;
        public float centerY;

        private strictfp boolean containsEntity(Combatant[] pool, Combatant target) {
            for (Combatant entity : pool) {
                // Exclusion is by identity, so an equal but distinct Combatant object is not
                // excluded.
                if (entity != target) continue;
                return true;
            }
            return false;
        }

        @Override
        public strictfp boolean test(Combatant target) {
            // The distance test runs first, so the excluded array is scanned only for monsters
            // within range.
            return target.isNear(this.centerX, this.centerY, this.radius) && !this.containsEntity(this.excluded, target);
        }
    }

    private static final class RadiusPredicate
    implements Matcher<Combatant> {
        public float radius;
        public float centerX;
        public float centerY;

        @Override
        public strictfp boolean test(Combatant target) {
            return target.isNear(this.centerX, this.centerY, this.radius);
        }
    }
}
