/*
 * Checks the tower, item and hero card registries. For each card, the unit it builds must point
 * back to that card, have the right Kind, a name, a rarity and a title of at least 1, and a code
 * no other card in the registry shares. Looking up that code must return the same card. Each test
 * makes a fresh GameContext current, because units are built inside it, and clears it afterwards.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.challenge.Deity;
import app.challenge.UnitType;
import app.items.AchievementId;
import app.items.BaseItem;
import game.GameContext;
import game.Kind;
import game.Unit;
import game.UnitHolder;
import simulation.ContextBuilder;

/**
 * Every tower, item and hero card builds its unit through its registry, and the unit reads back
 * as that card with a name, a rarity and a cost.
 */
public class CardRegistryTest {
    @Before
    public void enterGame() {
        // Units can only be built with a current context, so one is set before each test.
        GameContext.set(ContextBuilder.build(30, false, false));
    }

    @After
    public void leaveGame() {
        // Cleared so that no context carries over into the next test.
        GameContext.clear();
    }

    /**
     * Shared checks for one registry. The codes set catches duplicates, because Set.add returns
     * false on the second card with an already seen getCount value.
     */
    private static void checkCards(UnitHolder<?>[] cards, Kind kind) {
        Set<Integer> codes = new HashSet<>();
        for (UnitHolder<?> card : cards) {
            Unit unit = card.getUnit();
            assertNotNull(card + " builds nothing", unit);
            // Identity rather than equality: the unit's class def must be this exact card
            // instance.
            assertSame(card + " builds another card", card, unit.getClassDef());
            assertSame(kind, card.getKind());
            assertTrue(card + " has no name", unit.getName() != null && !unit.getName().isEmpty());
            assertNotNull(card + " has no rarity", unit.getRarity());
            assertTrue(card + " has no level", unit.getTitle() >= 1);
            assertTrue(card + " shares its code", codes.add(card.getCount()));
        }
    }

    @Test
    public void towerCardsBuildTheirTowers() {
        checkCards(Monster.all(), Kind.Tower);
        for (Monster card : Monster.all()) {
            Adventurer tower = card.getUnit();
            // The build cost is the tower's weapon damage times its rarity's price.
            assertTrue(card + " costs nothing", tower.getRarityValue() > 1);
            // Round trip: the card's code must resolve back to the same instance.
            assertSame(card, Monster.fromCode(card.getCount()));
        }
        // Pins one known tower's rarity value at 50.
        assertEquals(50, Monster.Dandelion.getLeader().getRarityValue());
    }

    @Test
    public void itemCardsBuildTheirItems() {
        checkCards(AchievementId.all(), Kind.Item);
        for (AchievementId card : AchievementId.all()) {
            BaseItem item = card.getUnit();
            assertNotNull(card + " has no icon", item.getSpriteName());
            assertSame(card, AchievementId.fromCode(card.getCount()));
            // Item codes must stay below 128.
            assertTrue(card.getCount() < 128);
        }
        assertEquals("Baby Sword", AchievementId.BabySword.getLeader().getName());
    }

    @Test
    public void heroCardsBuildTheirHeroes() {
        checkCards(Deity.all(), Kind.Hero);
        for (Deity card : Deity.all()) {
            UnitType hero = card.getUnit();
            assertNotNull(card + " has no icon", hero.getSpriteName());
            // Heroes are looked up through their id field rather than getCount.
            assertSame(card, Deity.fromCode(card.id));
        }
        // The first hero in registry order builds a unit with title 1.
        assertEquals(1, Deity.all()[0].getLeader().getTitle());
    }
}
