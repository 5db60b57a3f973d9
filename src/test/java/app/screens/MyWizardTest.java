package app.screens;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import achievement.QuestInfo;
import achievement.QuestSize;
import app.chat.CardRarityFrame;
import app.chat.CardView;
import app.chat.RelicForge;
import app.chat.SyncOverlay;
import app.chat.TradeScreen;
import app.config.GameState;
import app.content.Monster;
import app.ui.Group;
import app.ui.TextWidget;
import app.ui.TextureImage;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import daily.quest.TradeRewards;
import game.Rarity;
import game.Unit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import screens.Screen;

/**
 * From the main menu of a registered wizard: My Wizard, the ladder, trading duplicates, Reginn's
 * foil, the card forge and the black market, on a Saturday and then on a Wednesday.
 */
public class MyWizardTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final TimeZone timeZone = TimeZone.getDefault();
    private PlayerProfile profile;

    @After
    public void restore() {
        TimeZone.setDefault(timeZone);
        System.clearProperty("storageRoot");
    }

    /** The black market reads the day in the default time zone: one whose day is now the given one. */
    private static void setToday(int dayOfWeek) {
        for (int days = -3; days <= 3; days++) {
            TimeZone zone = new SimpleTimeZone(days * 86400000, "Test");
            if (Calendar.getInstance(zone).get(Calendar.DAY_OF_WEEK) == dayOfWeek) TimeZone.setDefault(zone);
        }
    }

    private static <T> T first(Group root, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        onRenderThread(() -> {
            root.visitAll(type, found::add);
            return null;
        });
        return found.get(0);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20_000; !onRenderThread(condition); Thread.sleep(100)) {
            assertTrue("condition within 20 s", System.currentTimeMillis() < end);
        }
    }

    /** Drags the relic bag into the forge, waits for the card it forges and returns it. */
    private static Unit forge(Screen screen) throws Exception {
        buttons(screen);
        drag(first(first(screen, RelicForge.class), InteractiveElement.class), 0, -266);
        return first(awaitScreen(ForgeScreen.class), CardView.class).getCard();
    }

    private LadderMenuScreen openMyWizard(MainMenuScreen menu) throws Exception {
        click(buttons(menu).get("My Wizard"));
        return awaitScreen(LadderMenuScreen.class);
    }

    /** The buttons without a label (images), in drawing order. */
    private static List<Button> imageButtons(Screen screen) throws Exception {
        buttons(screen);
        List<Button> found = new ArrayList<>();
        onRenderThread(() -> {
            screen.visitAll(Button.class, b -> {
                if (b.getText() == null) found.add(b);
            });
            return null;
        });
        return found;
    }

    /** Waits for the screen, then goes back from it. */
    private static void back(Class<? extends Screen> type) throws Exception {
        awaitScreen(type);
        pressBackspace();
    }

    @Test
    public void wizardTradesForgesAndBuysAtTheMarketOnTheWeekendOnly() throws Exception {
        setToday(Calendar.SATURDAY);
        start(folder.getRoot().getAbsolutePath() + "/");
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        buttons(menu);
        // A registered wizard with two duplicate Balu and one Muli, who has unlocked Reginn.
        profile = onRenderThread(() -> {
            PlayerProfile p = GameState.scenes.getProfile();
            p.name = "Merlin";
            p.key = "local";
            p.relics = 250;
            p.addFoilCard(Monster.Balu, 3);
            p.addFoilCard(Monster.Muli, 2);
            p.completedHiddenQuestIds.add(QuestInfo.Map5VictoryUnlockHeroQuest.id);
            GameState.scenes.saveProfile(p);
            return p;
        });
        // Back on the main menu, the sync opens the weekend's black market.
        openMyWizard(menu);
        back(LadderMenuScreen.class);
        await(() -> profile.blackMarketAvailable);
        LadderMenuScreen wizard = openMyWizard(menu);
        assertTrue(buttons(wizard).keySet().containsAll(List.of("Ladder", "My replays", "My Cards", "Back")));
        click(buttons(wizard).get("Ladder"));
        back(LadderScreen.class);

        // My Cards: the offer, swiped up, trades the duplicates for relics.
        click(buttons(wizard).get("My Cards"));
        MyCardsScreen myCards = awaitScreen(MyCardsScreen.class);
        click(buttons(myCards).get("Trade duplicates"));
        drag(first(awaitScreen(TradeOfferDialog.class), TradeScreen.class), 0, -350);
        assertSame(myCards, awaitScreen(MyCardsScreen.class));
        int relics = 250 + 2 * TradeRewards.getRelicValue(Monster.Balu.getLeader().getRarity())
                + TradeRewards.getRelicValue(Monster.Muli.getLeader().getRarity());
        assertEquals(relics, profile.relics);
        assertEquals(0, profile.getDuplicateCards());
        assertTrue(profile.isFoilCard(Monster.Balu));

        // Towers: Reginn forges a foil copy of the card shown, for its rarity's price.
        click(imageButtons(myCards).get(1));
        CraftCardScreen craft = awaitScreen(CraftCardScreen.class);
        TradeScreen cards = first(craft, TradeScreen.class);
        Unit shown = onRenderThread(cards::currentCard);
        assertFalse(profile.isFoilCard(shown.getClassDef()));
        click(buttons(craft).get("Craft"));
        Unit forged = forge(awaitScreen(ForgerDialog.class));
        assertEquals(shown.getClassDef(), forged.getClassDef());
        assertTrue(profile.isFoilCard(forged.getClassDef()));
        assertEquals(relics -= profile.getFoilCardPrice(forged.getRarity()), profile.relics);
        back(ForgeScreen.class);
        back(ForgerDialog.class);
        back(CraftCardScreen.class);
        back(MyCardsScreen.class);

        // The card forge: a random card for 20 relics.
        click(imageButtons(awaitScreen(LadderMenuScreen.class)).get(0));
        Unit random = forge(awaitScreen(CardForgeScreen.class));
        assertTrue(profile.isFoilCard(random.getClassDef()));
        assertEquals(relics -= 20, profile.relics);
        back(ForgeScreen.class);
        back(CardForgeScreen.class);

        // The black market: this week's card for its price. Visiting and buying complete hidden
        // quests, which pay relics.
        click(imageButtons(awaitScreen(LadderMenuScreen.class)).get(1));
        Unit bought = forge(awaitScreen(BlackMarketScreen.class));
        assertTrue(profile.isFoilCard(bought.getClassDef()));
        assertTrue(profile.blackMarketPurchaseMade);
        assertEquals(relics += QuestSize.Small.value - 200, profile.relics);
        back(ForgeScreen.class);
        int paid = relics + QuestSize.Huge.value;
        await(() -> profile.relics == paid);
        // Once a week: a second try is refused with its message.
        BlackMarketScreen market = awaitScreen(BlackMarketScreen.class);
        drag(first(first(market, RelicForge.class), InteractiveElement.class), 0, -266);
        TextWidget message = first(first(market, SyncOverlay.class), TextWidget.class);
        await(() -> "You already bought this week's card.".equals(message.getText()) && message.isVisibleCombined());
        assertEquals(paid, profile.relics);
        pressBackspace();

        // On Wednesday the menu's sync closes the market: its button opens nothing.
        setToday(Calendar.WEDNESDAY);
        back(LadderMenuScreen.class);
        await(() -> !profile.blackMarketAvailable);
        wizard = openMyWizard(menu);
        click(imageButtons(wizard).get(1));
        Thread.sleep(1000);
        assertSame(wizard, awaitScreen(LadderMenuScreen.class));
        assertEquals(paid, profile.relics);
    }

    @Test
    public void theTradeGlowTakesTheColourOfEveryRarity() throws Exception {
        start(folder.getRoot().getAbsolutePath() + "/");
        awaitScreen(MainMenuScreen.class);
        for (Rarity rarity : Rarity.VALUES) {
            int tint = onRenderThread(() -> {
                CardRarityFrame glow = new CardRarityFrame();
                glow.setRarity(rarity);
                return ((TextureImage) glow.getChild(0)).getColor();
            });
            assertNotEquals(rarity.displayName, 0, tint);
        }
    }
}
