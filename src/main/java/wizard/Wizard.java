/*
 * Holds a player wizard's saved state (resources, stashes, level, experience) and its transient
 * runtime state, such as unlock sets and counters. The counter and total updaters change a field
 * first and then fire the matching signal with the wizard. For experience and progress the signal
 * also gets the old and new totals. Unlock checks dispatch on a UnitHolder's runtime class to one
 * of four EnumSets. Available research combines the tower and potion stashes, and hashInto folds
 * the non-transient state into a hash.
 */
package wizard;

import java.util.EnumSet;

import com.badlogic.gdx.utils.IntMap;

import achievement.Quest;

import cards.CardDustType;
import app.content.Monster;
import app.events.DropSignal;
import events.ExperienceSignal;
import app.events.FatigueSignal;
import app.events.HideSignal;
import app.events.JoinSignal;
import app.events.MeasureSignal;
import app.events.ScrollSignal;
import app.events.ZoneSignal;
import app.events.ZoomSignal;
import app.hash.HashBuilder;
import app.items.AchievementId;
import app.items.BaseItem;
import app.model.Actor;

import game.ArmorWeight;
import game.Kind;
import game.UnitHolder;
import game.ability.Ability;

import inventory.ItemStash;
import inventory.Stash;

public strictfp class Wizard extends Actor {
    public int health;
    /**
     * Fired by addProgress with the old and new progress.
     */
    public final ZoomSignal healthTracker = new ZoomSignal();
    public long gold;
    public final HideSignal goldTracker = new HideSignal();
    public float progress;
    public long gems;
    public final inventory.TowerStash towers = new inventory.TowerStash();
    public final ItemStash items = new ItemStash();
    public final inventory.PotionStash potions = new inventory.PotionStash();
    /**
     * Starts at 1.0 in the constructor; Archmage adds to it when it is given an owner.
     */
    public double spellBonus;
    /**
     * Gates addAbility: a WizardClass whose required level is above this value is dropped.
     */
    public int level;
    public long experience;
    public long mana;
    public final MeasureSignal manaTracker = new MeasureSignal();
    public final ExperienceSignal experienceTracker = new ExperienceSignal();
    public String wizardName;
    public float bonusPower;
    public int spellSlots;
    public int stars;
    public final FatigueSignal fatigueTracker = new FatigueSignal();
    public final DropSignal stanceTracker = new DropSignal();
    public final ZoneSignal queueTracker = new ZoneSignal();
    public final JoinSignal actionTracker = new JoinSignal();
    public final ScrollSignal equipmentTracker = new ScrollSignal();
    /**
     * Transient fields are skipped by Java serialization and left out of hashInto.
     */
    public transient double spellPower;
    public transient Monster activeSpell;
    public transient double magicRate;
    public transient Monster secondarySpell;
    public transient long turnTimer;
    public transient Monster tertiarySpell;
    public transient double fatigueRate;
    public transient long remainingTurns;
    /**
     * The hero this wizard plays with.
     */
    public transient app.challenge.Deity type;
    public transient EnumSet<app.challenge.Deity> masteries;
    public transient EnumSet<Monster> spells;
    public transient EnumSet<CardDustType> researches;
    public transient EnumSet<AchievementId> achievements;
    /**
     * Grows only by the positive amounts passed to addExperience.
     */
    public transient long pendingExperience;
    public transient int completedCount;
    public transient int queuedCount;
    public transient int availableActions;
    /**
     * Elements the wizard may still gain from research cards.
     */
    public transient int remainingArmorWeights;
    /**
     * Items that take a slot of the wizard, by slot (BaseItem.getSlotIndex), while a tower holds
     * them.
     */
    public final transient IntMap<BaseItem> slots = new IntMap<>();

    /**
     * Maps the four researchable weights to their research card; any other weight gives null,
     * which availableResearch skips.
     */
    private CardDustType researchFor(ArmorWeight weight) {
        switch (weight) {
            case Darkness:
                return CardDustType.ResearchDarkness;
            case Metropolis:
                return CardDustType.ResearchMetropolis;
            case Nature:
                return CardDustType.ResearchNature;
            case Light:
                return CardDustType.ResearchLight;
            default:
                return null;
        }
    }

    /**
     * Defaults are level 1, 4 spell slots, 7 actions, progress and spellBonus of 1.0, and empty
     * unlock sets; the wizard also passes itself to setWizard.
     */
    public Wizard() {
        wizardName = "Unknown Wizard";
        progress = 1.0f;
        spellBonus = 1.0;
        level = 1;
        spellSlots = 4;
        masteries = EnumSet.noneOf(app.challenge.Deity.class);
        spells = EnumSet.noneOf(Monster.class);
        researches = EnumSet.noneOf(CardDustType.class);
        achievements = EnumSet.noneOf(AchievementId.class);
        availableActions = 7;
        setWizard(this);
    }

    public void completeOne() {
        // With nothing queued this does nothing and fires no signal; otherwise one item moves from
        // queued to completed.
        if (this.queuedCount > 0) {
            this.queuedCount--;
            this.completedCount++;
            this.queueTracker.fire(this);
        }
    }

    public void addExperience(long amount) {
        final long total = this.experience + amount;
        this.experience = total;
        // Negative amounts lower experience but never pendingExperience. With 100 experience and
        // an amount of 20, the tracker gets 100 and 120, and pending grows by 20.
        if (amount > 0L) {
            this.pendingExperience += amount;
        }
        this.experienceTracker.fire(this, total - amount, total);
    }

    public void addProgress(final float amount) {
        final float total = this.progress + amount;
        this.progress = total;
        this.healthTracker.fire(this, total - amount, total);
    }

    /**
     * Looks up the quest ability of the given class and adds one to its progress; if there is no
     * such ability, nothing happens.
     */
    public void triggerSpell(final Class<? extends Quest> clazz) {
        final Quest ability;
        if ((ability = this.findAbility(clazz)) != null) {
            ability.addProgress(1);
        }
    }

    public EnumSet<CardDustType> availableResearch() {
        final EnumSet<CardDustType> available = EnumSet.noneOf(CardDustType.class);
        // A research is offered only for a weight that the tower stash does not allow, that has a
        // research card, and whose card the potion stash does not already hold.
        for (final ArmorWeight armorWeight : ArmorWeight.all()) {
            if (!this.towers.isAllowedType(armorWeight)) {
                final CardDustType research;
                if ((research = this.researchFor(armorWeight)) != null && !this.potions.isHeld(research)) {
                    available.add(research);
                }
            }
        }
        return available;
    }

    /**
     * The Tower, Item and Potion kinds map to their stashes; any other kind returns null.
     */
    public Stash collectionFor(final Kind kind) {
        Stash stash;
        if (kind == Kind.Tower) {
            stash = this.towers;
        }
        else if (kind == Kind.Item) {
            stash = this.items;
        }
        else if (kind == Kind.Potion) {
            stash = this.potions;
        }
        else {
            stash = null;
        }
        return stash;
    }

    public boolean hasUnlocked(final UnitHolder unitHolder) {
        final Class<? extends UnitHolder> type;
        // Compares the exact runtime class, picks the matching EnumSet, and returns false for any
        // other type.
        if ((type = unitHolder.getClass()) == AchievementId.class) {
            return this.achievements.contains(unitHolder);
        }
        if (type == Monster.class) {
            return this.spells.contains(unitHolder);
        }
        if (type == CardDustType.class) {
            return this.researches.contains(unitHolder);
        }
        return type == app.challenge.Deity.class && this.masteries.contains(unitHolder);
    }

    public void spendAction() {
        // There is no check here: the count goes down by one and actionTracker fires on every
        // call.
        --this.availableActions;
        this.actionTracker.fire(this);
    }

    @Override
    public String getDisplayName() {
        return wizardName;
    }

    @Override
    public void addAbility(final Ability ability) {
        // Wizard classes are only taken on once the wizard has reached their required level
        if (ability instanceof WizardClass) {
            final int level = this.level;
            final WizardClass wizardClass = (WizardClass) ability;
            // For example, Archmage needs level 18, so a level 10 wizard ignores it without any
            // error.
            if (level < wizardClass.getRequiredLevel()) {
                return;
            }
        }
        super.addAbility(ability);
    }

    @Override
    public void hashInto(final HashBuilder hashBuilder) {
        // Actor state goes in first, then the three stashes and the scalar fields in a fixed
        // order; the transient fields, the trackers and the name are not included.
        super.hashInto(hashBuilder);
        hashBuilder.putHashable(this.towers);
        hashBuilder.putHashable(this.items);
        hashBuilder.putHashable(this.potions);
        hashBuilder.putInt(this.health);
        hashBuilder.putLong(this.gold);
        hashBuilder.putFloat(this.progress);
        hashBuilder.putLong(this.gems);
        hashBuilder.putDouble(this.spellBonus);
        hashBuilder.putInt(this.level);
        hashBuilder.putLong(this.experience);
        hashBuilder.putFloat(this.bonusPower);
        hashBuilder.putInt(this.spellSlots);
        hashBuilder.putInt(this.stars);
    }
}
