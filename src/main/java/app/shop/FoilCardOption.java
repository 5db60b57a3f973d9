/*
 * Market option for a foil copy of a given unit for a given profile: the profile sets the price
 * from the unit's rarity, the option is always offered, and buying passes both handlers on to the
 * achievements buyFoilCard call.
 */
package app.shop;

import com.valdarix.ladder.entities.PlayerProfile;

import app.config.GameState;
import game.Unit;
import util.Handler;

public class FoilCardOption implements MarketOption {
    private final PlayerProfile profile;
    private final Unit host;

    public FoilCardOption(PlayerProfile pRofile, Unit host) {
        this.profile = pRofile;
        this.host = host;
    }

    @Override
    public int getPrice() {
        return profile.getFoilCardPrice(host.getRarity());
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void purchase(Handler<Unit> onSuccess, Handler<String> onError) {
        GameState.achievements.buyFoilCard(profile, host, onSuccess, onError);
    }
}
