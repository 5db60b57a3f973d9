/*
 * Market option for the one-off black-market card: it is offered only while the current profile
 * state has the black market available and no purchase made, and it is priced from that same
 * state.
 */
package app.shop;

import com.valdarix.ladder.entities.BlackMarketOffer;
import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;
import game.Unit;
import util.Handler;

public class BlackMarketOption implements MarketOption {
    @Override
    public boolean isAvailable() {
        PlayerProfile playerProfile = GameState.scenes.getProfile();
        return playerProfile.getCurrent().blackMarketAvailable && !playerProfile.getCurrent().blackMarketPurchaseMade;
    }

    @Override
    public void purchase(Handler<Unit> onSuccess, Handler<String> onError) {
        BlackMarketOffer offer = GameState.achievements.buyBlackMarketOffer(GameState.scenes.getProfile(), onError);
        // A null offer means no purchase went through, so onSuccess is skipped; onError is handed
        // to buyBlackMarketOffer rather than called here.
        if (offer != null) {
            onSuccess.accept(offer.getCardType().getUnit());
        }
    }

    @Override
    public int getPrice() {
        return GameState.scenes.getProfile().getCurrent().blackMarketPrice;
    }
}
