/*
 * Turns a player's surplus foil cards into relics. buildOffer walks the tower, item, potion and
 * hero foil lists and keeps cards whose amount exceeds 1. Each card's surplus count and relic
 * value go into that rarity's slot and into the offer total. handleTradeRequest either returns
 * that offer as a quote, or executes it. Executing builds the offer first, then sets every foil
 * count to 1, credits the total to relics and saves the profile.
 */
package daily.quest;

import com.valdarix.ladder.entities.FoilCardsResponse;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.TradeDuplicateCardsRequest;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponse;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponseOffer;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponseOfferPart;

import app.config.GameState;

import java.util.List;

import game.Kind;
import game.Unit;

public class DuplicateCardTrader {
    private final CardPool ladder;

    public DuplicateCardTrader(CardPool ladder) {
        this.ladder = ladder;
    }

    /**
     * One copy is always kept, so surplus is amount minus 1. The reward is the rarity's relic
     * value times the surplus: amount 4 with a value of 10 trades 3 cards for 30 relics. Cards
     * that findCard cannot resolve add nothing. The slot is looked up by rarity ordinal, so
     * offer.rarities needs an entry at each ordinal that occurs.
     */
    private void addDuplicateReward(TradeDuplicateCardsResponseOffer offer, FoilCardsResponse.Card foilCard, Kind kind) {
        Unit c = ladder.findCard(foilCard.id, kind);
        if (c != null) {
            int amountToTrade = foilCard.amount - 1;
            int baseReward = TradeRewards.getRelicValue(c.getRarity());
            int reward = baseReward * amountToTrade;
            TradeDuplicateCardsResponseOfferPart part = offer.rarities[c.getRarity().ordinal()];
            part.amount += amountToTrade;
            part.reward += reward;
            offer.total += reward;
        }
    }

    private void addDuplicatesOfType(List<FoilCardsResponse.Card> cards, TradeDuplicateCardsResponseOffer offer, Kind kind) {
        cards.stream().filter(DuplicateCardTrader::hasDuplicates).forEach(c -> addDuplicateOffer(offer, kind, c));
    }

    private TradeDuplicateCardsResponseOffer buildOffer(PlayerProfile profile) {
        TradeDuplicateCardsResponseOffer offer = new TradeDuplicateCardsResponseOffer();
        addDuplicatesOfType(profile.foilTowers, offer, Kind.Tower);
        addDuplicatesOfType(profile.foilItems, offer, Kind.Item);
        addDuplicatesOfType(profile.foilPotions, offer, Kind.Potion);
        addDuplicatesOfType(profile.foilHeroes, offer, Kind.Hero);
        return offer;
    }

    private TradeDuplicateCardsResponse buildOfferResponse(PlayerProfile profile) {
        TradeDuplicateCardsResponse response = new TradeDuplicateCardsResponse();
        response.offer = buildOffer(profile);
        return response;
    }

    private TradeDuplicateCardsResponse tradeDuplicates(PlayerProfile profile) {
        TradeDuplicateCardsResponse response = new TradeDuplicateCardsResponse();
        executeTrade(profile, response);
        return response;
    }

    private void executeTrade(PlayerProfile profile, TradeDuplicateCardsResponse response) {
        // The offer must be built before counts are reset to 1; in the reverse order no card would
        // have duplicates and the total would be 0.
        TradeDuplicateCardsResponseOffer offer = buildOffer(profile);
        profile.setAmountOfAllFoilCards(1);
        profile.relics += offer.total;
        response.offer = offer;
        GameState.scenes.saveProfile(profile);
    }

    public TradeDuplicateCardsResponse handleTradeRequest(TradeDuplicateCardsRequest request) {
        PlayerProfile profile = GameState.scenes.getProfile();
        // A true offer flag only quotes the trade and leaves the profile untouched; false performs
        // and saves it.
        if (request.offer) {
            return buildOfferResponse(profile);
        } else {
            return tradeDuplicates(profile);
        }
    }

    private static boolean hasDuplicates(FoilCardsResponse.Card c) {
        return c.amount > 1;
    }

    private void addDuplicateOffer(TradeDuplicateCardsResponseOffer offer, Kind kind, FoilCardsResponse.Card c) {
        addDuplicateReward(offer, c, kind);
    }
}
