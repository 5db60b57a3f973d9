/*
 * Draws one random card for a player and charges for it. The pool's cards are copied and filtered,
 * and a rarity is rolled from fixed probability bands. A card of that rarity, or of the nearest
 * lower rarity that has cards, is then picked. The profile is saved and the card handed to
 * onSuccess only when FoilCardRules.buyFoilCard accepts the purchase.
 */
package daily.quest;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;

import java.util.List;
import java.util.stream.Collectors;

import game.Unit;
import game.Rarity;

import util.Handler;

public class CardDrawer {

    private final CardPool cardPool;

    public CardDrawer(CardPool cardPool) {
        this.cardPool = cardPool;
    }

    /**
     * When nothing matches, this falls back one ordinal at a time: a rolled Legendary with no
     * Legendary cards retries with the rarity just below it. At ordinal 0 it picks from all the
     * cards instead.
     */
    private Unit pickByRarity(List<Unit> cards, Rarity rarity) {
        List<Unit> matching = cards.stream()
                .filter(c -> hasRarity(rarity, c))
                .collect(Collectors.toList());

        if (matching.isEmpty()) {
            if (rarity.ordinal() == 0) {
                return pickRandom(cards);
            } else {
                return pickByRarity(cards, Rarity.values()[rarity.ordinal() - 1]);
            }
        }
        return pickRandom(matching);
    }

    private Unit pickRandomCard() {
        // getAllCards returns a copy, so the removeIf below does not change the pool.
        final var cards = cardPool.getAllCards();
        cards.removeIf(CardDrawer::isUnavailable);
        final var rarity = rollRarity();
        return pickByRarity(cards, rarity);
    }

    private Rarity rollRarity() {
        float r = GameState.random.nextFloat();
        if (r < 0.4f) {
            return Rarity.Common;
        } else if (r < 0.7f) {
            return Rarity.Uncommon;
        } else if (r < 0.9f) {
            return Rarity.Rare;
        } else if (r < 0.98f) {
            return Rarity.Unique;
        } else {
            return Rarity.Legendary;
        }
    }

    public void drawCard(PlayerProfile profile, Handler<Unit> onSuccess, Handler<String> onError) {
        final var unit = pickRandomCard();
        if (FoilCardRules.buyFoilCard(profile, unit.getClassDef(), 20, onError)) {
            GameState.scenes.saveProfile(profile);
            onSuccess.accept(unit);
        }
    }

    // HELPER ------------------------------------------------------
    private static boolean hasRarity(Rarity rarity, Unit it) {
        return it.getRarity() == rarity;
    }

    private static boolean isUnavailable(Unit it) {
        return !it.isHidden();
    }

    private Unit pickRandom(List<Unit> cards) {
        return cards.get(GameState.random.nextIntInRange(0, cards.size() - 1));
    }
}
