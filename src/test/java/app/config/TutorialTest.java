package app.config;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chat.TowerCardPanel;
import app.chat.TowerInventoryPanel;
import app.chat.TradeScreen;
import app.content.AdvancedActor;
import app.content.BasicActor;
import app.content.EquipmentActor;
import app.items.BabySword;
import app.items.Pumpkin;
import app.screens.BuildTowerScreen;
import app.screens.CardDetailScreen;
import app.screens.CardEquipScreen;
import app.screens.GameScene;
import app.screens.LeftCardScreen;
import app.screens.MainMenuScreen;
import app.screens.PotionShopScreen;
import app.tutorial.TutorialOverlay;
import cards.CardDustType;
import com.badlogic.gdx.math.Vector2;
import com.valdarix.scenegraph.ui.Button;
import game.Unit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import screens.Screen;
import services.SceneManager;
import trophies.BabySwordTrophy;
import trophies.FourthNotifyTrophy;
import trophies.KeyOrLevelTrophy;
import trophies.KeyTrophy;
import trophies.LevelFlagTrophy;
import trophies.NotifyTrophy;
import trophies.PumpkinTrophy;
import trophies.SecondKeyTrophy;
import trophies.SecondNotifyTrophy;
import trophies.SpeedCardTrophy;
import trophies.StartTrophy;
import trophies.SubmitAdvancedActorTrophy;
import trophies.SubmitBasicActorTrophy;
import trophies.SubmitEquipmentActorTrophy;
import trophies.ThirdKeyTrophy;
import trophies.ThirdNotifyTrophy;
import trophies.Trophy;

/**
 * New game on a fresh profile plays the tutorial: each step is done as its speech bubble asks, by
 * tapping where the bubble points, and waits for its game event; the last one marks the tutorial
 * finished in the saved profile.
 */
public class TutorialTest {
    private static final long WAVE = 240_000;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearStorageRoot() {
        System.clearProperty("storageRoot");
    }

    private static Class<?> step() throws Exception {
        return onRenderThread(() -> GameState.session.getSettings().isFinished() ? null
                : GameState.session.getSettings().getCurrent().getClass());
    }

    /** Waits for the step, then lets the overlay follow it (its listeners run a frame later). */
    private static void awaitStep(Class<? extends Trophy> trophy, long millis) throws Exception {
        await(trophy.getSimpleName(), (int) (millis / 1000), () -> !GameState.session.getSettings().isFinished()
                && GameState.session.getSettings().getCurrent().getClass() == trophy);
        Thread.sleep(1500);
    }

    private static <T extends Screen> T showing(Class<T> type) throws Exception {
        T screen = awaitScreen(type);
        Thread.sleep(1500);
        return screen;
    }

    /** Taps the point of the bubble's tail once it rests (the board scrolls, the pointer slides). */
    private static void tapBubble() throws Exception {
        Vector2 last = null;
        for (int i = 0; i < 20; i++) {
            Vector2 now = onRenderThread(() -> {
                Vector2 p = new Vector2();
                ((TutorialOverlay) GameState.screen.getInfoPanel()).getPositioner().onEvent(p);
                return p;
            });
            if (now.equals(last)) break;
            last = now;
            Thread.sleep(400);
        }
        tap(last.x, last.y);
        Thread.sleep(1000);
    }

    /** Swipes the pager to the next card until the wanted one shows. */
    private static void swipeTo(TradeScreen pager, Predicate<Unit> wanted) throws Exception {
        for (int i = 0; !onRenderThread(() -> wanted.test(pager.currentCard())); i++) {
            assertTrue("the wanted card is in the pager", i < 12);
            drag(500, 400, 100, 400, 10);
            Thread.sleep(1200);
        }
    }

    /** The buttons under the node of the given type, left to right. */
    private static List<Button> buttonsIn(Screen screen, Class<? extends app.ui.Group> type) throws Exception {
        return onRenderThread(() -> {
            List<Button> found = new ArrayList<>();
            screen.visitAll(type, panel -> panel.visitAll(Button.class, found::add));
            found.sort((a, b) -> Float.compare(a.localToGlobal(0, 0).x, b.localToGlobal(0, 0).x));
            return found;
        });
    }

    @Test
    public void newGameOnAFreshProfilePlaysTheTutorialToItsEnd() throws Exception {
        start(folder.getRoot().getAbsolutePath() + "/");
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        click(buttons(menu).get("New game"));
        showing(GameScene.class);
        List<Class<?>> begun = new CopyOnWriteArrayList<>();
        onRenderThread(() -> GameState.session.getSettings().stageListeners.add(t -> begun.add(t.getClass())));

        // 1: pause the game (the bubble points at the pause button).
        awaitStep(LevelFlagTrophy.class, 5_000);
        tapBubble();
        // 2: build a Dandelion on its tile: the tile, its build button, the picker's build button.
        awaitStep(SubmitEquipmentActorTrophy.class, 5_000);
        tapBubble();
        tapBubble();
        BuildTowerScreen picker = showing(BuildTowerScreen.class);
        swipeTo(picker.getCardBrowser(), EquipmentActor.class::isInstance);
        tapBubble();
        // 3: call the first wave early; 4: it is cleared.
        awaitStep(StartTrophy.class, 5_000);
        tapBubble();
        awaitStep(NotifyTrophy.class, 5_000);
        // 5: give the Baby Sword to the Dandelion: tile, inventory, a slot, the sword, equip.
        awaitStep(BabySwordTrophy.class, WAVE);
        tapBubble();
        tapBubble();
        showing(LeftCardScreen.class);
        tapBubble();
        CardEquipScreen equip = showing(CardEquipScreen.class);
        swipeTo(equip.getCardPanel(), BabySword.class::isInstance);
        tapBubble();
        // 6: build a Beaver beside it.
        awaitStep(SubmitBasicActorTrophy.class, 5_000);
        showing(GameScene.class);
        tapBubble();
        tapBubble();
        picker = showing(BuildTowerScreen.class);
        swipeTo(picker.getCardBrowser(), BasicActor.class::isInstance);
        tapBubble();
        // 7: call the second wave; 8: it is cleared.
        awaitStep(KeyTrophy.class, 5_000);
        tapBubble();
        awaitStep(SecondNotifyTrophy.class, 5_000);
        // 9: drink the Potion of Speed: tile, inventory, the potion box, the potion, drink.
        awaitStep(SpeedCardTrophy.class, WAVE);
        tapBubble();
        tapBubble();
        LeftCardScreen inventory = showing(LeftCardScreen.class);
        click(buttonsIn(inventory, TowerInventoryPanel.class).get(0));
        PotionShopScreen potions = showing(PotionShopScreen.class);
        swipeTo(potions.getPotionPanel(), card -> card.getClassDef() == CardDustType.CommonSpeed);
        tapBubble();
        // 10: back in the game, the third wave is called (or starts when its countdown ends).
        awaitStep(SecondKeyTrophy.class, 5_000);
        click(buttons(showing(LeftCardScreen.class)).get("Done"));
        showing(GameScene.class);
        if (step() == SecondKeyTrophy.class) tapBubble();
        // 11: the wave is cleared; 12: replace the Dandelion with a Hitman.
        awaitStep(ThirdNotifyTrophy.class, WAVE);
        awaitStep(SubmitAdvancedActorTrophy.class, WAVE);
        tapBubble();
        tapBubble();
        picker = showing(BuildTowerScreen.class);
        swipeTo(picker.getCardBrowser(), AdvancedActor.class::isInstance);
        tapBubble();
        // 13: call the fourth wave; 14: it is cleared.
        awaitStep(ThirdKeyTrophy.class, 5_000);
        tapBubble();
        awaitStep(FourthNotifyTrophy.class, 5_000);
        // 15: transmute the Pumpkins: the card button, the item deck, the Pumpkins, swipe up.
        awaitStep(PumpkinTrophy.class, WAVE);
        tapBubble();
        CardDetailScreen details = showing(CardDetailScreen.class);
        click(buttonsIn(details, TowerCardPanel.class).get(1));
        CardEquipScreen deck = showing(CardEquipScreen.class);
        swipeTo(deck.getCardPanel(), Pumpkin.class::isInstance);
        // One swipe up transmutes one card; the fourth Pumpkin makes the better card.
        for (int i = 0; i < 4; i++) {
            drag(320, 500, 320, 100, 10);
            Thread.sleep(1500);
        }
        // 16: back in the game, resume it.
        awaitStep(KeyOrLevelTrophy.class, 10_000);
        showing(GameScene.class);
        tapBubble();

        await("the tutorial's end", 5, () -> GameState.session.getSettings().isFinished()
                && GameState.scenes.getProfile().tutorialFinished);
        assertEquals(List.of(SubmitEquipmentActorTrophy.class, StartTrophy.class, NotifyTrophy.class,
                BabySwordTrophy.class, SubmitBasicActorTrophy.class, KeyTrophy.class, SecondNotifyTrophy.class,
                SpeedCardTrophy.class, SecondKeyTrophy.class, ThirdNotifyTrophy.class,
                SubmitAdvancedActorTrophy.class, ThirdKeyTrophy.class, FourthNotifyTrophy.class,
                PumpkinTrophy.class, KeyOrLevelTrophy.class), begun);
        // The saved profile, loaded again as the next start loads it, has the tutorial finished.
        assertTrue(onRenderThread(() -> new SceneManager(GameState.contentVerifier).getProfile().tutorialFinished));
    }
}
