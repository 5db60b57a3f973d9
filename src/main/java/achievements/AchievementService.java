package achievements;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.valdarix.ladder.entities.BlackMarketOffer;
import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.TradeDuplicateCardsRequest;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponse;

import achievement.Quest;
import app.config.GameState;
import daily.quest.BlackMarketGenerator;
import daily.quest.CardDrawer;
import daily.quest.CardPool;
import daily.quest.DailyQuestManager;
import daily.quest.DuplicateCardTrader;
import daily.quest.FoilCardRules;
import daily.quest.GameSubmitter;
import daily.quest.QuestCatalog;
import daily.quest.QuestRewards;
import daily.quest.RewardCalculator;
import files.GameFile;
import game.Unit;
import util.Handler;

/**
 * The ladder, run in-process: daily quests, quest rewards, card purchases, the black market,
 * duplicate trades and the submission of finished games. Each call goes to the daily.quest class
 * that does the work, with the profile of the scene manager unless one is given.
 */
public class AchievementService {
    private final QuestCatalog quests = new QuestCatalog();
    private final DailyQuestManager dailyQuests = new DailyQuestManager(quests);
    private final QuestRewards questRewards = new QuestRewards(quests);
    private final GameSubmitter submitter = new GameSubmitter(new RewardCalculator(questRewards));
    private CardPool cards;

    /**
     * The card pool builds every card once, on first use.
     */
    private CardPool cards() {
        if (cards == null) {
            cards = new CardPool();
        }
        return cards;
    }

    /**
     * At the menu's sync: draws a daily quest when one is due and opens or closes this week's black
     * market.
     */
    public void update(PlayerProfile profile) {
        dailyQuests.drawDailyQuest(profile);

        BlackMarketOffer offer = new BlackMarketGenerator(cards()).createOffer(TimeZone.getDefault());
        profile.blackMarketAvailable = offer != null;
        if (offer != null) {
            profile.blackMarketPrice = offer.getPrice();
            profile.blackMarketPurchaseMade = profile.blackMarketPurchaseId == offer.getId();
        }
        GameState.scenes.saveProfile(profile);
    }

    public boolean canSwap() {
        PlayerProfile profile = GameState.scenes.getProfile();
        return dailyQuests.canReplaceQuest(profile, profile.getDailyQuests());
    }

    /**
     * @return the quest that replaces the daily quest of the given type, or null if none may
     */
    public Quest rollReplacement(int typeId) {
        return dailyQuests.replaceDailyQuest(GameState.scenes.getProfile(), typeId);
    }

    /**
     * Pays the given quests (daily ones the profile holds, hidden ones not completed yet).
     *
     * @return the ids of the quests paid
     */
    public List<Integer> completeQuests(PlayerProfile profile, List<Integer> questIds) {
        return questRewards.completeDailyQuests(profile, questIds);
    }

    /**
     * A random card as a foil, for 20 relics.
     */
    public void buyCard(PlayerProfile profile, Handler<Unit> onSuccess, Handler<String> onError) {
        new CardDrawer(cards()).drawCard(profile, onSuccess, onError);
    }

    /**
     * The foil of the given card, at the profile's price for its rarity.
     */
    public void buyFoilCard(PlayerProfile profile, Unit card, Handler<Unit> onSuccess, Handler<String> onError) {
        if (FoilCardRules.buyFoilCard(profile, card.getClassDef(), profile.getFoilCardPrice(card.getRarity()), onError)) {
            GameState.scenes.saveProfile(profile);
            onSuccess.accept(card);
        }
    }

    /**
     * Buys this week's black market card, once a week.
     *
     * @return the offer bought, or null if nothing was bought
     */
    public BlackMarketOffer buyBlackMarketOffer(PlayerProfile profile, Handler<String> onError) {
        BlackMarketOffer offer = new BlackMarketGenerator(cards()).createOffer(TimeZone.getDefault());
        if (offer == null) {
            onError.accept("The black market is closed. Come back on the weekend.");
            return null;
        }
        if (profile.blackMarketPurchaseId == offer.getId()) {
            onError.accept("You already bought this week's card.");
            return null;
        }
        if (!FoilCardRules.buyFoilCard(profile, offer.getCardType(), offer.getPrice(), onError)) {
            return null;
        }
        profile.blackMarketPurchaseId = offer.getId();
        profile.blackMarketPurchaseMade = true;
        GameState.scenes.saveProfile(profile);
        return offer;
    }

    /**
     * With offer true the duplicate foils are only quoted; with false they are traded for relics.
     */
    public TradeDuplicateCardsResponse tradeDuplicates(boolean offer) {
        TradeDuplicateCardsRequest request = new TradeDuplicateCardsRequest();
        request.offer = offer;
        return new DuplicateCardTrader(cards()).handleTradeRequest(request);
    }

    /**
     * Validates a finished game by replaying it and pays its rewards to the profile.
     */
    public GameSubmitter.ValidationResult submit(GameSubmitter.GameSubmission submission, PlayerProfile profile) {
        GameSubmitter.ValidationResult result = submitter.submit(submission, profile);
        GameState.scenes.saveProfile(profile);
        return result;
    }

    /**
     * The games submitted on this device.
     */
    public List<GameInfo> getGames() {
        List<GameInfo> games = new ArrayList<>();
        for (GameFile file : GameState.hud.getGameFiles()) {
            games.add(GameState.dialogs.readGameInfo(file));
        }
        return games;
    }
}
