/*
 * Specialises the trade screen into a weekend black market. The greeting is chosen at construction
 * from whether this profile's current entry has already made a purchase. Each time the screen is
 * shown, it completes one of two hidden quests, depending on whether a card was selected on this
 * instance, and passes refreshCards as the callback.
 */
package app.screens;

import achievement.QuestInfo;
import app.config.GameState;
import app.deck.ColorLookup;
import app.shop.BlackMarketOption;
import app.ui.RichTextLabel;
import com.valdarix.ladder.entities.PlayerProfile;
import game.Rarity;
import game.Unit;

public class BlackMarketScreen extends TradeScreen {
    /**
     * Evaluated once, in the super() call, so the text does not change while the screen stays
     * open. The second branch wraps the word "legendary" in a colour tag using the Legendary
     * rarity colour.
     */
    private static String buildMessage(PlayerProfile profile) {
        if (profile.getCurrent().blackMarketPurchaseMade) {
            return "Always a pleasure doing business with you.\nSee you next weekend, maybe?";
        }
        else {
            StringBuilder message = new StringBuilder();
            message.append("I'm here every weekend offering one\nof my special ");
            RichTextLabel.appendColorTag(message, ColorLookup.rarityColor(Rarity.Legendary));
            message.append("legendary");
            RichTextLabel.appendColorEnd(message);
            message.append(" cards.");
            return message.toString();
        }
    }

    /**
     * Starts false, so a show before any selection counts as a visit. It is set only by
     * onCardSelected.
     */
    private boolean purchased;

    @Override
    public void onShown() {
        super.onShown();
        // Buying an offer and merely visiting complete different hidden quests
        if (purchased) {
            GameState.scenes.getProfile().completeHiddenQuest(QuestInfo.BuyBlackMarketOfferQuest, this::refreshCards);
        }
        else {
            GameState.scenes.getProfile().completeHiddenQuest(QuestInfo.VisitBlackMarketQuest, this::refreshCards);
        }
    }

    @Override
    protected void onCardSelected(Unit card) {
        super.onCardSelected(card);
        // Set after the base handling, so the next onShown completes the purchase quest instead of
        // the visit quest.
        purchased = true;
    }


    public BlackMarketScreen(PlayerProfile profile) {
        super(profile, "Black Market", buildMessage(profile), new BlackMarketOption());
    }
}
