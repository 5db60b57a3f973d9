/*
 * Default market option: always offered at a fixed price of 20, with a purchase passing the
 * current profile and both handlers to the achievements buyCard call.
 */
package app.shop;

import app.config.GameState;
import game.Unit;
import util.Handler;

public class StandardShopOption implements MarketOption {
    @Override
    public int getPrice() {
        return 20;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void purchase(Handler<Unit> onSuccess, Handler<String> onError) {
        GameState.achievements.buyCard(GameState.scenes.getProfile(),
                onSuccess,
                onError);
    }
}
