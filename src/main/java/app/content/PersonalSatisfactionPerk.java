/*
 * An auto-cast perk that joins its owner's listeners while attached and gives the owner 4 through
 * the damage resolver's heal on each onHide call. setOwner adds it to the listeners and onRemove
 * takes it out, so it hears events only while attached.
 */
package app.content;

import app.events.HideListener;
import damage.DamageResolver;
import game.GameContext;
import game.ability.Ability;
import game.unit.Combatant;

/**
 * Whenever Black Widow kills a seduced creep, she gains 4 experience
 */
public class PersonalSatisfactionPerk extends Ability <Adventurer> implements HideListener {
    /**
     * This value is read from GameContext when the perk is built, so the context must be ready
     * before construction.
     */
    private final DamageResolver experienceTracker = GameContext.get().damageResolver;

    @Override
    protected strictfp void onRemove (final Adventurer adventurer) {
        adventurer.listeners.remove(this);
        super.onRemove(adventurer);
    }

    @Override
    protected strictfp void setOwner (final Adventurer owner) {
        // super.setOwner runs first, so getOwner() is already set before any onHide can reach this
        // listener.
        super.setOwner(owner);
        owner.listeners.add(this);
    }

    @Override
    public strictfp String getFlavorText () {
        return "Personal Satisfaction";
    }

    @Override
    public strictfp void onHide (final Combatant victim) {
        // The victim is ignored, and every call grants the same 4.
        experienceTracker.heal(getOwner(), 4f);
    }

    @Override
    public strictfp boolean isAutoCast () {
        return true;
    }

    @Override
    public strictfp String getDescription () {
        return "Whenever Black Widow kills a seduced creep, she gains 4 experience.";
    }

    @Override
    public strictfp String getIconName () {
        return "0013_flowers_512";
    }
}
