package app.model;

import app.events.CollisionSignal;
import app.events.HoverSignal;
import app.events.SaveSignal;
import app.events.SpeedController;
import app.events.SubmitSignal;
import app.hash.HashBuilder;
import app.hash.Hashable;
import collection.IndexedRegistry;
import java.util.function.Supplier;
import util.Handler;
import game.ability.Ability;
import game.ability.BaseAbility;
import game.ability.StackingAbility;
import wizard.Wizard;

/**
 * Holds a position, a wizard and a registry of abilities; once disposed, the registry is null and
 * most methods throw NullPointerException.
 */
public abstract class Actor implements Hashable {
    public final SubmitSignal physics = new SubmitSignal();
    public final CollisionSignal collisions = new CollisionSignal();
    public final HoverSignal addedAbilities = new HoverSignal();
    public final SaveSignal removedAbilities = new SaveSignal();
    public final SpeedController speedController = new SpeedController();
    public transient ActorController controller;
    public transient boolean visible;
    /**
     * Set once any channeled ability is attached and never cleared, even when that ability is
     * removed.
     */
    private transient boolean hasTimedAbilities;
    private transient boolean removed;
    private IndexedRegistry<Ability> abilities = new IndexedRegistry<>();
    private Wizard wizard;
    private float posX, posY;

    strictfp
    private <T extends Ability> T createAbility (Class<T> cls) {
        try {
            // The class needs a no-argument constructor; any failure, including one thrown while
            // attaching, is wrapped in a RuntimeException.
            T ready = cls.getDeclaredConstructor().newInstance();

            attachAbility(ready);

            return ready;
        } catch (Throwable err) {
            throw new RuntimeException("Failed to initialize ability " + cls, err);
        }
    }

    strictfp
    private void attachAbility (Ability ability) {
        if (!hasTimedAbilities && ability.isChanneled()) {
            hasTimedAbilities = true;
        }

        // The ability is stored before attach and the signal, so handlers already find it in the
        // registry.
        abilities.add(ability);

        ability.attach(this);
        addedAbilities.fire(ability);
    }

    strictfp
    private void disposeAbilityAt (int i, Ability ability) {
        // Unlike removeAbility, this fires no removedAbilities signal.
        ability.detach();

        abilities.removeAt(i);
    }

    strictfp
    private void removeAbility (Ability ability) {
        abilities.remove(ability);

        ability.detach();

        // Fired after detach, so handlers receive an ability with no actor.
        removedAbilities.fire(ability);
    }

    strictfp
    public void addAbility (Ability ability) {
        // A stacking instance passed in is never attached itself; only its class is used to find
        // or create one instance and add a stack.
        if (ability instanceof StackingAbility) {
            obtainStackingAbility(((StackingAbility) ability).getClass());
        } else {
            attachAbility(ability);
        }
    }

    /**
     * Finds or creates a StackingAbility of the given class and adds one stack to it.
     *
     * @param abilityClass class of the StackingAbility
     * @param <T> bound type
     * @return found or created StackingAbility instance
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends StackingAbility> T obtainStackingAbility (Class<T> abilityClass) {
        // Exact class match, so a subclass instance is not reused.
        T ready = (T) abilities.find(a -> matchesClass(abilityClass, a));

        if (ready == null) {
            ready = createAbility(abilityClass);
        }

        // A newly created instance has already been attached and announced before it gets its
        // first stack.
        ready.addStack();

        return ready;
    }

    /**
     * Creates an ability of the specified class and assigns it an owner. If that ability is present, then it is simply returned.
     *
     * @param owner an instance of some class that will be associated with the ability
     * @param abilityCls target ability
     * @param <T> bound type
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends BaseAbility> T obtainBoundAbility (Object owner, Class<T> abilityCls) {
        // Returns null after dispose instead of throwing.
        if (isDisposed()) {
            return null;
        }

        T ready = (T) abilities.find(a -> matchesClassAndOwner(abilityCls, owner, a));

        if (ready == null) {
            ready = createAbility(abilityCls);

            // The owner is set after attach, so attach and addedAbilities handlers see no owner
            // yet.
            ready.setData(owner);
        }

        return ready;
    }

    strictfp
    @SuppressWarnings("unchecked")
    public <T extends BaseAbility> T obtainBoundAbilityOrCreate (Object owner, Class<T> abilityCls, Supplier<T> factory) {
        if (isDisposed()) {
            return null;
        }

        T ready = (T) abilities.find(a -> matchesClassAndTarget(abilityCls, owner, a));

        if (ready == null) {
            // Later lookups find this instance only if the factory returns exactly abilityCls.
            ready = factory.get();

            attachAbility(ready);

            ready.setData(owner);
        }

        return ready;
    }

    strictfp
    public void dispose () {
        abilities.forEachIndexed((i, a) -> this.disposeAbilityAt(i, a));
        // From here on isDisposed is true.
        abilities = null;
    }

    strictfp
    public int getShapeSize () {
        // 0 when no wizard is set.
        return wizard == null ? 0 : wizard.health;
    }

    /**
     * Removes the ability of the specified class.
     *
     * @param abilityCls target ability
     * @param <T> ability type
     * @return collected ability. Null if not found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends Ability> T takeAbility (Class<T> abilityCls) {
        // The class must match exactly; a stacking ability is removed outright with all its
        // stacks, unlike removeAbilityInstance.
        Ability e = abilities.find(a -> matchesClassExactly(abilityCls, a));

        if (e != null) {
            removeAbility(e);
        }

        return (T) e;
    }

    @Override
    strictfp
    public void hashInto (HashBuilder builder) {
        // Only the position feeds the hash; abilities and wizard do not.
        builder.putFloat(getPosX());
        builder.putFloat(getPosY());
    }

    /**
     * Removes the ability of the specified class bound to the specified owner.
     *
     * @param abilityCls target ability
     * @param owner target ability owner
     * @param <T> class to look for
     * @return collected ability. Null if not found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends Ability> T takeBoundAbility (Class<T> abilityCls, Object owner) {
        // Matches subclasses as well, unlike removeBoundAbility, which needs the exact class.
        Ability e = findBoundAbility(abilityCls, owner);

        if (e != null) {
            removeAbilityInstance(e);
        }

        return (T) e;
    }

    strictfp
    public void removeAbilityInstance (Ability ability) {
        if (ability instanceof StackingAbility) {
            // This releases one stack from whichever instance of that exact class is registered.
            releaseAbility(((StackingAbility) ability).getClass());
        } else {
            removeAbility(ability);
        }
    }

    /**
     * Removes one stack from an a StackingAbility instance or deletes the instance if the number of stacks reaches 0.
     *
     * @param abilityCls ability class
     * @param <T> any StackingAbility
     * @return the StackingAbility instance. Null, if the StackingAbility has not been found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends StackingAbility> T releaseAbility (Class<T> abilityCls) {
        T ready = (T) abilities.find(a -> matchesClassStrict(abilityCls, a));

        if (ready != null) {
            ready.removeStack();

            // "<= 0" also removes it if more stacks were released than added.
            if (ready.getStacks() <= 0) {
                removeAbility(ready);
            }
        }

        return ready;
    }

    /**
     * Removes an ability of the specified class assigned to the specified owner.
     *
     * @param subject target ability owner
     * @param abilityCls target ability
     * @param <T> bound class
     * @return removed instance. Null if not found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <T extends BaseAbility> T removeBoundAbility (Object subject, Class<T> abilityCls) {
        // The owner is compared by identity, not equals.
        T ability = (T) abilities.find(a -> matchesClassAndBindingExact(abilityCls, subject, a));

        if (ability != null) {
            removeAbility(ability);
        }

        return ability;
    }

    strictfp
    public <T extends StackingAbility> void finishAbility (T ability) {
        // Removed regardless of how many stacks it held.
        ability.clearStacks();

        removeAbility(ability);
    }

    public abstract String getDisplayName ();

    strictfp
    public Wizard getWizard () {
        return wizard;
    }

    public final strictfp
    float getPosX () {
        return posX;
    }

    public final strictfp
    float getPosY () {
        return posY;
    }

    strictfp
    public <A extends Ability> boolean hasAbility (Class<A> abilityCls) {
        return findAbility(abilityCls) != null;
    }

    strictfp
    public boolean isTimed () {
        return hasTimedAbilities;
    }

    strictfp
    public boolean isDisposed () {
        return abilities == null;
    }

    public strictfp
    boolean isNear (float x, float y, float range) {
        // Both sides are rounded first, so 0.4 and 0.6 count as 1 apart; the area checked is a
        // square, not a circle.
        return StrictMath.abs(StrictMath.round(posX) - StrictMath.round(x)) <= range
                && StrictMath.abs(StrictMath.round(posY) - StrictMath.round(y)) <= range;
    }

    public final strictfp
    boolean isNearOther (Actor other, float range) {
        return isNear(other.getPosX(), other.getPosY(), range);
    }

    public strictfp
    boolean isRemoved () {
        return removed;
    }

    strictfp
    public void applyEffect (Handler<Ability> abilityHandler) {
        abilities.forEach(abilityHandler);
    }

    strictfp
    public void markRemoved () {
        removed = true;
    }

    strictfp
    private static boolean matchesClass (Class<? extends Ability> cls, Ability a) {
        return a.getClass() == cls;
    }

    strictfp
    private static boolean matchesClassAndOwner (Class<? extends Ability> cls, Object owner, Ability a) {
        // The owner is compared by identity, so an equal but distinct object does not match.
        return a.getClass() == cls && a.getData() == owner;
    }

    strictfp
    private static boolean matchesClassAndTarget (Class<? extends Ability> cls, Object target, Ability a) {
        return a.getClass() == cls&& a.getData() == target;
    }

    strictfp
    private static boolean isAssignableTo (Class<? extends Ability> cls, Ability a) {
        return cls.isAssignableFrom(a.getClass());
    }

    strictfp
    private static boolean isAssignableAndBound (Class<? extends Ability> cls, Object owner, Ability a) {
        return cls.isAssignableFrom(a.getClass()) && a.getData() == owner;
    }

    strictfp
    private static boolean matchesClassExactly (Class<? extends Ability> cls, Ability a) {
        return a.getClass() == cls;
    }

    strictfp
    private static boolean matchesClassStrict (Class<? extends Ability> cls, Ability a) {
        return a.getClass() == cls;
    }

    strictfp
    private static boolean matchesClassAndBindingExact (Class<? extends Ability> cls, Object data, Ability a) {
        return a.getClass() == cls && a.getData() == data;
    }

    public strictfp
    void setWizard (Wizard wizard) {
        this.wizard = wizard;
    }

    public final strictfp
    void setPosX (float x) {
        this.posX = x;
    }

    public final strictfp
    void setPosY (float y) {
        this.posY = y;
    }

    strictfp
    public void applyTimeScale (float dT) {
        speedController.setTimeScale(dT);
    }

    /**
     * Finds an ability of the specified class.
     *
     * @param cls target ability
     * @param <A> ability type
     * @return found ability, null if not found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <A extends Ability> A findAbility (Class<A> cls) {
        return (A) abilities.find(a -> isAssignableTo(cls, a));
    }

    /**
     * Finds an ability of the specified class assigned to the specified target.
     *
     * @param cls target ability
     * @param target target ability owner
     * @param <A> class to look for
     * @return found ability, null if not found
     */
    strictfp
    @SuppressWarnings("unchecked")
    public <A extends Ability> A findBoundAbility (Class<A> cls, Object target) {
        return (A) abilities.find(a -> isAssignableAndBound(cls, target, a));
    }

    public strictfp
    float getSpeed () {
        return 1;
    }
}
