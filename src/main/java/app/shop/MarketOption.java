package app.shop;

import game.Unit;
import util.Handler;

/** Interface for the various market options */
public interface MarketOption {
    boolean isAvailable();
    /**
     * Reports the bought unit through onSuccess or a message through onError instead of returning
     * them.
     */
    void purchase(Handler<Unit> onSuccess, Handler<String> onError);
    int getPrice();
}
