/*
 * Builds the enemy units for each wave, holds them in two timed queues and releases them onto map
 * routes, with most rules chosen by the version number. onStart and onKey call startRound, which
 * takes the next wave from the wave generator and fills the queues through spawnRound. onUpdate
 * releases one queued unit whenever a queue's countdown runs out, and launchProjectile registers
 * each unit and subscribes this spawner to its events. onHit turns a unit that reaches its goal
 * into progress loss, and onActorRemoved counts a round's units down so handleRoundEnd can start
 * the next phase. All shared services and phases come from GameContext.get(), and the game's score
 * also grows once per elapsed second.
 */
package game;

import java.util.ArrayDeque;
import java.util.Queue;

import app.cards.dust.WaveTickHandler;
import app.events.ActorRemovedListener;
import app.events.EnterListener;
import app.events.GoListener;
import app.events.HitListener;
import app.events.KeyListener;
import app.events.StartListener;
import app.events.TickListener;
import game.callback.UpdateListener;
import app.items.AchievementId;
import app.maps.TilePlacement;
import app.maps.TilePlacements;
import util.Matcher;
import app.model.Actor;
import app.phases.CompletePhase;
import app.phases.DefeatPhase;
import app.phases.EndPhase;
import app.phases.IntroPhase;
import app.phases.RoundPhase;
import damage.ChallengeRules;
import damage.DamageResolver;
import damage.EventTracker;
import damage.ProphecyBoard;
import game.effect2.ColorCycleEffect;
import game.effect2.IncomeEffect;
import game.effect2.PeriodicEffect;
import game.unit.Combatant;
import game.unit.MonsterType;
import game.unit.Selector;
import game.world.CapacityInfo;
import game.world.DifficultySetting;
import game.world.EntityManager;
import game.world.SessionHolder;
import game.world.WaveGenerator;
import random.AbstractRandom;
import wizard.Wizard;

public final class WaveSpawner implements StartListener, KeyListener, UpdateListener, EnterListener, HitListener, ActorRemovedListener, GoListener, TickListener {
    /**
     * Every service field is read from GameContext when the spawner is built, so GameContext must
     * be filled before construction.
     */
    private final GameConfig world = GameContext.get().config;
    private final WaveGenerator roundProvider = GameContext.get().waveGenerator;
    private final EntityManager unitFactory = GameContext.get().entityManager;
    private final AbstractRandom random = GameContext.get().random;
    private final DifficultySetting difficulty = GameContext.get().difficultySetting;
    private final SessionHolder gameContext = GameContext.get().sessionHolder;
    private final EventTracker eventHandler = GameContext.get().eventTracker;
    private final DamageResolver rewardsHandler = GameContext.get().damageResolver;
    private final CapacityInfo playerCount = GameContext.get().capacityInfo;
    private final ProphecyBoard prophecies = GameContext.get().prophecyBoard;
    /**
     * These are countdowns in the same units as onUpdate's delta. Both start at zero, so the first
     * queued unit goes out on the first update.
     */
    private float nextSpawnTimer;
    private float nextSpawnTimerExtra;
    /**
     * Thresholds on this value (12, 13, 15, 16, 21, 25, 26, 30) select the older or newer rule in
     * many methods below.
     */
    private final int version = GameContext.get().version;
    /**
     * Holds units of normal and bonus rounds waiting for release. Its size also caps bonus
     * spawning in trySpawnBonus.
     */
    private final Queue<Combatant> pendingRounds = new ArrayDeque();
    /**
     * Holds ExtraWave units and the units queued by spawnUnits. It drains on its own timer,
     * independent of pendingRounds.
     */
    private final Queue<Combatant> pendingExtraRounds = new ArrayDeque<>();
    /**
     * onGo sets this flag. Before it is set, onUpdate neither counts time nor adds score.
     */
    private boolean started;
    private double elapsedTime;
    /**
     * Tracks the last whole second already added to the score, so each second is credited only
     * once.
     */
    private int lastElapsedSecond;
    /**
     * This value is added to the wave count or level for bonus, extra, treasure and power-up
     * waves, so they move to later levels. It grows after each bonus round and each rejected wave
     * type.
     */
    private int roundOffset;

    /**
     * The spawner registers itself with six world listener lists. Per-unit hit and death events
     * come through the lists joined in launchProjectile.
     */
    public WaveSpawner() {
        this.world.enterListeners.add(this);
        this.world.keyListeners.add(this);
        this.world.updatables.add(this);
        this.world.startListeners.add(this);
        this.world.entityRemoved.add(this);
        this.world.goListeners.add(this);
    }

    /**
     * In a sandbox session every type is accepted. Otherwise only Air, Mass and Normal pass, which
     * is narrower than isSpawnableType because Boss is excluded.
     */
    private strictfp boolean canSpawnType(Cultist type) {
        if (this.gameContext.getSession().isSandbox()) {
            return true;
        }
        return (
                type == Cultist.Air
                        || type == Cultist.Mass
                        || type == Cultist.Normal
        );
    }

    private strictfp void trySpawnBonus() {
        // A bonus round spawns only while the session's spawnTimer is positive and fewer than 50
        // units per used player are waiting. For example, with 2 players the queue must hold fewer
        // than 100 units.
        if (this.gameContext.getSession().spawnTimer > 0
                && this.pendingRounds.size() < this.playerCount.getUsed() * 50) {
            this.spawnRound(this.createBonusRound());
            // The offset is raised after the spawn, so the next bonus round is built for the next
            // level.
            this.roundOffset++;
        }
    }

    private strictfp void fireProjectile(Combatant combatant, int slot) {
        // Airborne units take the route from getRoute, and all others take getAltRoute.
        if (combatant.isAirborne()) {
            this.launchProjectile(combatant, this.gameContext.getConfig().getRoute(), slot);
        } else {
            this.launchProjectile(combatant, this.gameContext.getConfig().getAltRoute(), slot);
        }
    }

    private strictfp void tryDropPowerUp() {
        if (this.gameContext.getSession().spawnTimer > 0) {
            this.fireImmediately(this.createPowerUp());
        }
    }

    private strictfp void spawnRound(SaveData round) {
        // From version 21 on, round units are shared instead of spawned once per player.
        if (this.version >= 21) {
            this.spawnRoundModern(round);
        } else {
            this.spawnRoundLegacy(round);
        }
    }

    /**
     * Builds one unit per coin for each player, owned in turn by heroes 1..players. For example,
     * with 2 players and 5 coins it builds 10 units, and the index/players value gives each unit's
     * coin number 0..4.
     */
    private strictfp void spawnRoundLegacy(SaveData round) {
        int level = round.id;
        int players = this.playerCount.getUsed();
        double healthMul = this.computeSpawnWeight(round, Balance.healthFor(this.version, level, this.difficulty.getDifficulty(), players));
        int basePrice = Balance.priceFor(level, this.version);
        // The base price is split evenly across coins. For example, price 23 with 5 coins gives a
        // share of 4 and a remainder of 3.
        int coinShare = basePrice / round.coins;
        int coinRemainder = basePrice % round.coins;
        // The random float times coins is truncated to choose one coin index. Every player's unit
        // at that coin gets the share plus the whole remainder, so in the example above it gets 7
        // instead of 4.
        int extraBonusAt = (int) (this.random.nextFloat() * round.coins);
        float baseDamage = Balance.damageFor(this.version, level, round.difficulty, players);
        // The wave damage is split across coins and stored on each unit through setKnockbackSpeed.
        float timeWeight = baseDamage / round.coins;
        int totalUnits = round.coins * players;
        for (int index = 0; index < totalUnits; index++) {
            int owner = index % players + 1;
            Wizard hero = this.unitFactory.findHero(owner);
            Combatant unit = new Combatant();
            unit.setWizard(hero);
            unit.setZone(round);
            unit.resetHealth(healthMul);
            unit.setComboCount(index / players == extraBonusAt ? coinShare + coinRemainder : coinShare);
            unit.setExperience(level);
            unit.setKnockbackSpeed(timeWeight);
            this.applyRoundStats(unit, round);
            this.pendingRounds.add(unit);
        }
        // The counter equals the units created, and onActorRemoved counts it down to detect the
        // end of the round.
        round.tempCounter = totalUnits;
        this.world.notifySignal.fire(round);
    }

    /**
     * Builds one shared unit per coin with no owning wizard. applyProphecyMorph runs first because
     * it can change the difficulty and coin count that every value below depends on.
     */
    private strictfp void spawnRoundModern(SaveData round) {
        double healthMultiplier = this.applyProphecyMorph(round);
        int level = round.id;
        int players = this.playerCount.getUsed();
        double baseHealth = this.computeBaseHealth(level, players, round);
        double healthMul = this.computeSpawnWeight(round, baseHealth * healthMultiplier);
        int basePrice = Balance.priceFor(level, this.version);
        int coinShare = basePrice / round.coins;
        int coinRemainder = basePrice % round.coins;
        float baseDamage = Balance.damageFor(this.version, level, round.difficulty, players);
        float timeWeight = baseDamage / round.coins;
        for (int index = 0; index < round.coins; index++) {
            Combatant unit = new Combatant();
            unit.setZone(round);
            unit.resetHealth(healthMul);
            // The remainder is handed out one coin at a time to the first units, so the total
            // equals the base price. For example, price 23 with 5 coins gives 5,5,5,4,4.
            if (coinRemainder > 0) {
                coinRemainder--;
                unit.setComboCount(coinShare + 1);
            } else {
                unit.setComboCount(coinShare);
            }
            unit.setExperience(level);
            unit.setKnockbackSpeed(timeWeight);
            this.applyRoundStats(unit, round);
            // ExtraWave units go to the extra queue, and their round does not fire notifySignal.
            if (round.mode != GameMode.ExtraWave) {
                this.pendingRounds.add(unit);
            } else {
                this.pendingExtraRounds.add(unit);
            }
        }
        // The counter takes the coin count after any morph, which matches the number of units
        // built above.
        round.tempCounter = round.coins;
        if (round.mode != GameMode.ExtraWave) {
            this.world.notifySignal.fire(round);
        }
    }

    /**
     * bonusGold comes from onKey's key value, and it is 0 for the first round started by onStart.
     */
    private strictfp void startRound(int bonusGold) {
        GameContext holder = GameContext.get();
        if (holder.introPhase == null) {
            holder.introPhase = new IntroPhase();
            holder.introPhase.start();
            // The goListeners list contains this spawner, so onGo runs here on the first round: it
            // sets started and tries a bonus round.
            this.world.goListeners.fire();
        }
        SaveData round = this.roundProvider.nextWave();
        // When the generator has no wave left, no phase changes, no gold is added and no units are
        // spawned.
        if (round == null) {
            return;
        }
        // From version 30, each round stops the old RoundPhase and starts a new one. From 25 to
        // 29, one RoundPhase is started once and then resumed. Below 25, no RoundPhase is used.
        if (this.version >= 30) {
            if (holder.activePhase != null) {
                holder.activePhase.stop();
            }
            holder.activePhase = new RoundPhase(round);
            holder.activePhase.start();
        } else if (this.version >= 25) {
            if (holder.activePhase == null) {
                holder.activePhase = new RoundPhase(round);
                holder.activePhase.start();
            } else {
                holder.activePhase.resume();
            }
        }
        // From version 25, only a positive bonusGold is added. From 16 to 24, a flat 5 is added
        // every round. Below 16, the bonus never changes here.
        if (this.version >= 25) {
            if (bonusGold > 0) {
                holder.bonus += bonusGold;
                holder.config.ui.fire();
            }
        } else if (this.version >= 16) {
            holder.bonus = (int) (holder.bonus + 5.0f);
            holder.config.ui.fire();
        }
        this.spawnRound(round);
        // The queue is refilled only after the current wave has been spawned.
        this.roundProvider.fillQueue(this.random);
    }

    /**
     * Cultist difficulties use their own stat table. Otherwise, during the boss phase only the
     * combo count is zeroed and no other stat is set. In all other cases the per-difficulty table
     * applies, where the shield level is the round id plus a fixed offset.
     */
    private strictfp void applyRoundStats(Combatant combatant, SaveData round) {
        if (round.difficulty.isCultist()) {
            switch (round.difficulty) {
                case CultistOfDagon, CultistOfCthulhu -> {
                    combatant.setSpeed(1.0f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(3);
                    combatant.setShieldLevel(round.id + 1);
                }
                case CultistOfYig -> {
                    combatant.setSpeed(0.75f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(1);
                    combatant.setShieldLevel(round.id);
                }
                case CultistOfAzathoth -> {
                    combatant.setSpeed(2.2f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(3);
                    combatant.setShieldLevel(round.id + 1);
                }
            }
        } else if (this.gameContext.getSession().bossPhase) {
            combatant.setComboCount(0);
        } else {
            switch (round.difficulty) {
                case Normal -> {
                    combatant.setSpeed(1.0f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(2);
                    combatant.setShieldLevel(round.id);
                }
                case Mass -> {
                    combatant.setSpeed(0.6f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(1);
                    combatant.setShieldLevel(round.id);
                }
                case Boss -> {
                    combatant.setSpeed(5.0f);
                    // With the wealthy-boss prophecy fulfilled, a boss gets 1 stun tick and 5
                    // cooldown ticks and its combo count is zeroed.
                    if (this.prophecies.anyFulfilled(AchievementId.WealthyBossProphecy)) {
                        combatant.setStunTicks(1);
                        combatant.setCooldownTicks(5);
                        combatant.setComboCount(0);
                    } else {
                        combatant.setStunTicks(0);
                        combatant.setCooldownTicks(4);
                    }
                    combatant.setShieldLevel(round.id + 2);
                }
                case Air -> {
                    combatant.setSpeed(2.0f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(2);
                    combatant.setShieldLevel(round.id);
                }
                case Challenge -> {
                    combatant.setSpeed(7.5f);
                    combatant.setStunTicks(2);
                    combatant.setCooldownTicks(6);
                    combatant.setShieldLevel(round.id + 5);
                    // With the hungover prophecy fulfilled, a Challenge unit is visible and starts
                    // at half its max health. Otherwise it is invisible, and onHit charges no
                    // damage for invisible units.
                    if (this.prophecies.anyFulfilled(AchievementId.HungoverChallengeProphecy)) {
                        combatant.setVisible(true);
                        combatant.damage(combatant.getMaxHealth() * 0.5);
                    } else {
                        combatant.setVisible(false);
                    }
                }
                case MassChallenge -> {
                    combatant.setSpeed(1.0f);
                    combatant.setStunTicks(0);
                    combatant.setCooldownTicks(2);
                    combatant.setShieldLevel(round.id + 3);
                    combatant.setVisible(false);
                }
                case Horseman -> {
                    combatant.setSpeed(5.0f);
                    combatant.setStunTicks(2);
                    combatant.setCooldownTicks(4);
                    combatant.setShieldLevel(round.id + 3);
                }
                case Naglfar -> {
                    combatant.setSpeed(8.0f);
                    combatant.setStunTicks(7);
                    combatant.setCooldownTicks(14);
                    combatant.setShieldLevel(round.id + 10);
                }
            }
        }
        // The template and colours are applied after the stats, and the secondary colour is
        // applied only when a primary colour exists.
        combatant.setTemplate(round.race);
        Selector colour1 = round.primaryColour;
        if (colour1 != null) {
            colour1.apply(combatant);
            Selector colour2 = round.secondaryColour;
            if (colour2 != null) {
                colour2.apply(combatant);
            }
        }
    }

    /**
     * Changes the round in place and returns a health multiplier for spawnRoundModern. A Boss/Mass
     * swap returns 1.2 at once, so a Boss turned into Mass is not turned back in the same call. A
     * completed challenge becomes Naglfar and returns 1.0.
     */
    private strictfp double applyProphecyMorph(SaveData round) {
        if (round.difficulty == Cultist.Boss && this.prophecies.anyFulfilled(AchievementId.BossToMassProphecy)) {
            round.difficulty = Cultist.Mass;
            round.coins = Cultist.Mass.count;
            round.timeScale = round.difficulty.getTimeScale();
            round.speed = round.difficulty.getSpeed();
            return 1.2;
        }
        if (round.difficulty == Cultist.Mass && this.prophecies.anyFulfilled(AchievementId.MassToBossProphecy)) {
            round.difficulty = Cultist.Boss;
            round.coins = round.difficulty.count;
            round.timeScale = round.difficulty.getTimeScale();
            round.speed = round.difficulty.getSpeed();
            return 1.2;
        }
        if (ChallengeRules.isChallengeComplete(round)) {
            round.difficulty = Cultist.Naglfar;
            round.race = MonsterType.Naglfar;
            round.element = ElementColor.Zod;
        }
        return 1.0;
    }

    /**
     * The interval comes from nextFloatInRange with timeScale and speed as its bounds. For
     * multi-coin rounds it is divided by the used players, so an interval of 2.0 with 4 players
     * becomes 0.5, while single-unit rounds keep the full interval.
     */
    private strictfp float getSpawnInterval(SaveData round) {
        float interval = this.random.nextFloatInRange(round.timeScale, round.speed);
        if (round.coins <= 1) {
            return interval;
        }
        return interval / this.playerCount.getUsed();
    }

    /**
     * The damage is half the fraction of health left, split over the coins. For example, a unit at
     * 300 of 600 health in a 5-coin round deals 0.5*0.5/5 = 0.05. Version 13 and later measure
     * against base health, and earlier versions against max health.
     */
    private strictfp float computeDamage(Combatant unit, SaveData round) {
        float baseDamage;
        if (this.version >= 13) {
            baseDamage = 0.5f * (float) (unit.getHealth() / unit.getBaseHealth());
            return baseDamage / round.coins;
        }
        baseDamage = 0.5f * (float) (unit.getHealth() / unit.getMaxHealth());
        return baseDamage / round.coins;
    }

    /**
     * Runs once per wizard for a finished round, giving rewards and recording the round before any
     * achievement or Naglfar and Horseman effects.
     */
    private strictfp void onRoundCompleted(Wizard wizard, SaveData round, Combatant unit) {
        if (this.world.isEnabled()) {
            this.world.showMessage(wizard, "Completed round " + round.id);
        }
        this.rewardsHandler.applyHit(wizard, round, unit);
        this.eventHandler.resetRoundCounters(wizard);
        this.eventHandler.recordRound(wizard, round.id);
        // ScepterOfTime is granted only in single-player games below version 21. From version 13
        // it needs round 200, and at version 12 it needs the round id to equal the generator's
        // wave count.
        if (this.version < 21 && this.playerCount.getUsed() == 1) {
            if (this.version >= 13) {
                if (round.id == 200) {
                    this.eventHandler.unlockAchievement(wizard, unit, wizard.items, AchievementId.ScepterOfTime);
                }
            } else if (this.version >= 12 && round.id == this.roundProvider.getCount()) {
                this.eventHandler.unlockAchievement(wizard, unit, wizard.items, AchievementId.ScepterOfTime);
            }
        }
        if (round.difficulty == Cultist.Naglfar) {
            ChallengeRules.applyBoost(wizard);
        }
        // A Horseman survived earns an element or potion reward (ElementRewardScreen, taken by
        // ItemPickupHandler).
        if (round.difficulty == Cultist.Horseman) {
            wizard.queuedCount++;
            wizard.queueTracker.fire(wizard);
        }
    }

    /**
     * Builds a single unit bound to the given owner with the full round health, not split by
     * coins. Its combo count is the full round price and its experience is the round id plus 50.
     */
    private strictfp Combatant createProjectile(Wizard owner, SaveData round) {
        double health = Balance.healthFor(this.version, round.id, this.difficulty.getDifficulty(), this.playerCount.getUsed());
        Combatant projectile = new Combatant();
        projectile.setWizard(owner);
        projectile.setZone(round);
        projectile.resetHealth(health);
        projectile.setSpeed(4.0f);
        projectile.setStunTicks(1);
        projectile.setCooldownTicks(4);
        projectile.setShieldLevel(round.id);
        projectile.setComboCount(Balance.priceFor(round.id, this.version));
        projectile.setExperience(round.id + 50);
        projectile.setTemplate(round.race);
        return projectile;
    }

    /**
     * When a type is not spawnable, the offset is raised, which moves the level passed to
     * createGameWave, and the method retries. It returns only after a spawnable type comes up.
     */
    private strictfp SaveData createBonusRound() {
        SaveData round = this.roundProvider.createGameWave(this.random, this.roundProvider.getCount() + this.roundOffset, true);
        if (!this.isSpawnableType(round.difficulty)) {
            this.roundOffset++;
            return this.createBonusRound();
        }
        round.race = this.pickBonusEnemy(round);
        round.mode = GameMode.BonusRound;
        return round;
    }

    private strictfp SaveData peekRound() {
        // Uses the generator's current level plus the offset, not the wave count used by the bonus
        // builders.
        int level = this.roundProvider.getLevel() + this.roundOffset;
        return this.roundProvider.createExtraWave(this.random, level);
    }

    /**
     * The offset is added to the treasure level only from version 13.
     */
    private strictfp SaveData getRoundAt() {
        int level = this.roundProvider.getLevel();
        if (this.version >= 13) {
            level += this.roundOffset;
        }
        return this.roundProvider.createTreasureWave(level);
    }

    private strictfp SaveData createAirBonusRound() {
        SaveData round = this.roundProvider.createGameWave(this.random, this.roundProvider.getCount() + this.roundOffset, true);
        if (!this.canSpawnType(round.difficulty)) {
            this.roundOffset++;
            return this.createAirBonusRound();
        }
        if (round.difficulty == Cultist.Air) {
            round.race = MonsterType.Bat;
        } else {
            round.race = MonsterType.Troll;
        }
        round.mode = GameMode.BonusRound;
        // Air bonus rounds keep a fifth of the coins, with at least 1. For example, 12 coins
        // become 2, and 4 coins become 0 and are then raised to 1.
        round.coins /= 5;
        if (round.coins < 1) {
            round.coins = 1;
        }
        return round;
    }

    private strictfp MonsterType pickBonusEnemy(SaveData round) {
        if (round.difficulty == Cultist.Air) {
            return MonsterType.Bat;
        }
        return MonsterType.Troll;
    }

    /**
     * Only CultistOfYig has its health scaled by the generator's rate multiplier.
     */
    private strictfp double computeBaseHealth(int level, int players, SaveData round) {
        double health = Balance.healthFor(this.version, level, this.difficulty.getDifficulty(), players);
        if (round.difficulty == Cultist.CultistOfYig) {
            health *= this.roundProvider.getRateMultiplier();
        }
        return health;
    }

    /**
     * Gives the per-unit health as base times the difficulty multiplier divided by coins. For
     * example, 1000 × 1.5 / 4 = 375. Version 15 and later keep fractions with a floor of 1.0,
     * while earlier versions round to a whole number of at least 1.
     */
    private strictfp double computeSpawnWeight(SaveData round, double base) {
        double weight = base * round.difficulty.getHealthMultiplier() / round.coins;
        if (this.version >= 15) {
            if (weight < 1.0) {
                return 1.0;
            }
        } else {
            // StrictMath.round yields a long, and the max with 1L is widened back to double for
            // the return.
            return StrictMath.max(1L, StrictMath.round(weight));
        }
        return weight;
    }

    /**
     * Returns false during the boss phase from version 25, and always true below version 13.
     * Otherwise a dirty round passes, or the check succeeds once no targetable combatant is left.
     */
    private strictfp boolean canAdvanceRound(SaveData round) {
        if (this.version >= 25 && this.gameContext.getSession().bossPhase) {
            return false;
        }
        if (this.version < 13) {
            return true;
        }
        if (round.dirty) {
            return true;
        }
        return !this.unitFactory.hasEntityMatching(Combatant.class, this::isTargetable);
    }

    /**
     * Apart from dirty rounds, which pass at once, a round is clear only when no standard-wave
     * phase is active and no normal units are waiting. From version 11 it must also be the current
     * level or have no queued waves left, and earlier versions instead test for no remaining
     * Combatant or no queued waves.
     */
    private strictfp boolean isRoundClear(SaveData round) {
        if (round.dirty) {
            return true;
        }
        if (this.version > 10) {
            return GameContext.get().standardWave == null
                    && (round.id == this.roundProvider.getLevel()
                    || !this.roundProvider.hasQueuedWaves())
                    && this.pendingRounds.isEmpty();
        }
        return GameContext.get().standardWave == null
                && (!this.unitFactory.hasEntityOfType(Combatant.class)
                || !this.roundProvider.hasQueuedWaves())
                && this.pendingRounds.isEmpty();
    }

    /**
     * Accepts Normal, Mass, Boss and Air whatever the session type. Every other difficulty is
     * rejected, so createBonusRound never builds a round from it.
     */
    private strictfp boolean isSpawnableType(Cultist cultist) {
        switch (cultist) {
            case Normal:
            case Mass:
            case Boss:
            case Air: {
                return true;
            }
        }
        return false;
    }

    @Override
    public strictfp void onGo() {
        this.started = true;
        this.trySpawnBonus();
    }

    /**
     * Puts the unit on the route at the given slot, subscribes this spawner to the unit's dead and
     * hit listener lists, and only then registers the unit with the entity manager.
     */
    public strictfp void launchProjectile(Combatant combatant, Path route, int slot) {
        combatant.attachItemAt(route, slot);
        combatant.deadListeners.add(this);
        combatant.hitListeners.add(this);
        this.unitFactory.register(combatant);
    }

    /**
     * This always uses the modern spawn, whatever the version. The mode of the round from
     * createExtraWave decides which queue the units enter.
     */
    public strictfp void spawnPeekedRound() {
        this.spawnRoundModern(this.peekRound());
    }

    /**
     * Units are launched at once at the start of a path found from the carrier's position and
     * size, rather than queued. They get 40% of the usual wave health and are owned by heroes in
     * turn.
     */
    public strictfp void spawnAirBonus(Combatant carrier) {
        if (this.gameContext.getSession().spawnTimer > 0) {
            SaveData round = this.createAirBonusRound();
            // This increment comes on top of any made while rejecting types in
            // createAirBonusRound.
            ++this.roundOffset;
            Matcher<TilePlacement> matcher = round.difficulty == Cultist.Air ? TilePlacements.airPlacements : TilePlacements.groundPlacements;
            Path route = this.gameContext.getConfig().getGrid().findPath((int) carrier.getPosX(), (int) carrier.getPosY(), (int) carrier.getBodyWidth(), (int) carrier.getBodyHeight(), matcher);
            int level = round.id;
            int players = this.playerCount.getUsed();
            double healthMul = this.computeSpawnWeight(round, Balance.healthFor(this.version, level, this.difficulty.getDifficulty(), players) * 0.4);
            int totalUnits = round.coins * players;
            for (int index = 0; index < totalUnits; index++) {
                int owner = index % players + 1;
                Wizard hero = this.unitFactory.findHero(owner);
                Combatant parachuter = new Combatant();
                parachuter.setWizard(hero);
                parachuter.setZone(round);
                parachuter.resetHealth(healthMul);
                parachuter.setExperience(level);
                this.applyRoundStats(parachuter, round);
                this.launchProjectile(parachuter, route, 0);
                // The position is set after launchProjectile, so the unit starts at the path's
                // first point.
                parachuter.setPosX(route.getX(0));
                parachuter.setPosY(route.getY(0));
            }
        }
    }

    /**
     * Launches one treasure-level unit at once and then moves it to the given coordinates.
     */
    public strictfp void spawnUnitAt(Wizard owner, int slot, float x, float y) {
        Combatant projectile = this.createProjectile(owner, this.getRoundAt());
        this.fireProjectile(projectile, slot);
        projectile.setPosX(x);
        projectile.setPosY(y);
    }

    /**
     * Every queued unit shares the one treasure round object and waits on the extra queue.
     */
    public strictfp void spawnUnits(Wizard owner, int count) {
        SaveData round = this.getRoundAt();
        for (int i = 0; i < count; i++) {
            Combatant projectile = this.createProjectile(owner, round);
            this.pendingExtraRounds.add(projectile);
        }
    }

    /**
     * Only the normal queue is cleared. Setting ended stops milestone rewards, win checks and
     * bonus spawns in onUpdate.
     */
    public strictfp void resetGame() {
        this.pendingRounds.clear();
        this.gameContext.getSession().ended = true;
        GameContext.get().endPhase = new EndPhase();
        GameContext.get().endPhase.start();
    }

    /**
     * A TimeLord unit triggers the end phase, and a Naglfar unit applies recoil to all. Any other
     * visible unit costs its owner progress, and ownerless units split the cost across heroes: for
     * example, 0.06 shared by 3 heroes costs each 0.02. The unit is then removed if it is still
     * active.
     */
    @Override
    public strictfp void onHit(Combatant unit) {
        SaveData round = unit.getZone();
        if (round.difficulty == Cultist.TimeLord) {
            GameContext.get().endPhase.trigger();
        } else if (round.difficulty == Cultist.Naglfar) {
            ChallengeRules.applyRecoilToAll();
        } else if (unit.isVisible()) {
            float damage = this.computeDamage(unit, round);
            Wizard wizard = unit.getWizard();
            if (wizard != null) {
                wizard.addProgress(-damage);
            } else {
                float share = -damage / this.unitFactory.countHeroes();
                this.unitFactory.forEachHero(hero -> WaveSpawner.applyDamage(share, hero));
            }
        }
        if (unit.isActive()) {
            this.unitFactory.remove(unit);
        }
    }

    @Override
    public strictfp void onEnter(Combatant actor) {
        if (actor.isDead()) {
            this.unitFactory.remove(actor);
        }
    }

    @Override
    public strictfp void onStart() {
        if (this.world.isEnabled() && this.gameContext.getSession().isSandbox()) {
            this.unitFactory.forEachHero(hero -> this.announceBossArrival(hero));
        }
        this.startRound(0);
    }

    /**
     * Every wizard is notified and the scoreboard updates first. A clear round with waves still
     * queued starts a CompletePhase, auto-advancing when the session asks for it. With no waves
     * left and advancing allowed, it enters the boss phase, starts the DefeatPhase and stops the
     * active phase.
     */
    public strictfp void handleRoundEnd(SaveData round, Combatant actor) {
        this.unitFactory.forEachOfTypeWith(Wizard.class, hero -> this.notifyRoundCompleted(round, actor, hero));
        this.world.scoreboard.fire(round);
        if (this.isRoundClear(round)) {
            if (this.roundProvider.hasQueuedWaves()) {
                GameContext.get().standardWave = new CompletePhase();
                GameContext.get().standardWave.start();
                if (this.gameContext.getSession().autoNextWave) {
                    WaveTickHandler.applyRound(GameContext.get(), GameContext.get().standardWave);
                }
            } else if (this.canAdvanceRound(round)) {
                this.gameContext.getSession().bossPhase = true;
                this.world.hud.fire();
                GameContext.get().defeatPhase = new DefeatPhase();
                GameContext.get().defeatPhase.start();
                if (GameContext.get().activePhase != null) {
                    GameContext.get().activePhase.stop();
                    GameContext.get().activePhase = null;
                }
            }
        }
    }

    /**
     * Only Combatants of Game-mode rounds count down their round. Removals while paused are
     * ignored, and the end handler fires when the counter reaches zero unless the round is dirty.
     */
    @Override
    public strictfp void onActorRemoved(Actor actor) {
        if (actor instanceof Combatant) {
            if (this.gameContext.getSession().isPaused()) {
                return;
            }
            Combatant unit = (Combatant) actor;
            SaveData round = unit.getZone();
            if (round.mode == GameMode.Game) {
                --round.tempCounter;
                if (round.tempCounter <= 0 && !round.dirty) {
                    this.handleRoundEnd(round, unit);
                }
            }
        }
    }

    @Override
    public strictfp void onUpdate(float delta) {
        if (!this.pendingRounds.isEmpty()) {
            this.nextSpawnTimer -= delta;
            if (this.nextSpawnTimer <= 0.0f) {
                Combatant next = this.pendingRounds.remove();
                this.fireImmediately(next);
                this.nextSpawnTimer = this.getSpawnInterval(next.getZone());
            }
        }
        if (!this.pendingExtraRounds.isEmpty()) {
            this.nextSpawnTimerExtra -= delta;
            if (this.nextSpawnTimerExtra <= 0.0f) {
                Combatant next = this.pendingExtraRounds.remove();
                this.fireImmediately(next);
                this.nextSpawnTimerExtra = this.getSpawnInterval(next.getZone());
            }
        }
        Session session = this.gameContext.getSession();
        if (this.started) {
            // The score grows by the whole seconds passed, so an update crossing two seconds adds
            // 2 at once. The milestone, win and every-5-seconds checks use only the latest whole
            // second.
            this.elapsedTime += (double) delta;
            int second = (int) this.elapsedTime;
            if (second > this.lastElapsedSecond) {
                session.score += second - this.lastElapsedSecond;
                this.lastElapsedSecond = second;
                this.world.goldCounter.fire(session.score);
                if (!session.ended) {
                    if (this.rewardsHandler.isMilestone(session.score)) {
                        this.unitFactory.forEachOfTypeWith(Wizard.class, wizard -> this.onWaveReached(session, wizard));
                    }
                    // A won session ends the game once the score reaches 5000.
                    if (session.isWon() && session.score >= 5000) {
                        this.resetGame();
                    }
                    if (second % 5 == 0) {
                        this.trySpawnBonus();
                    }
                }
            }
        }
    }

    /**
     * Builds an ownerless unit for a bonus wave whose level is the wave count plus the offset. No
     * health or stats are set here, and tryDropPowerUp launches it straight away.
     */
    public strictfp Combatant createPowerUp() {
        SaveData round = this.roundProvider.createBonusWave(this.roundProvider.getCount() + this.roundOffset);
        Combatant powerUp = new Combatant();
        powerUp.setWizard(null);
        powerUp.setZone(round);
        powerUp.setExperience(round.id + 250);
        powerUp.setTemplate(round.race);
        powerUp.addAbility(new IncomeEffect());
        powerUp.addAbility(new ColorCycleEffect());
        powerUp.addAbility(new PeriodicEffect());
        return powerUp;
    }

    private strictfp void notifyRoundCompleted(SaveData round, Combatant actor, Wizard wizard) {
        this.onRoundCompleted(wizard, round, actor);
    }

    /**
     * A unit is targetable when its round is in Game mode and it is alive. From version 26 its
     * round must also not be dirty.
     */
    private strictfp boolean isTargetable(Combatant actor) {
        return actor.getZone().mode == GameMode.Game
                && !actor.isDead()
                && (this.version < 26 || !actor.getZone().dirty);
    }

    private strictfp void announceBossArrival(Wizard hero) {
        this.world.showMessage(hero, "All bosses that usually haunt PlayerOne are after you now!");
    }

    /**
     * The share arrives already negated from onHit, so adding it lowers the hero's progress.
     */
    private static strictfp void applyDamage(float damage, Wizard hero) {
        hero.addProgress(damage);
    }

    private strictfp void onWaveReached(Session session, Wizard wizard) {
        this.rewardsHandler.applySurvival(wizard, session.score, true);
    }

    private strictfp void fireImmediately(Combatant unit) {
        this.fireProjectile(unit, 0);
    }

    @Override
    public strictfp void onKey(int key) {
        // The key value is passed on as the bonus gold for the round.
        this.startRound(key);
    }

    @Override
    public strictfp void onTick() {
        // Each tick tries to drop a power-up, which happens only while the session's spawnTimer is
        // positive.
        this.tryDropPowerUp();
    }
}
