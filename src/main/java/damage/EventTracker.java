package damage;

import app.content.Adventurer;
import app.events.KeyListener;
import app.events.StartListener;
import app.events.ZoomListener;
import app.model.Actor;
import app.items.AchievementId;
import game.GameConfig;
import game.GameContext;
import game.Kind;
import game.Rarity;
import game.SaveData;
import game.Session;
import game.UnitHolder;
import game.unit.Combatant;
import game.unit.Selector;
import inventory.DropMode;
import inventory.ItemStash;
import inventory.Stash;
import random.AbstractRandom;
import wizard.Wizard;

/**
 * Follows the events that pay, reward or end a player: kills, cleared rounds, items won and health.
 * It deals the cards: a tower card to every player when a round starts, and the loot of kills.
 */
public strictfp class EventTracker implements ZoomListener, StartListener, KeyListener {
    /**
     * The chance of a kill to drop a card, before the tower's item chance and luck.
     */
    private static final float LOOT_CHANCE = 0.05f;
    /**
     * The chance of a dealt card to be one rarity better, for each rarity, before the item quality.
     */
    private static final float RARITY_STEP_CHANCE = 0.2f;
    /**
     * The kinds a kill drops, each as likely.
     */
    private static final Kind[] LOOT_KINDS = { Kind.Tower, Kind.Item, Kind.Potion };

    /**
     * Kills of the running round, by player id.
     */
    private final int[] roundKills = new int[GameContext.MAX_PLAYERS + 1];
    /**
     * The last round each player cleared, by player id.
     */
    private final int[] clearedRounds = new int[GameContext.MAX_PLAYERS + 1];

    public EventTracker() {
        GameConfig config = GameContext.get().config;
        config.startListeners.add(this);
        config.keyListeners.add(this);
    }

    /**
     * A tower killed a unit: its player gets the unit's coins times the tower's gold bonus, and
     * maybe a card as loot.
     */
    public void publish(Adventurer tower, Combatant unit) {
        Wizard wizard = tower.getWizard();
        if (wizard == null) {
            return;
        }
        this.roundKills[wizard.health]++;
        GameContext.get().statApplier.applyChange(wizard, tower, StrictMath.round(unit.getComboCount() * tower.getGoldBonus()));
        this.rollLoot(wizard, tower, unit);
    }

    /**
     * A kill drops a card with the tower's item chance, rolled with its luck and doubled in a wave
     * with the Loot trait. The card is a tower, an item or a potion alike, and the tower's item
     * quality raises its rarity.
     */
    private void rollLoot(Wizard wizard, Adventurer tower, Combatant unit) {
        float chance = LOOT_CHANCE * tower.getCritMultiplierValue();
        SaveData wave = unit.getZone();
        if (wave.primaryColour == Selector.Loot || wave.secondaryColour == Selector.Loot) {
            chance *= 2.0f;
        }
        if (tower.rollDodge(chance)) {
            Kind kind = LOOT_KINDS[GameContext.get().random.nextIntInRange(0, LOOT_KINDS.length - 1)];
            this.deal(wizard, unit, wizard.collectionFor(kind), this.rollRarity(tower.getFatigueMultiplier()));
        }
    }

    /**
     * Common, raised one rarity at a time with the step chance times quality: at quality 1 that is
     * 80% Common, 16% Uncommon, 3.2% Rare.
     */
    private Rarity rollRarity(float quality) {
        AbstractRandom random = GameContext.get().random;
        int rarity = 0;
        while (rarity < Rarity.VALUES.length - 1 && random.nextFloat() < RARITY_STEP_CHANCE * quality) {
            rarity++;
        }
        return Rarity.VALUES[rarity];
    }

    /**
     * Deals the player a card of the stash's kind up to the player's level: of the rarity, or of
     * the next lower one the level has; a legendary card the player has not unlocked is not dealt.
     * The card goes into the stash and is shown as loot of the unit (none for a null unit).
     */
    private void deal(Wizard wizard, Combatant unit, Stash stash, Rarity rarity) {
        DropMode mode = stash == wizard.items ? DropMode.DropableIncludingEldritchCards : DropMode.DropableExcludingSupporterCards;
        for (int r = rarity.ordinal(); r >= 0; r--) {
            UnitHolder card = stash.pickRandomBelowLevel(Rarity.VALUES[r], GameContext.get().random, wizard.level, mode);
            if (card != null && (Rarity.VALUES[r] != Rarity.Legendary || wizard.hasUnlocked(card))) {
                stash.add2(card, true);
                GameContext.get().config.actionListeners.fire(wizard, unit, card.getLeader());
                return;
            }
        }
    }

    /**
     * The first round starts: every player gets a tower card.
     */
    @Override
    public void onStart() {
        GameContext.get().entityManager.forEachHero(this::dealRoundTower);
    }

    /**
     * The next round starts: every player gets a tower card.
     */
    @Override
    public void onKey(int bonus) {
        GameContext.get().entityManager.forEachHero(this::dealRoundTower);
    }

    private void dealRoundTower(Wizard wizard) {
        this.deal(wizard, null, wizard.towers, this.rollRarity(1.0f));
    }

    /**
     * A player's health changed: the screens learn of it, and a player out of health ends the game,
     * won if every wave had been survived, lost otherwise.
     */
    @Override
    public void onZoom(Actor player, double oldHealth, double newHealth) {
        GameContext context = GameContext.get();
        context.config.towers.fire((float) oldHealth, (float) newHealth);
        Session session = context.sessionHolder.getSession();
        if (newHealth <= 0.0 && !session.finished) {
            session.finished = true;
            session.running = false;
            if (session.isWon()) {
                context.config.disconnectListeners.fire();
            } else {
                context.config.defeat.fire();
            }
        }
    }

    public void resetRoundCounters(Wizard wizard) {
        this.roundKills[wizard.health] = 0;
    }

    public void recordRound(Wizard wizard, int round) {
        this.clearedRounds[wizard.health] = round;
    }

    /**
     * The unit dropped the item for the player: it goes into the stash and is shown as loot.
     */
    public void unlockAchievement(Wizard wizard, Combatant unit, ItemStash stash, AchievementId item) {
        stash.addSilently(item);
        GameContext.get().config.actionListeners.fire(wizard, unit, item.getLeader());
    }
}
