/*
 * Turns cards that are taken from a hero's stash, or played, into follow-up rewards: each card's
 * rarity advances a counter, and when that counter reaches a threshold a card of the next tier is
 * drawn and placed near the original. handle sends each message down one of three paths: the
 * special legendary reward, trimming a stack to a count, or converting a single copy. playCard
 * enters the same dispatch directly. dispatchPlace and placeCard call each other, because a reward
 * whose holder is at its limit is itself converted, so one event can climb from Common through
 * Rare to dust. The counters maxCapacity, reserved and capacity live on the stash and stars on the
 * hero; getDustValue reports their progress as a fraction of the threshold.
 */
package app.cards.dust;

import java.util.ArrayList;
import java.util.List;

import app.items.AchievementId;
import app.items.BaseItem;
import cards.CardDustType;
import damage.ProphecyBoard;
import game.GameContext;
import game.Rarity;
import game.Unit;
import game.UnitHolder;
import game.entities.ConnectionComponent;
import game.world.EntityManager;
import inventory.PotionStash;
import inventory.Stash;
import inventory.Stashable;
import inventory.TowerStash;
import random.AbstractRandom;
import wizard.Wizard;

/**
 * Generates card rewards and card dust from various events.
 */
public class DustRewardHandler implements EventHandler<ConnectionComponent>
{
    /**
     * These are the four dust kinds that pickDustType chooses from at random when the prophecy
     * does not fire.
     */
    private static final CardDustType[] dustTypes = { CardDustType.CardDustCrit, CardDustType.CardDustLuck, CardDustType.CardDustLevel, CardDustType.CardDustVital };

    private final EntityManager gameManager;
    private final AbstractRandom randomSource;
    private final ProphecyBoard prophecyChecker;

    /**
     * The entity manager, random source and prophecy board are captured from GameContext once, so
     * the context must be ready before construction, and later replacements are not seen.
     */
    public DustRewardHandler() {
        this.gameManager = GameContext.get().entityManager;
        this.randomSource = GameContext.get().random;
        this.prophecyChecker = GameContext.get().prophecyBoard;
    }

    /**
     * The card is removed from the pool first so later draws in generateLegendaryRewards cannot
     * pick it again; placement runs with processNow false.
     */
    private strictfp void placeFromPool(Wizard hero, Stash target, UnitHolder anchor, int anchorIndex, List<UnitHolder> generated, List<UnitHolder> pool, UnitHolder placed) {
        pool.remove(placed);
        placeCard(hero, target, anchor, anchorIndex, placed, false);
        generated.add(placed);
    }

    /**
     * Rare rewards from a TowerStash go to the hero's items, and rewards from any other stash go
     * to the hero's potions.
     */
    private strictfp Stash stashFor(Wizard hero, Stash item) {
        return item instanceof TowerStash ? hero.items : hero.potions;
    }

    /**
     * Uses the same counter that dispatchPlace advances for each rarity: maxCapacity for Common,
     * reserved for Uncommon, capacity for Rare, and stars out of 2 for the rest. For example,
     * reserved 1 on a non-potion stash with spellSlots 4 gives 0.25.
     */
    public static strictfp float getDustValue(Wizard hero, Stashable item, Rarity rarity) {
        switch (rarity) {
            case Uncommon: return (float) item.getReserved() / getThreshold(hero, item);
            case Rare: return (float) item.getCapacity() / getThreshold(hero, item);
            case Common: return (float) item.getMaxCapacity() / getThreshold(hero, item);
            default: return (float) hero.stars / 2;
        }
    }

    /**
     * A fulfilled CardDustProphecy forces Crit dust instead of a random pick.
     */
    private strictfp CardDustType pickDustType(Wizard hero) {
        if (prophecyChecker.fulfill(hero, AchievementId.CardDustProphecy))
            return CardDustType.CardDustCrit;
        else
            return randomSource.randomElement(dustTypes);
    }

    /**
     * Rerolls until it gets a card that is neither a locked legendary nor already held. It returns
     * null when pickRandom itself returns null or when no card of the rarity can be accepted.
     */
    private strictfp UnitHolder drawCardOfRarity(Wizard hero, Stash bag, Rarity rarity) {
        UnitHolder rolled = bag.pickRandom(rarity, randomSource);
        if (rolled == null) return null;

        // This check runs only when the first roll was rejected. Without it, the loop below could
        // reroll forever if every card of the rarity is rejected.
        if (isRejected(hero, bag, rolled) && !hasAcceptableCard(hero, bag, rarity)) return null;
        while (isRejected(hero, bag, rolled)) {
            rolled = bag.pickRandom(rarity, randomSource);
            if (rolled == null) return null;
        }
        return rolled;
    }

    /**
     * A card is rejected if its leader is Legendary and not unlocked by the hero, or if the bag
     * already holds it.
     */
    private strictfp boolean isRejected(Wizard hero, Stash bag, UnitHolder card) {
        return (card.getLeader().getRarity() == Rarity.Legendary && !hero.hasUnlocked(card)) || bag.isHeld(card);
    }

    private strictfp boolean hasAcceptableCard(Wizard hero, Stash bag, Rarity rarity) {
        // The same pool pickRandom draws from.
        for (UnitHolder card : bag.getSlots(rarity)) {
            if (!isRejected(hero, bag, card)) return true;
        }
        return false;
    }

    /**
     * Potion stashes convert every 2 steps, and all other stashes convert every hero.spellSlots
     * steps.
     */
    private static strictfp int getThreshold(Wizard hero, Stashable item) {
        boolean isPotion = item instanceof PotionStash;
        return isPotion ? 2 : hero.spellSlots;
    }

    /**
     * A holder at its limit does not receive the card; instead the card is converted through
     * dispatchPlace. In that case the return value is that conversion's result, which may be null.
     */
    private strictfp UnitHolder placeCard(Wizard hero, Stash frontHolder, UnitHolder referencePoint, int referenceIndex, UnitHolder placed, boolean processNow) {
        if (frontHolder.isAtLimit(placed)) {
            return dispatchPlace(hero, frontHolder, placed.getLeader(), placed, referenceIndex, processNow);
        }

        // An index of -1 means there is no anchor, so the card is added without a position; Rare
        // rewards and playCard pass this.
        if (referenceIndex == -1) {
            frontHolder.add2(placed, processNow);
        } else if (frontHolder.entryFor(referencePoint) == null) {
            frontHolder.insertAt(placed, referenceIndex, processNow);
        } else {
            frontHolder.insertAt(placed, referenceIndex + 1, processNow);
        }
        return placed;
    }

    /**
     * Common feeds Uncommon rewards and Uncommon feeds Rare rewards in the same stash. Rare feeds
     * Rare rewards in the stash chosen by stashFor, and Legendary or Unique feed dust. Any other
     * rarity yields null.
     */
    private strictfp UnitHolder dispatchPlace(Wizard hero, Stash source, Unit target, UnitHolder generated, int targetIndex, boolean processNow) {
        switch (target.getRarity()) {
            case Common: return generateUncommon(hero, source, generated, targetIndex, processNow);
            case Uncommon: return generateRareFromCounter(hero, source, generated, targetIndex, processNow);
            case Rare: return generateRare(hero, source, processNow);
            case Legendary:
            case Unique: return generateDustFromLegendary(hero, source, generated, targetIndex, processNow);
            default: return null;
        }
    }

    private strictfp void generateCard(Wizard hero, Stash src, UnitHolder generated, boolean processNow) {
        // The index is read before take, while the card still has a slot, so the reward can land
        // where it was.
        int targetIndex = src.indexOf(generated);
        Unit targetCondition = src.take(generated, false, processNow);
        // A failed take ends here, with nothing dispatched or recorded.
        if (targetCondition == null) return;

        Rarity targetRarity = generated.getLeader().getRarity();
        UnitHolder sourceSlot = dispatchPlace(hero, src, targetCondition, generated, targetIndex, processNow);
        hero.fatigueTracker.record(targetRarity, sourceSlot, processNow);
    }

    /**
     * Copies are taken one at a time and converted until at most maxCount remain. For example, a
     * count of 5 with maxCount 2 takes three copies and passes counter 3 to recordAll; generated
     * stays null if no conversion produced a card.
     */
    private strictfp void removeExcessCards(Wizard hero, Stash src, UnitHolder targetSlot, int maxCount) {
        int targetIndex = src.indexOf(targetSlot);
        List<UnitHolder> generated = null;
        int counter = 0;

        while (src.getCount(targetSlot) > maxCount) {
            Unit targetCondition = src.take(targetSlot, false, false);

            UnitHolder generatedCard = dispatchPlace(hero, src, targetCondition, targetSlot, targetIndex, false);
            if (generatedCard != null) {
                if (generated == null)
                    generated = new ArrayList<>();
                generated.add(generatedCard);
            }
            counter++;
        }

        Rarity rarity = targetSlot.getLeader().getRarity();
        hero.fatigueTracker.recordAll(rarity, generated, counter);
    }

    private strictfp UnitHolder generateUncommon(Wizard hero, Stash dest, UnitHolder generated, int targetIndex, boolean processNow) {
        // Example: with spellSlots 3 on a non-potion stash and maxCapacity 2, the increment
        // reaches 3 and the threshold is subtracted back to 0. Subtracting keeps any surplus
        // instead of resetting it.
        dest.maxCapacity++;
        int capacity = getThreshold(hero, dest);
        if (dest.maxCapacity >= capacity) {
            dest.maxCapacity -= capacity;
            // The counter has already been spent even if no acceptable card is drawn.
            UnitHolder generatedCard = drawCardOfRarity(hero, dest, Rarity.Uncommon);
            if (generatedCard != null) {
                return placeCard(hero, dest, generated, targetIndex, generatedCard, processNow);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private strictfp UnitHolder generateRare(Wizard hero, Stash source, boolean processNow) {
        // The conversion is counted in this stash's capacity, but the Rare reward goes to the
        // stash chosen by stashFor and is placed with no anchor.
        source.capacity++;
        int poolLimit = getThreshold(hero, source);
        if (source.capacity >= poolLimit) {
            source.capacity -= poolLimit;
            Stash replacePool = stashFor(hero, source);
            UnitHolder generatedCard = drawCardOfRarity(hero, replacePool, Rarity.Rare);
            if (generatedCard != null) {
                return placeCard(hero, replacePool, null, -1, generatedCard, processNow);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Removes the legendary, then draws up to three distinct cards from the stash's droppable
     * Unique and Legendary cards and places them around its former index. All results are recorded
     * once as a Legendary event.
     */
    private strictfp void generateLegendaryRewards(Wizard hero, Stash source, UnitHolder legendary) {
        GameContext context = GameContext.get();
        int level = context.version;
        // The index must be read before takeAndResolve removes the legendary.
        int legendaryIndex = source.indexOf(legendary);
        source.takeAndResolve(legendary);

        List<UnitHolder> generatedCards = new ArrayList<>();
        List<UnitHolder> cardsPool = new ArrayList<>();
        source.collectDropable(hero, Rarity.Unique, cardsPool);
        source.collectDropable(hero, Rarity.Legendary, cardsPool);

        int i = 0;
        for (; i < 3; i++) {
            if (cardsPool.isEmpty()) break;

            UnitHolder placed = randomSource.randomElement(cardsPool);
            placeFromPool(hero, source, legendary, legendaryIndex, generatedCards, cardsPool, placed);

            // From version 21, drawing either wedding ring also places its partner, and the
            // partner does not use up one of the three draws.
            if (level >= 21) {
                if (placed == AchievementId.WeddingRing1)
                    placeFromPool(hero, source, legendary, legendaryIndex, generatedCards, cardsPool, AchievementId.WeddingRing2);
                else if (placed == AchievementId.WeddingRing2)
                    placeFromPool(hero, source, legendary, legendaryIndex, generatedCards, cardsPool, AchievementId.WeddingRing1);
            }
        }

        // Here i is the number of draws the pool supplied, so each missing draw becomes dust added
        // silently to potions. For example, a one-card pool adds two dust.
        if (level >= 21) {
            for (; i < 3; i++) {
                CardDustType dustType = pickDustType(hero);

                hero.potions.addSilently(dustType);
                generatedCards.add(dustType);
            }
        }
        hero.fatigueTracker.recordAll(Rarity.Legendary, generatedCards, 1);
    }

    private strictfp UnitHolder generateRareFromCounter(Wizard hero, Stash source, UnitHolder generated, int targetIndex, boolean processNow) {
        // The Rare reward is placed next to the original card in the same stash.
        source.reserved++;
        int capacity = getThreshold(hero, source);
        if (source.reserved >= capacity) {
            source.reserved -= capacity;

            UnitHolder generatedCard = drawCardOfRarity(hero, source, Rarity.Rare);
            if (generatedCard != null) {
                return placeCard(hero, source, generated, targetIndex, generatedCard, processNow);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Two conversions make one dust: stars goes 0, 1, then at 2 back to 0 with a dust type picked.
     * From the potions stash the dust is placed beside the original and may cascade; from
     * elsewhere it is added silently. The dust type is returned either way.
     */
    private strictfp UnitHolder generateDustFromLegendary(Wizard hero, Stash source, UnitHolder generated, int targetIndex, boolean processNow) {
        hero.stars += 1;
        if (hero.stars >= 2) {
            hero.stars -= 2;
            CardDustType generatedCard = pickDustType(hero);

            if (source == hero.potions)
                placeCard(hero, source, generated, targetIndex, generatedCard, processNow);
            else
                hero.potions.addSilently(generatedCard);
            return generatedCard;
        } else {
            return null;
        }
    }

    /**
     * Skips the message if the hero or its stash for message.from is missing, or if getIconName is
     * false for the target's leader. ToiletPaper gets the legendary reward and a linked message
     * trims the target to message.priority copies. Any other message except TransmuteStack
     * converts one copy, with message.cached as processNow.
     */
    @Override
    public strictfp void handle(ConnectionComponent message) {
        Wizard hero = gameManager.findHero(message.baseValue);
        if (hero == null) return;

        Stash source = hero.collectionFor(message.from);
        if (source == null) return;

        if (!message.to.getLeader().getIconName()) return;

        if (message.to == AchievementId.ToiletPaper) {
            generateLegendaryRewards(hero, source, message.to);
        } else if (message.linked) {
            removeExcessCards(hero, source, message.to, message.priority);
        } else {
            if (message.to == AchievementId.TransmuteStack) return;

            generateCard(hero, source, message.to, message.cached);
        }
    }

    /**
     * Nothing is taken from a stash here; the unit's class definition serves as the anchor with
     * index -1, and processing happens immediately.
     */
    public strictfp void playCard(Wizard hero, BaseItem unit) {
        UnitHolder obj = dispatchPlace(hero, hero.items, unit, unit.getClassDef(), -1, true);
        hero.fatigueTracker.record(unit.getRarity(), obj, true);
    }
}
