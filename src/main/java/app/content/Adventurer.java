/*
 * Holds a hero's combat state: equipment slots, damage range, chance rolls, kill tracking and a
 * block of additive stat modifiers. Health and level feed Balance to set strength, and strength in
 * turn sets the damage range. Changes that other code watches go out through the public signal
 * fields, such as slot changes, strength changes, mount changes and kills. Some rules depend on
 * gameVersion, which is read from GameContext at construction, so saved behaviour can be
 * reproduced. All members feed hashInto, which writes a fixed-order digest of the state.
 */
package app.content;

import events.AttackSignal;
import app.events.AttachSignal;
import app.events.CommandSignal;
import app.events.EventSignal;
import app.events.FinishSignal;
import app.events.FocusSignal;
import app.events.GainSignal;
import app.events.HideListener;
import app.events.HideSignal;
import app.events.InputSignal;
import app.events.LoadSignal;
import app.events.MeasureSignal;
import app.events.OutputSignal;
import app.events.PointerSignal;
import app.events.PrepareSignal;
import app.events.RefreshSignal;
import app.events.RestSignal;
import app.events.TouchSignal;
import app.hash.HashBuilder;
import app.items.AchievementId;
import app.items.BaseItem;
import app.maps.Terrain;
import app.model.Actor;
import app.model.Gender;
import app.model.Valued;
import game.ArmorWeight;
import game.Balance;
import game.ElementFilter;
import game.GameConfig;
import game.GameContext;
import game.Rarity;
import game.Unit;
import game.UnitRules;
import game.ability.VikingPerk;
import game.unit.Combatant;
import random.AbstractRandom;
import wizard.Wizard;

/**
 * Base class for heroes with equipment slots and combat stats.
 */
public abstract class Adventurer extends Actor implements Valued, Unit, HideListener {


    /**
     * Kills credited through onHide; compared with the wizard's turnTimer to record the best kill
     * count.
     */
    private int killCount;
    private Gender mount;
    private ArmorWeight bodyType;
    private int stunTurns;
    /**
     * Cached result of scaleSightRange(visibility); refreshed whenever visibility or experience
     * changes, and returned by getValue.
     */
    private transient float sightRange;
    /**
     * Cached max(1, reachBase + reachBonus); refreshed by setReachBase and addReachBonus, so it
     * never drops below 1.
     */
    private transient float initiative;
    /**
     * Filled lazily by getClassDef from the runtime class; transient, so it is rebuilt on first
     * use after deserialization.
     */
    private transient Monster classInfo;

    public final RefreshSignal hitEvents = new RefreshSignal();
    public final CommandSignal moveEvents = new CommandSignal();
    public final AttackSignal attackEvents = new AttackSignal();
    public final HideSignal listeners = new HideSignal();
    public final OutputSignal levelListeners = new OutputSignal();
    public final GainSignal experienceEvents = new GainSignal();
    public final MeasureSignal speedListeners = new MeasureSignal();
    public final FocusSignal turnEvents = new FocusSignal();
    public final PrepareSignal mountListeners = new PrepareSignal();
    public final EventSignal slotListeners = new EventSignal();
    public final RestSignal restEvents = new RestSignal();
    public final InputSignal statusEvents = new InputSignal();
    public final TouchSignal reachListeners = new TouchSignal();
    public final AttachSignal spellEvents = new AttachSignal();
    public final LoadSignal actionEvents = new LoadSignal();
    public final PointerSignal skillEvents = new PointerSignal();
    public final FinishSignal abilityEvents = new FinishSignal();

    private ElementFilter faction;

    private int strength;
    private float health;
    /**
     * Starting level is 99; it changes only through addLevel and feeds Balance.levelFor together
     * with health.
     */
    private int level = 99;
    private float damageMultiplier = 1.0F;
    private float experience = 0;
    /**
     * Starts at Float.MAX_VALUE, so the initial sight range is whatever scaleSightRange yields for
     * an unbounded input.
     */
    private float visibility = Float.MAX_VALUE;
    private float reachBase = 1.0F;
    private float reachBonus = 0.0F;

    private float defense = 0;
    private float minDamage;
    private float maxDamage;
    private float bonusDamage;
    private float bonusHealth;
    /**
     * Base chance for the extra chained hits in expectedDamage; it drops to 80% after each target.
     */
    private float bonusChance = 0.05F;
    /**
     * Fraction of the base damage added per chained target in expectedDamage, weighted by the
     * current chance.
     */
    private float chainFactor = 0.25F;
    private int maxTargets = 1;
    private float shieldMultiplier = 1.0F;
    private float statMultiplier = 1.0F;
    private float intensity = 1.0F;

    private float bonusArmor;
    private float bonusMorale;
    private float speedMultiplier = 1.0F;
    private float hitMultiplier = 1.0F;
    private float rangeMultiplier = 1.0F;
    private float dodgeMultiplier = 1.0F;
    /**
     * Number of rolls rollAttempts may make; values of 1 or less give a single roll.
     */
    private int attempts = 1;
    private float critMultiplier = 1.0F;
    private float fatigueMultiplier = 1.0F;
    private double cooldown;
    private double timeBonus;
    private float goldBonus = 1.0F;

    private float scoreMultiplier = 1.0F;

    private float weaponMultiplier = 1.0F;

    private float healthMultiplier = 1.0F;

    /**
     * Requested slot count; it may go outside 4..6, and getSlotCount clamps it when it is read.
     */
    private int slotCount = 4;
    /**
     * Always has six entries, so indexes 0..5 are valid even when fewer slots are usable; other
     * indexes throw ArrayIndexOutOfBoundsException.
     */
    private final transient BaseItem[] slots = new BaseItem[6];
    protected final GameConfig settings = GameContext.get().config;
    protected final int gameVersion = GameContext.get().version;

    /**
     * Registers this unit on its own hide signal, so firing listeners (as tryActivate does) can
     * reach onHide, then fills both caches from the field defaults. With the defaults the
     * initiative comes out as 1.
     */
    public Adventurer() {
        listeners.add(this);
        updateSightRange();
        updateInitiative();
    }

    protected abstract float getWeaponDamage();

    /**
     * Copies only the usable prefix; entries at or beyond getSlotCount are left out of the copy.
     */
    private strictfp BaseItem[] copySlots() {
        int count = getSlotCount();
        BaseItem[] slotCopy = new BaseItem[count];
        System.arraycopy(slots, 0, slotCopy, 0, count);
        return slotCopy;
    }

    // Rolls up to 'attempts' times, lowering the chance by 20% after each failed roll.
    private strictfp boolean rollAttempts(float threshold) {
        // Example with attempts 3 and threshold 0.5: the rolls are against 0.5, then 0.4, then
        // 0.32, and the first roll below its threshold returns true.
        int count = attempts;
        boolean result = false;
        if (count > 1) {
            for (int i = 0; i < attempts; i++) {
                if (GameContext.get().random.nextFloat() < threshold) {
                    return true;
                }
                threshold *= 0.8f;
            }
            return false;
        }
        return GameContext.get().random.nextFloat() < threshold ? true : result;
    }

    /**
     * Strength is recomputed from the new health and the current level, which can also refresh the
     * damage range through setStrength.
     */
    public strictfp void setHealth(float gold) {
        this.health = gold;
        setStrength(Balance.levelFor(gold, level));
    }

    /**
     * Fires mountListeners only when the value really changes; setting the same mount again is
     * silent.
     */
    public strictfp void setMount(Gender z) {
        if (mount != z) {
            mount = z;
            mountListeners.fire(this);
        }
    }

    /**
     * The old item's effects are removed and it is unequipped before the new item is stored and
     * equipped, so two items' abilities never overlap in one slot. The event carries both items,
     * so listeners can tell an unequip (null new) from an equip (null old).
     */
    public strictfp void setSlot(int slotIndex, BaseItem v, boolean animate) {
        BaseItem oldItem = slots[slotIndex];
        if (oldItem != null) {
            oldItem.applyEffect(this::removeAbilityInstance);
            oldItem.onUnequip(this);
        }
        slots[slotIndex] = v;
        if (v != null) {
            v.applyEffect(this::addAbility);
            v.onEquip(this);
        }
        slotListeners.fire(this, slotIndex, oldItem, v, animate);
    }

    /**
     * The base is the weapon damage times a tier factor. Example: Rare with weapon damage 1.5
     * gives 1.5 * 2000 = 3000. Any tier not listed returns 1, and the product is truncated toward
     * zero.
     */
    public strictfp int getRarityValue() {
        float base;
        float multiplier;
        switch (getData()) {
            case Common:
                base = getWeaponDamage();
                multiplier = 50;
                break;
            case Uncommon:
                base = getWeaponDamage();
                multiplier = 250;
                break;
            case Rare:
                base = getWeaponDamage();
                multiplier = 2000;
                break;
            case Unique:
                base = getWeaponDamage();
                multiplier = 4000;
                break;
            case Legendary:
                base = getWeaponDamage();
                multiplier = 8000;
                break;
            default:
                return 1;
        }
        return (int) (base * multiplier);
    }

    /**
     * Strength is stored before Balance.powerOf(this) runs, so the damage range is built from the
     * new value. Nothing fires when the value is unchanged.
     */
    public strictfp void setStrength(int level) {
        int oldStrength = strength;
        if (level != oldStrength) {
            strength = level;
            updateDamageRange(Balance.powerOf(this));
            speedListeners.fire(this, oldStrength, level);
        }
    }

    /**
     * Counts the given target as a kill of this unit and updates the owner's statistics.
     *
     * @param target the unit that was killed
     */
    @Override
    public strictfp void onHide(Combatant target) {
        GameContext.get().damageResolver.applyLifesteal(this, target, false);
        killCount++;
        Wizard wizard = getWizard();
        if (wizard != null) {
            wizard.remainingTurns += 1L;
            if (killCount > wizard.turnTimer) {
                wizard.turnTimer = killCount;
                wizard.tertiarySpell = getClassDef();
            }
            wizard.goldTracker.fire(target);
        }
        GameContext.get().eventTracker.publish(this, target);
    }

    /**
     * The sight range is refreshed here because scaleSightRange reads getExperienceFactor.
     */
    public strictfp void addExperience(float f) {
        experience += f;
        updateSightRange();
    }

    /**
     * Scans all six array entries, not only the usable ones, and counts items of the given class.
     */
    public strictfp int countSlotsWith(AchievementId id) {
        int count = 0;
        for (BaseItem item : slots) {
            if (item != null && item.getClassDef() == id) {
                count++;
            }
        }
        return count;
    }

    /**
     * The event reports the health before and after the change, read after setHealth has run.
     */
    public strictfp void addHealth(float n) {
        float previous = health;
        setHealth(n + previous);
        experienceEvents.fire(this, previous, health);
    }

    /**
     * Counts over the full six-entry array, including entries beyond getSlotCount.
     */
    public strictfp int countReadySlots() {
        int count = 0;
        for (BaseItem item : slots) {
            if (item != null && item.isTargetable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * When shrinking, items in slots that are no longer usable are unequipped and, if there is an
     * owner, returned to its item store. From version 19 the clearing starts at the first unusable
     * slot. Earlier versions start one slot lower, so the last usable slot is emptied too.
     * Example: going from 5 to 4 slots clears slots 4..5 from version 19, and slots 3..5 before
     * it.
     */
    public strictfp void adjustSlotCount(int delta) {
        this.slotCount += delta;
        if (delta < 0) {
            int start;
            if (this.gameVersion >= 19) {
                start = getSlotCount();
            } else {
                start = getSlotCount() - 1;
            }
            for (int slotIndex = start; slotIndex < 6; slotIndex++) {
                BaseItem oldItem = getSlot(slotIndex);
                if (oldItem != null) {
                    setSlotAt(slotIndex, null);
                    Wizard wizard = getWizard();
                    if (wizard != null) {
                        wizard.items.add2(oldItem.getClassDef(), true);
                    }
                }
            }
        }
        restEvents.fire(this);
    }

    public strictfp void setSlotAt(int slotIndex, BaseItem v) {
        setSlot(slotIndex, v, false);
    }

    @Override
    public strictfp boolean isElite() {
        return true;
    }

    /**
     * The compound assignment stores the new level and passes it on, so strength follows the new
     * level together with the current health.
     */
    public strictfp void addLevel(int n) {
        int newLevel = level += n;
        setStrength(Balance.levelFor(health, newLevel));
    }

    @Override
    public strictfp Monster getClassDef() {
        if (classInfo == null) {
            classInfo = Monster.of(getClass());
        }
        return classInfo;
    }

    /**
     * Fires reachListeners after the bonus is added, so listeners see the new total.
     */
    public strictfp void addGold(float f) {
        this.goldBonus += f;
        reachListeners.fire(this);
    }

    public strictfp boolean hasSlotWith(AchievementId t) {
        for (BaseItem item : slots) {
            if (item != null && item.getClassDef() == t) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the cached initiative and then fires turnEvents, so listeners read the updated
     * value.
     */
    public final strictfp void addReachBonus(float f) {
        this.reachBonus += f;
        updateInitiative();
        turnEvents.fire(this);
    }

    /**
     * The chance is scaled by dodgeMultiplier and capped at 0.8 before rolling. Example: 0.6 with
     * multiplier 1.5 gives 0.9, which is capped to 0.8.
     */
    public strictfp boolean rollDodge(float f) {
        float scaled = f * dodgeMultiplier;
        return rollAttempts(scaled > 0.8F ? 0.8F : scaled);
    }

    public strictfp double expectedDamage() {
        // Base damage is (mean + bonusHealth) * (1 + bonusDamage). Each extra target adds
        // chainFactor * base * min(1, chance), and the chance drops 20% each time. Example: damage
        // range 10..20 with no bonuses, chance 0.05, chain 0.25 and one target gives 15 + 0.25 *
        // 15 * 0.05 = 15.1875.
        double mean = getMeanDamage();
        double bonusHealthD = bonusHealth;
        Double.isNaN(bonusHealthD);
        double bonusDamageD = bonusDamage;
        Double.isNaN(bonusDamageD);
        double total = (mean + bonusHealthD) * (bonusDamageD + 1.0d);
        double chance = bonusChance;
        int targets = getMaxTargets();
        int i = 0;
        double sum = total;
        while (i < targets && chance > 0.0d) {
            double chain = chainFactor;
            Double.isNaN(chain);
            sum += chain * total * StrictMath.min(1.0d, chance);
            chance *= 0.8d;
            i++;
        }
        return sum;
    }

    public strictfp boolean hitCheck(float f, Combatant a) {
        // From version 18 the target's recoil is subtracted first. The result then goes through
        // rollDodge, so it is scaled, capped and retried.
        return rollDodge(gameVersion >= 18 ? f - a.getRecoil() : f);
    }

    public strictfp boolean missCheck(float f, Combatant a) {
        // Uses the same recoil rule as hitCheck, but rolls once against the raw threshold, with no
        // scaling, cap or extra attempts.
        float threshold = gameVersion >= 18 ? f - a.getRecoil() : f;
        return GameContext.get().random.nextFloat() < threshold;
    }

    // Earlier game versions keep their own evasion formulas.
    public strictfp boolean rollEvade(float f) {
        // From version 20, the roll runs against 1 - f / mult when the multiplier is above 1, and
        // against (1 - f) * mult otherwise, and the outcome is inverted. Version 19 inverts
        // rollDodge(1 - f). Older versions succeed when random * dodgeMultiplier <= f.
        int version = gameVersion;
        boolean result = true;
        if (version >= 20) {
            float mult = this.dodgeMultiplier;
            if (mult > 1.0F) {
                return !rollAttempts(1.0F - f / mult);
            }
            return !rollAttempts((1.0F - f) * mult);
        }
        if (version >= 19) {
            return !rollDodge(1.0F - f);
        }
        return !(GameContext.get().random.nextFloat() * this.dodgeMultiplier <= f) ? false : result;
    }

    public strictfp void tryActivate(Combatant target, boolean ranged) {
        // The target must be active and not inactive. It then takes zero damage from this unit,
        // and the hide signal is fired with it.
        if (target.isActive() && !target.isInactive()) {
            target.applyDamage(this, 0d, ranged);
            listeners.fire(target);
        }
    }

    public strictfp void describeBonus(LocalizedText text) {
        text.title = "Custom bonus:";
        text.description = "-";
    }

    public strictfp BaseItem[] clearSlots() {
        // The snapshot is taken before clearing, so callers get the items that were equipped.
        // Clearing runs from the highest usable slot down, and a slot event fires for each one.
        BaseItem[] slotCopy = copySlots();
        for (int i = getSlotCount() - 1; i >= 0; i--) {
            this.setSlotAt(i, null);
        }
        return slotCopy;
    }

    public strictfp BaseItem removeSlotWith(AchievementId t) {
        BaseItem removed;
        // Searches from the highest usable slot down. From version 22 it unequips only the first
        // match and returns it. Earlier versions unequip every match and return null.
        for (int i = getSlotCount() - 1; i >= 0; i--) {
            BaseItem item = slots[i];
            if (item != null && item.getClassDef() == t) {
                removed = slots[i];
                this.setSlotAt(i, null);
                if (this.gameVersion >= 22) {
                    return removed;
                }
            }
        }
        return null;
    }

    public strictfp double computeRange(AbstractRandom random) {
        float low = minDamage;
        float high = maxDamage;
        // An equal range returns directly without using the random source, so no random value is
        // consumed.
        if (low == high) {
            return low;
        }
        return random.nextDoubleInRange(low, high);
    }

    public strictfp void setVisibility(float f) {
        this.visibility = f;
        updateSightRange();
    }

    @Override
    public strictfp void hashInto(HashBuilder b) {
        super.hashInto(b);
        b.putInt(strength);
        b.putFloat(health);
        b.putFloat(damageMultiplier);
        b.putFloat(visibility);
        b.putFloat(experience);
        b.putFloat(reachBase);
        b.putFloat(defense);
        b.putFloat(minDamage);
        b.putFloat(maxDamage);
        b.putFloat(bonusDamage);
        b.putFloat(bonusHealth);
        b.putFloat(bonusChance);
        b.putFloat(chainFactor);
        b.putInt(maxTargets);
        b.putFloat(shieldMultiplier);
        b.putFloat(statMultiplier);
        b.putFloat(intensity);
        b.putFloat(hitMultiplier);
        b.putFloat(bonusArmor);
        b.putFloat(bonusMorale);
        b.putFloat(dodgeMultiplier);
        b.putFloat(critMultiplier);
        b.putFloat(fatigueMultiplier);
        b.putEnum(bodyType);
        b.putEnum(mount);
        b.putEnum(faction);
        b.putFloat(scoreMultiplier);
        b.putFloat(weaponMultiplier);
        b.putDouble(timeBonus);
        b.putDouble(cooldown);
        b.putInt(killCount);
        b.putInt(slotCount);
    }

    /**
     * The range is built as round(f * (1 + defense)) for the maximum and round(f * (1 - defense))
     * for the minimum, and the minimum is floored at 1. Example: f 100 and defense 0.1 give
     * 90..110. With defense 1 or more the minimum becomes 1.
     */
    public strictfp void updateDamageRange(float f) {
        double defenseD = defense;
        Double.isNaN(defenseD);
        double amount = f;
        Double.isNaN(amount);
        maxDamage = StrictMath.round((defenseD + 1.0d) * amount);
        double defenseD2 = defense;
        Double.isNaN(defenseD2);
        Double.isNaN(amount);
        this.minDamage = StrictMath.round(amount * (1.0d - defenseD2));
        if (minDamage <= 0.0F) {
            minDamage = 1.0F;
        }
    }

    private strictfp void updateSightRange() {
        this.sightRange = scaleSightRange(visibility);
    }

    private strictfp void updateInitiative() {
        initiative = StrictMath.max(1.0F, reachBase + reachBonus);
    }

    public strictfp void setReachBase(float v) {
        reachBase = v;
        updateInitiative();
    }

    public strictfp float getCritMultiplier() {
        return healthMultiplier;
    }

    @Override
    public strictfp Rarity getData() {
        return getRarity();
    }

    @Override
    public strictfp String getFaction() {
        return "Casey";
    }

    @Override
    public boolean isBuilding() {
        return UnitRules.isCharmable(this);
    }

    public strictfp ElementFilter getFaction2() {
        return faction;
    }

    @Override
    public String[] getTags() {
        return UnitRules.tagsOf(this);
    }

    public strictfp float getHealth() {
        return health;
    }

    public strictfp float getScoreMultiplier() {
        return scoreMultiplier;
    }

    public strictfp Gender getMount() {
        return mount;
    }

    public strictfp void addBonusHealth(float f) {
        bonusHealth += f;
    }

    public strictfp void setKillCount(int count) {
        killCount = count;
    }

    public strictfp void addBonusDamage(float f) {
        bonusDamage += f;
    }

    public strictfp void addBonusArmor(float f) {
        bonusArmor += f;
    }

    public strictfp int getBonusLevel() {
        return 0;
    }

    public strictfp void setDamageMultiplier(float f) {
        damageMultiplier = f;
    }

    public strictfp int getBonusRank() {
        return 0;
    }

    public strictfp void setCooldown(double value) {
        cooldown = value;
    }

    public strictfp void addBonusMorale(float f) {
        bonusMorale += f;
    }

    // Usable slots are limited to between 4 and 6.
    public strictfp int getSlotCount() {
        int count = slotCount;
        if (count < 4) {
            return 4;
        }
        if (count > 6) {
            return 6;
        }
        return count;
    }

    public strictfp void addBonusChance(float f) {
        bonusChance += f;
    }

    public strictfp BaseItem getSlot(int slotIndex) {
        return slots[slotIndex];
    }

    public strictfp void addChainFactor(float f) {
        chainFactor += f;
    }

    public strictfp float getCritMultiplierValue() {
        return critMultiplier;
    }

    public strictfp void addHitMultiplier(float f) {
        hitMultiplier += f;
    }

    public strictfp void addShieldMultiplier(float f) {
        shieldMultiplier += f;
    }

    public strictfp float getFatigueMultiplier() {
        return fatigueMultiplier;
    }

    public strictfp void addRangeMultiplier(float f) {
        rangeMultiplier += f;
    }

    public strictfp void addStatMultiplier(float f) {
        statMultiplier += f;
    }

    public strictfp int getKillCount() {
        return killCount;
    }

    public strictfp void addIntensity(float f) {
        intensity += f;
    }

    public strictfp int getStrength() {
        return strength;
    }

    public strictfp void addSpeedMultiplier(float f) {
        speedMultiplier += f;
    }

    public strictfp float getDodgeMultiplier() {
        return dodgeMultiplier;
    }

    public strictfp void addStunTurns(int turns) {
        stunTurns += turns;
    }

    public strictfp float getMaxDamage() {
        return maxDamage;
    }

    public strictfp void addHealthMultiplier(float f) {
        healthMultiplier += f;
    }

    public strictfp int getLevel() {
        return level;
    }

    public strictfp float getMinDamage() {
        return minDamage;
    }

    public strictfp void addScoreMultiplier(float f) {
        scoreMultiplier += f;
    }

    public strictfp int getMaxTargets() {
        // Values below 1 read as 1, so expectedDamage always considers at least one chained
        // target.
        int targets = this.maxTargets;
        if (targets < 1) {
            return 1;
        }
        return targets;
    }

    public strictfp void addWeaponMultiplier(float f) {
        weaponMultiplier += f;
    }

    public strictfp float getGoldBonus() {
        return goldBonus;
    }

    public strictfp float getWeaponMultiplier() {
        return weaponMultiplier;
    }

    public strictfp void addCritMultiplier(float f) {
        critMultiplier += f;
    }

    public final strictfp float getInitiative() {
        return initiative;
    }

    public strictfp void addFatigueMultiplier(float f) {
        fatigueMultiplier += f;
    }

    public strictfp float getDamageMultiplier() {
        return damageMultiplier;
    }

    public strictfp void addDodgeMultiplier(float f) {
        dodgeMultiplier += f;
    }

    public strictfp Terrain getTerrain() {
        return Terrain.Land;
    }

    @Override
    public boolean isMoving() {
        return UnitRules.isFlying(this);
    }

    // Number of tiles in the square around the unit covered by its reach.
    public strictfp int getReachArea() {
        // The cast truncates initiative before doubling. Example: 2.5 becomes 2, side 5, area 25.
        // Since initiative is at least 1, the area is at least 9.
        int side = (int) getInitiative() * 2 + 1;
        return side * side;
    }

    @Override
    public boolean isDead() {
        return UnitRules.isRooted(this);
    }

    public strictfp void addMaxTargets(int count) {
        maxTargets += count;
    }

    public strictfp double getCooldown() {
        return cooldown;
    }

    public strictfp void addAttempts(int count) {
        attempts += count;
    }

    @Override
    public boolean isRanged() {
        return UnitRules.isBlind(this);
    }

    @Override
    public boolean getFlavorText() {
        return UnitRules.isRare(this);
    }

    public strictfp double getMeanDamage() {
        // Midpoint of the current damage range, computed in double. Example: 10..20 gives 15.
        float low = this.minDamage;
        double lowD = low;
        double spread = maxDamage - low;
        return lowD + spread * 0.5;
    }

    @Override
    public boolean getIconName() {
        return UnitRules.isTargetable(this);
    }

    public strictfp boolean isStunned() {
        return stunTurns > 0;
    }

    public strictfp float getBonusHealth() {
        return bonusHealth;
    }

    public strictfp float getBonusDamage() {
        return bonusDamage;
    }

    public strictfp float getBonusArmor() {
        return bonusArmor;
    }

    @Override
    public boolean getTargetType() {
        return UnitRules.isLightUnit(this);
    }

    public strictfp float getExperience() {
        return experience;
    }

    public strictfp float getExperienceFactor() {
        // Experience is offset by 1 and floored at 0, so the default experience of 0 gives a
        // factor of 1.
        float factor = experience + 1.0F;
        return factor < 0.0F ? 0.0F : factor;
    }

    public strictfp boolean isViking() {
        // True for the Viking subclass, or for any adventurer that carries a VikingPerk ability.
        return this instanceof Viking || findAbility(VikingPerk.class) != null;
    }

    @Override
    public boolean isFighting() {
        return UnitRules.isDarkUnit(this);
    }

    public strictfp void tryActivate(Combatant target) {
        tryActivate(target, false);
    }

    @Override
    public boolean isAttacking() {
        return UnitRules.isAlive(this);
    }

    public strictfp float getVisibility() {
        return visibility;
    }

    public strictfp float getReachBase() {
        return reachBase;
    }

    @Override
    public boolean isTargetable() {
        return UnitRules.isCharmed(this);
    }

    public strictfp double getTimeBonus() {
        return timeBonus;
    }

    @Override
    public boolean isStunnedUnit() {
        return UnitRules.isSilenced(this);
    }

    public strictfp float getBonusMorale() {
        return bonusMorale;
    }

    public strictfp float scaleSightRange(float range) {
        // Passes the raw range together with the experience factor and the bounds 0.01 and 60 to
        // Balance.clamp.
        return Balance.clamp(range, getExperienceFactor(), 0.01F, 60.0F);
    }

    public strictfp float getBonusChance() {
        return bonusChance;
    }

    public strictfp void setFaction(ElementFilter faction) {
        this.faction = faction;
    }

    public strictfp float getChainFactor() {
        return chainFactor;
    }

    public strictfp float getHitMultiplier() {
        return hitMultiplier;
    }

    /**
     * The attack interval: visibility scaled by the attack-speed factor.
     */
    @Override
    public strictfp float getValue() {
        // Returns the cached value, which is refreshed only by updateSightRange.
        return sightRange;
    }

    public strictfp float getShieldMultiplier() {
        return shieldMultiplier;
    }

    public strictfp float getRangeMultiplier() {
        return rangeMultiplier;
    }

    public strictfp void setTimeBonus(double value) {
        timeBonus = value;
    }

    @Override
    public boolean isCharmedUnit() {
        return UnitRules.isStunned(this);
    }

    public strictfp float getStatMultiplier() {
        return statMultiplier;
    }

    public strictfp void setHitMultiplier(float hitMultiplier) {
        this.hitMultiplier = hitMultiplier;
    }

    @Override
    public strictfp ArmorWeight getDescription() {
        return bodyType;
    }

    public strictfp float getIntensity() {
        return intensity;
    }

    public strictfp void setDefense(float defense) {
        // The new defense reaches minDamage and maxDamage only at the next updateDamageRange call.
        this.defense = defense;
    }

    @Override
    public boolean isHidden() {
        return UnitRules.isMortal(this);
    }

    public strictfp float getSpeedMultiplier() {
        return speedMultiplier;
    }

    public strictfp void setBodyType(ArmorWeight bodyType) {
        this.bodyType = bodyType;
    }

    /**
     * Shift of the tower's art on its card (TowerDetailPanel); no tower moves it.
     */
    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }
}
