/*
 * Builds one fixed set of cards at construction by taking the leader unit of each holder from four
 * content sources, skipping dead ones. It joins them in source order into allCards. This code
 * never changes the four lists or allCards afterwards. Callers get either fresh copies (all cards,
 * or only the moving ones) or the first card that matches a kind and count.
 */
package daily.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import game.Unit;
import game.Kind;

import app.items.AchievementId;

import cards.CardDustType;

import app.content.Monster;

import app.challenge.Deity;

import game.GameContext;
import simulation.ContextBuilder;
import game.UnitHolder;

public class CardPool {

    private final List<Unit> firstSetCards;
    private final List<Unit> secondSetCards;
    private final List<Unit> thirdSetCards;
    private final List<Unit> fourthSetCards;
    private final List<Unit> allCards;

    public CardPool() {
        // Cards are loaded inside a temporary game context. The previous context is restored in
        // finally, so a failing load does not leave the temporary one set.
        final var oldContext = GameContext.get();
        final GameContext ctx = ContextBuilder.build(30, false, false);
        try {
            GameContext.set(ctx);
            firstSetCards = loadCards(Monster.all());
            secondSetCards = loadCards(AchievementId.all());
            thirdSetCards = loadCards(CardDustType.all());
            fourthSetCards = loadCards(Deity.all());
        } finally {
            GameContext.set(oldContext);
        }

        // allCards keeps source order, so when two cards match, findCard returns the one from the
        // earliest source, starting with Monster.all().
        allCards = new ArrayList<>();
        allCards.addAll(firstSetCards);
        allCards.addAll(secondSetCards);
        allCards.addAll(thirdSetCards);
        allCards.addAll(fourthSetCards);
    }

    private List<Unit> loadCards(UnitHolder[] units) {
        final var cards = new ArrayList<Unit>();
        for (final var holder : units) {
            // Only the leader of each holder becomes a card, and a holder whose leader is dead
            // adds nothing.
            final var card = holder.getLeader();
            if (card.isDead()) continue;
            cards.add(card);
        }
        return cards;
    }

    // PUBLIC ------------------------------------------------------

    public List<Unit> getPlayableCards() {
        return allCards.stream()
                .filter(Unit::isMoving)
                .collect(Collectors.toList());
    }

    public List<Unit> getAllCards() {
        // Returns a new list on each call, so callers such as CardDrawer can remove entries
        // without affecting the pool.
        return new ArrayList<>(allCards);
    }

    /**
     * Returns null when no card has the given kind and a class count equal to cardIndex.
     */
    public Unit findCard(int cardIndex, Kind kind) {
        return allCards.stream()
                .filter(it -> matchesTypeAndIndex(kind, cardIndex, it))
                .findFirst()
                .orElse(null);
    }

    private static boolean matchesTypeAndIndex(Kind kind, int cardIndex, Unit it) {
        return it.getClassDef().getKind() == kind && it.getClassDef().getCount() == cardIndex;
    }
}
