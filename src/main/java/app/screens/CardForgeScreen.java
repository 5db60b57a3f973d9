package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;

import app.shop.StandardShopOption;

/**
 * A crafting screen with its own title and description, working on a new StandardShopOption.
 */
public class CardForgeScreen extends TradeScreen {
    public CardForgeScreen(PlayerProfile profile) {
        super(profile, "Card Forge", "An ancient forge.\nIt needs card relics to work.", new StandardShopOption());
    }
}
