/*
 * Exercises the player-facing services (daily quests, shop purchases, the weekend black market,
 * duplicate trading, game rewards and replay validation) against a real game started in a
 * temporary folder. Each test gets a fresh LadderGame and that game's current profile, keyed
 * "local", then sets profile fields directly before calling the services and checking the profile
 * again. After each test the default time zone is restored and the game stopped, because setToday
 * swaps the JVM-wide zone. Purchases report through method references to the bought and errors
 * lists.
 */
package achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponse;

import achievement.Quest;
import achievement.QuestInfo;
import achievement.QuestSize;
import app.config.GameState;
import app.content.Monster;
import app.maps.Location;
import app.session.GameSession;
import app.shop.BlackMarketOption;
import app.shop.FoilCardOption;
import app.shop.StandardShopOption;
import daily.quest.GameRecord;
import daily.quest.GameSubmitter;
import daily.quest.QuestCatalog;
import daily.quest.QuestRewards;
import daily.quest.RewardCalculator;
import daily.quest.TradeRewards;
import game.Difficulty;
import game.GameContext;
import game.Unit;
import game.entities.ActorComponent;
import saves.SaveFiles;

public class AchievementServiceTest {
    /**
     * Setting lastQuestCreation this far back lets the next update draw a quest again, as the
     * count growing by one per loop pass shows.
     */
    private static final long TWO_DAYS = 2 * 86400000L;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before any setToday, so stop can put the real zone
     * back for later tests.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private LadderGame game;
    private PlayerProfile profile;
    /**
     * JUnit builds a new instance per test, so these purchase sinks start empty in each one.
     */
    private final List<Unit> bought = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void start() {
        game = new LadderGame(folder.getRoot());
        // The daily quest test later reads GameState.scenes.getProfile() again and compares it
        // with this object, so the fields set here must be on that same profile.
        profile = GameState.scenes.getProfile();
        profile.key = "local";
    }

    @After
    public void stop() {
        TimeZone.setDefault(timeZone);
        game.stop();
    }

    private static List<Integer> typeIds(List<Quest> quests) {
        List<Integer> ids = new ArrayList<>();
        for (Quest quest : quests) ids.add(quest.typeId);
        return ids;
    }

    /** A zone whose day is now the given weekday (its offset is whole days). */
    private static void setToday(int dayOfWeek) {
        // Seven consecutive whole-day offsets land on seven different weekdays, so exactly one
        // matches; e.g. if the real day is Monday and Saturday is asked for, the offset of -2 days
        // is chosen.
        for (int days = -3; days <= 3; days++) {
            TimeZone zone = new SimpleTimeZone(days * 86400000, "Test");
            if (Calendar.getInstance(zone).get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
                TimeZone.setDefault(zone);
            }
        }
    }

    @Test
    public void dailyQuestsAreDrawnAtMostThreeOneADayAndOneIsSwapped() {
        // A second update on the same day must not add a quest, so the count stays at one.
        GameState.achievements.update(profile);
        GameState.achievements.update(profile);
        assertEquals(1, profile.getDailyQuestCount());

        // Three more due days from one quest would give four, so ending at three shows the cap of
        // three.
        for (int day = 0; day < 3; day++) {
            profile.lastQuestCreation = System.currentTimeMillis() - TWO_DAYS;
            GameState.achievements.update(profile);
        }
        assertEquals(3, profile.getDailyQuestCount());

        // DailyQuestsScreen: the quests, the swap button, the replacement
        profile.lastQuestCreation = System.currentTimeMillis() - TWO_DAYS;
        List<Quest> quests = GameState.scenes.getProfile().getDailyQuests();
        assertTrue(GameState.achievements.canSwap());
        // The swapped quest leaves the list and its replacement is appended at the end, after the
        // two kept quests.
        Quest replacement = GameState.achievements.rollReplacement(quests.get(0).typeId);
        assertNotNull(replacement);
        List<Integer> ids = typeIds(profile.getDailyQuests());
        assertEquals(List.of(quests.get(1).typeId, quests.get(2).typeId, replacement.typeId), ids);
        // Only one swap is allowed, so a second roll returns null and leaves the list alone.
        assertFalse(GameState.achievements.canSwap());
        assertNull(GameState.achievements.rollReplacement(replacement.typeId));
    }

    @Test
    public void randomCardIsBoughtForRelicsAndRefusedWithoutEnough() {
        // A random card costs 20 here, as 25 dropping to 5 shows; the second try with 5 buys
        // nothing, takes nothing and reports one message.
        profile.relics = 25;
        new StandardShopOption().purchase(bought::add, errors::add);
        assertEquals(1, bought.size());
        assertEquals(5, profile.relics);
        assertTrue(profile.isFoilCard(bought.get(0).getClassDef()));

        new StandardShopOption().purchase(bought::add, errors::add);
        assertEquals(1, bought.size());
        assertEquals(5, profile.relics);
        assertEquals(List.of("Come back later when you have enough relics."), errors);
    }

    @Test
    public void foilCardIsBought() {
        Unit card = Monster.Balu.getLeader();
        FoilCardOption option = new FoilCardOption(profile, card);
        // Paying exactly the price must succeed and leave 0 relics.
        profile.relics = option.getPrice();
        option.purchase(bought::add, errors::add);
        assertEquals(List.of(card), bought);
        assertEquals(0, profile.relics);
        assertTrue(profile.isFoilCard(Monster.Balu));
    }

    @Test
    public void blackMarketSellsOnTheWeekendOnce() {
        // The weekday is set before update so the service sees a Saturday when it builds the
        // offer.
        setToday(Calendar.SATURDAY);
        profile.relics = 250;
        GameState.achievements.update(profile);
        BlackMarketOption option = new BlackMarketOption();
        assertTrue(option.isAvailable());
        assertEquals(200, option.getPrice());

        // 250 minus the price of 200 leaves 50.
        option.purchase(bought::add, errors::add);
        assertEquals(1, bought.size());
        assertEquals(50, profile.relics);
        assertTrue(profile.isFoilCard(bought.get(0).getClassDef()));
        assertFalse(option.isAvailable());
        // The offer is gone after one sale: the service returns null and reports one error.
        assertNull(GameState.achievements.buyBlackMarketOffer(profile, errors::add));
        assertEquals(1, errors.size());
    }

    @Test
    public void blackMarketIsClosedMidweek() {
        setToday(Calendar.WEDNESDAY);
        profile.relics = 250;
        GameState.achievements.update(profile);
        assertFalse(new BlackMarketOption().isAvailable());
        assertNull(GameState.achievements.buyBlackMarketOffer(profile, errors::add));
        assertEquals(250, profile.relics);
    }

    @Test
    public void duplicatesAreQuotedAndTradedForRelics() {
        // Copies 3, 2 and 1 give 2 + 1 + 0 = 3 duplicates; Beacon has none, so the total is two
        // Balu values plus one Muli value.
        profile.addFoilCard(Monster.Balu, 3);
        profile.addFoilCard(Monster.Muli, 2);
        profile.addFoilCard(Monster.Beacon, 1);
        int total = 2 * TradeRewards.getRelicValue(Monster.Balu.getLeader().getRarity())
                + TradeRewards.getRelicValue(Monster.Muli.getLeader().getRarity());

        // MyCardsScreen asks for the quote, TradeOfferDialog trades
        TradeDuplicateCardsResponse quote = GameState.achievements.tradeDuplicates(true);
        assertEquals(total, quote.offer.total);
        assertEquals(3, profile.getDuplicateCards());
        assertEquals(0, profile.relics);

        // false trades them: the quoted total is paid and one copy of each card is kept, so Balu
        // stays a foil.
        TradeDuplicateCardsResponse trade = GameState.achievements.tradeDuplicates(false);
        assertEquals(total, trade.offer.total);
        assertEquals(total, profile.relics);
        assertEquals(0, profile.getDuplicateCards());
        assertTrue(profile.isFoilCard(Monster.Balu));
    }

    @Test
    public void finishedGameIsRewarded() {
        // Fluffy's 150 plus the game's 60 completes it and removes it from the progress map;
        // Monkey's 10 plus 5 gives 15 and stays.
        profile.wonGamesProgress = 2;
        profile.dailyQuestsProgress.put(QuestInfo.FluffyQuest.id, 150);
        profile.dailyQuestsProgress.put(QuestInfo.MonkeyQuest.id, 10);
        GameRecord game = new GameRecord();
        game.state = SubmittedGameState.Valid;
        game.streak = 30;
        game.experienceGained = 3500;
        game.questProgress = new HashMap<>();
        game.questProgress.put(QuestInfo.FluffyQuest.id, 60);
        game.questProgress.put(QuestInfo.MonkeyQuest.id, 5);

        // 3500 experience must give level 3, won games go from 2 to 3, and relics become 20 plus
        // the Medium quest size's value.
        new RewardCalculator(new QuestRewards(new QuestCatalog())).processResult(game, profile);

        assertEquals(3500, profile.experience);
        assertEquals(3, profile.level);
        assertEquals(3, profile.wonGamesProgress);
        assertEquals(20 + QuestSize.Medium.value, profile.relics);
        assertEquals(List.of(QuestInfo.FluffyQuest.id), game.completedQuests);
        // updatedQuestProgress is one flat list of quest id then new value.
        assertEquals(List.of(QuestInfo.MonkeyQuest.id, 15), game.updatedQuestProgress);
        assertEquals(List.of(QuestInfo.MonkeyQuest.id), new ArrayList<>(profile.dailyQuestsProgress.keySet()));
        assertEquals(Integer.valueOf(15), profile.dailyQuestsProgress.get(QuestInfo.MonkeyQuest.id));
    }

    @Test
    public void recordedGameIsValidatedByReplayAndListed() throws Exception {
        profile.name = "Merlin";
        ActorComponent command = new ActorComponent();
        command.uuid = UUID.randomUUID();
        command.timestamp = System.currentTimeMillis();
        command.spawnCount = 300;
        command.rarity = Difficulty.Nightmare;
        command.location = Location.BloodMoor;
        command.range = profile.determineSimVersion();
        GameSession session = GameSession.create(null, command.range, false, null, command, false);
        session.startSimulation(command, profile.createInitPlayerCommand(), Integer.MAX_VALUE);
        // Polls every 10 ms for at most 10 seconds; the simulation is stopped whether or not it
        // became ready, and the assertions below catch a failed run.
        for (long end = System.currentTimeMillis() + 10000; !session.isReady() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        session.stopSimulation();

        // as RewardCollector submits it
        GameSubmitter.GameSubmission submission = new GameSubmitter.GameSubmission();
        submission.playerId = command.uuid;
        // Reads back the save the session wrote under the command's uuid.
        submission.gameData = SaveFiles.forUuid(command.uuid).openInput(4096);
        GameSubmitter.ValidationResult result = GameState.achievements.submit(submission, profile);

        assertEquals(SubmittedGameState.Valid, result.state);
        // the menus are back in their own context, where RewardsScreen builds its quests
        assertSame(GameState.scenes.getContext(), GameContext.get());
        List<GameInfo> games = GameState.achievements.getGames();
        assertEquals(1, games.size());
        assertEquals(Location.BloodMoor, games.get(0).map);
        assertEquals(Difficulty.Nightmare, games.get(0).difficulty);
        assertEquals(300, games.get(0).rounds);
        assertEquals("Merlin", games.get(0).players[0].name);
    }
}
