/*
 * Builds SaveData descriptions for game, extra, treasure and bonus waves and keeps a short queue
 * of upcoming game waves. A game wave first gets its Cultist type; its coins, time scale, speed,
 * monster type, faction and items are then worked out in that order, each step reading fields set
 * by the earlier ones. fillQueue keeps up to three waves ahead of those already started, and
 * nextWave moves one wave from the queue into currentWave and counts it. threatLevel raises the
 * chance of rare cultist waves, while rateMultiplier is only stored and returned.
 */
package game.world;

import game.Cultist;
import game.ElementColor;
import game.GameContext;
import game.GameMode;
import game.SaveData;
import game.unit.MonsterType;
import game.unit.Selector;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;
import random.AbstractRandom;

public strictfp class WaveGenerator
        implements PerkSource {
    private static final Cultist[] waveTypes = new Cultist[]{Cultist.Normal, Cultist.Mass, Cultist.Boss, Cultist.Air};
    private static final MonsterType[] airDragonTypes = new MonsterType[]{MonsterType.AirDragon};
    private static final MonsterType[] groundMonsterTypes = new MonsterType[]{MonsterType.Orc, MonsterType.Rat, MonsterType.Spider};
    private static final ElementColor[] lineages = new ElementColor[]{ElementColor.Ber, ElementColor.Fal, ElementColor.Vex};
    private int totalWaves;
    private int waveCounter;
    private int wavesStarted;
    private SaveData currentWave;
    /**
     * The 3 is only the initial capacity; fillQueue keeps the queue at three or fewer waves, but
     * enqueue adds without any limit.
     */
    private final Queue<SaveData> pendingWaves = new ArrayDeque<SaveData>(3);
    private float threatLevel = 1.0f;
    private float rateMultiplier = 1.0f;

    private Cultist pickRareWaveType(AbstractRandom random) {
        // At threat 1.0 the chance is 0.16, so a roll above 0.16 gives null and the caller falls
        // back to normal picking.
        if (random.nextFloat() > this.getRareChance()) {
            return null;
        }
        return this.pickWaveTypeFromRoll(random);
    }

    private Cultist pickWaveTypeFromRoll(AbstractRandom random) {
        // The roll splits into 5% Azathoth (below 0.05), 10% Cthulhu (0.05 to 0.15), 40% Yig (0.15
        // to 0.55) and 45% Dagon (the rest).
        float roll = random.nextFloat();
        if (roll < 0.05f) {
            return Cultist.CultistOfAzathoth;
        }
        if (roll < 0.15f) {
            return Cultist.CultistOfCthulhu;
        }
        if (roll < 0.55f) {
            return Cultist.CultistOfYig;
        }
        return Cultist.CultistOfDagon;
    }

    private ElementColor pickFaction(SaveData save, AbstractRandom random) {
        // Horseman, Challenge and MassChallenge waves are always Zod; every other type draws one
        // of the three lineages at random.
        switch (save.difficulty) {
            case Horseman: 
            case Challenge: 
            case MassChallenge: {
                return ElementColor.Zod;
            }
        }
        return random.randomElement(lineages);
    }

    private Selector pickItem(SaveData save, AbstractRandom random) {
        switch (save.difficulty) {
            case Horseman: 
            case Challenge: 
            case MassChallenge: {
                return null;
            }
        }
        // There is a 30% chance of no item; otherwise a random selector is drawn and dropped
        // rather than redrawn when it is not allowed, so the real chance of an item is below 70%.
        if (random.nextFloat() < 0.3f) {
            return null;
        }
        Selector candidate = random.randomElement(Selector.all());
        if (!candidate.isAllowedFor(save)) {
            return null;
        }
        return candidate;
    }

    private Selector pickSpecialItem(SaveData save, AbstractRandom random) {
        // This reads primaryColour, so it has to run after pickItem; both wave builders keep that
        // order.
        if (save.primaryColour == null) {
            return null;
        }
        if (random.nextFloat() < 0.3f) {
            return null;
        }
        Selector candidate = random.randomElement(Selector.all());
        if (!candidate.isAllowedFor(save)) {
            return null;
        }
        if (!candidate.isCompatibleWith(save.primaryColour)) {
            return null;
        }
        return candidate;
    }

    private MonsterType pickMonsterType(SaveData save, AbstractRandom random) {
        switch (save.difficulty) {
            case Air: {
                return random.randomElement(airDragonTypes);
            }
            case Horseman: {
                return MonsterType.Horseman;
            }
            case Challenge: 
            case MassChallenge: {
                // Before version 18, challenge waves break out of the switch and get a random
                // ground monster.
                if (GameContext.get().version < 18) break;
                return MonsterType.Challenge;
            }
            case CultistOfAzathoth: {
                return MonsterType.Skull;
            }
            case CultistOfCthulhu: {
                return MonsterType.Zombie;
            }
            case CultistOfYig: {
                return MonsterType.Worm;
            }
            case CultistOfDagon: {
                return MonsterType.SwampThing;
            }
        }
        // Normal, Mass and Boss waves, and challenge waves before version 18, end up here.
        return random.randomElement(groundMonsterTypes);
    }

    public Cultist pickWaveType(AbstractRandom random, int wave, boolean newMode) {
        // Waves built with newMode on version 25 or later skip the tutorial, milestone and rare
        // rules and go straight to the sandbox or random choice.
        if (!newMode || GameContext.get().version < 25) {
            // Tutorial waves 1 to 4 are fixed; wave 0 falls through to the rules below.
            if (wave < 5 && GameContext.get().tutorial.isActive()) {
                if (wave == 1) {
                    return Cultist.Mass;
                }
                if (wave == 2) {
                    return Cultist.Normal;
                }
                if (wave == 3) {
                    return Cultist.Air;
                }
                if (wave == 4) {
                    return Cultist.Boss;
                }
            }
            // The order matters: wave 700 is a multiple of 50, 14 and 7 and becomes Horseman, wave
            // 28 becomes MassChallenge and wave 21 becomes Challenge.
            if (wave > 0 && wave % 50 == 0) {
                return Cultist.Horseman;
            }
            if (wave > 0 && wave % 14 == 0) {
                return Cultist.MassChallenge;
            }
            if (wave > 0 && wave % 7 == 0) {
                return Cultist.Challenge;
            }
            if (GameContext.get().hasCultistWaves()) {
                Cultist rare = this.pickRareWaveType(random);
                if (rare != null) {
                    return rare;
                }
            }
        }
        // A sandbox session gets Boss for every wave that no rule above has already decided.
        if (GameContext.get().sessionHolder.getSession().isSandbox()) {
            return Cultist.Boss;
        }
        // Otherwise the wave is Normal, Mass, Boss or Air with equal chance.
        return random.randomElement(waveTypes);
    }

    public SaveData createExtraWave(AbstractRandom random, int wave) {
        SaveData save = new SaveData();
        save.mode = GameMode.ExtraWave;
        save.id = wave;
        // Extra waves always roll a cultist type directly, with no threat-based chance gate.
        save.difficulty = this.pickWaveTypeFromRoll(random);
        // Coins, time scale and speed all come from the difficulty, which has to be set first;
        // pickMonsterType and the later picks also read it.
        save.coins = save.difficulty.count;
        save.timeScale = save.difficulty.getTimeScale();
        save.speed = save.difficulty.getSpeed();
        save.race = this.pickMonsterType(save, random);
        save.element = this.pickFaction(save, random);
        save.primaryColour = this.pickItem(save, random);
        save.secondaryColour = this.pickSpecialItem(save, random);
        return save;
    }

    public SaveData createTreasureWave(int treasureCount) {
        SaveData save = new SaveData();
        save.mode = GameMode.Treasure;
        save.id = treasureCount;
        save.difficulty = Cultist.Normal;
        save.coins = save.difficulty.count;
        save.timeScale = save.difficulty.getTimeScale();
        save.speed = save.difficulty.getSpeed();
        save.race = MonsterType.Gnome;
        save.element = ElementColor.Zod;
        return save;
    }

    public void fillQueue(AbstractRandom random) {
        // With 10 waves in total, 8 started and 1 pending, remaining is 2 and one wave is
        // generated; if more waves are pending than remain, the count is negative and the loop
        // does not run.
        int remaining = StrictMath.min(this.totalWaves - this.wavesStarted, 3);
        int toGenerate = remaining - this.pendingWaves.size();
        for (int i = 0; i < toGenerate; ++i) {
            // The pre-increment numbers generated waves 1, 2, 3 and so on, always with newMode
            // false.
            this.enqueue(this.createGameWave(random, ++this.waveCounter, false));
        }
    }

    public SaveData createBonusWave(int bonusRound) {
        SaveData save = new SaveData();
        save.mode = GameMode.BonusRound;
        save.id = bonusRound;
        save.difficulty = Cultist.TimeLord;
        save.coins = save.difficulty.count;
        save.timeScale = save.difficulty.getTimeScale();
        save.speed = save.difficulty.getSpeed();
        save.race = MonsterType.TimeLord;
        save.element = ElementColor.Zod;
        return save;
    }

    public SaveData createGameWave(AbstractRandom random, int wave, boolean newMode) {
        SaveData save = new SaveData();
        save.mode = GameMode.Game;
        save.id = wave;
        save.difficulty = this.pickWaveType(random, wave, newMode);
        save.coins = save.difficulty.count;
        save.timeScale = save.difficulty.getTimeScale();
        save.speed = save.difficulty.getSpeed();
        save.race = this.pickMonsterType(save, random);
        save.element = this.pickFaction(save, random);
        save.primaryColour = this.pickItem(save, random);
        save.secondaryColour = this.pickSpecialItem(save, random);
        return save;
    }

    public SaveData nextWave() {
        SaveData wave = this.pendingWaves.poll();
        if (wave != null) {
            this.currentWave = wave;
            // An empty queue returns null and leaves currentWave and the started count unchanged.
            ++this.wavesStarted;
        }
        return wave;
    }

    private float getRareChance() {
        float chance = this.threatLevel * 0.16f;
        // The 0.5 cap is reached once threatLevel exceeds 3.125.
        if (chance > 0.5f) {
            return 0.5f;
        }
        return chance;
    }

    @Override
    public SaveData getPerk() {
        return this.currentWave;
    }

    @Override
    public int getLevel() {
        return this.wavesStarted;
    }

    @Override
    public Collection<SaveData> getAll() {
        // Returns the live queue, so changes made by the caller affect the pending waves.
        return this.pendingWaves;
    }

    @Override
    public int getCount() {
        return this.totalWaves;
    }

    public void increaseThreat(float delta) {
        // There is no bound, so a negative delta can bring the rare chance down to zero or below.
        this.threatLevel += delta;
    }

    public void increaseRate(float delta) {
        this.rateMultiplier += delta;
    }

    public void enqueue(SaveData wave) {
        this.pendingWaves.add(wave);
    }

    public float getRateMultiplier() {
        return this.rateMultiplier;
    }

    public boolean hasQueuedWaves() {
        return !this.pendingWaves.isEmpty();
    }

    public void setTotalWaves(int total) {
        this.totalWaves = total;
    }
}
