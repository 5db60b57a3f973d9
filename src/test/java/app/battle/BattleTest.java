package app.battle;

import static app.config.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import achievement.QuestInfo;
import app.challenge.Deity;
import app.chat.ActionsBar;
import app.chat.CardTileButton;
import app.chat.ChatPanel;
import app.chat.DifficultyItem;
import app.chat.ElementBanner;
import app.chat.InfoLine;
import app.chat.ItemSlot;
import app.chat.MapSelectButton;
import app.chat.QuestPanel;
import app.chat.SkillNode;
import app.chat.StatsBar;
import app.chat.TowerCard;
import app.chat.TowerCardPanel;
import app.chat.TradeScreen;
import app.chat.WaveCountField;
import app.config.GameState;
import app.content.Monster;
import cards.CardDustType;
import app.items.DeveloperNote;
import app.maps.Location;
import app.screens.*;
import app.ui.Group;
import app.ui.TextWidget;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.Slider;
import com.valdarix.ui.widgets.CommandWidget;
import creeps.UnitView;
import game.ArmorWeight;
import game.Difficulty;
import game.world.WaveGenerator;
import random.SeededRandom;
import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import screens.Screen;
import services.SceneManager;
import wizard.Wizard;

/**
 * Sets up a battle on BattlePrepScreen with choices other than the defaults, plays it (a tower
 * built, given an item and sold) and ends it: the defeat's rewards are collected, the ladder
 * validates the game and RewardsScreen shows the experience.
 */
public class BattleTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearStorageRoot() {
        System.clearProperty("storageRoot");
    }

    /** The texts of the labels under the root; call on the render thread. */
    private static String textOf(Group root) {
        StringBuilder all = new StringBuilder();
        root.visitAll(TextWidget.class, label -> all.append(label.getText()).append('\n'));
        return all.toString();
    }

    private static String text(Group root) throws Exception {
        return onRenderThread(() -> textOf(root));
    }

    /** Opens the row's screen, picks the index-th cell of the list and goes back. */
    private static <C extends Group> void choose(InfoLine row, Class<? extends Screen> screen, Class<C> cell, int index) throws Exception {
        click(row);
        Screen list = awaitScreen(screen);
        click(nodes(list, cell).get(index));
        pressBackspace();
        awaitScreen(BattlePrepScreen.class);
    }

    private static Button button(Group root, int index) throws Exception {
        return nodes(root, Button.class).get(index);
    }

    /** The buttons of the nodes of a type under the root, left to right. */
    private static List<Button> row(Group root, Class<? extends Group> type) throws Exception {
        return onRenderThread(() -> {
            List<Button> found = new ArrayList<>();
            root.visitAll(type, bar -> bar.visitAll(Button.class, b -> { if (b.isVisibleCombined()) found.add(b); }));
            found.sort((a, b) -> Float.compare(center(a).x, center(b).x));
            return found;
        });
    }

    @Test
    public void battleSetUpWithChoicesStartsWithThemIsPlayedAndEndsRewarded() throws Exception {
        start(folder.getRoot().getAbsolutePath() + "/");
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        // A registered wizard past the tutorial, at the level Bookworm needs, who has won Blood Moor.
        PlayerProfile profile = registerWizard(p -> {
            p.id = 42;
            p.level = 24;
            p.completedHiddenQuestIds.add(QuestInfo.Map1VictoryQuest.id);
        });
        click(buttons(menu).get("New game"));
        BattlePrepScreen prep = awaitScreen(BattlePrepScreen.class);
        List<InfoLine> rows = nodes(prep, InfoLine.class);

        click(rows.get(0));
        HeroSelectScreen heroes = awaitScreen(HeroSelectScreen.class);
        TradeScreen heroCards = nodes(heroes, TradeScreen.class).get(0);
        for (int i = 0; i < 10 && !"Bookworm".equals(onRenderThread(() -> heroCards.currentCard().getName())); i++) {
            drag(heroCards, -300, 0);
            Thread.sleep(600);
        }
        click(buttons(heroes).get("Pick hero"));
        awaitScreen(BattlePrepScreen.class);

        // The deck master skill at level 1 opens the tower picker for a Common tower.
        click(rows.get(1));
        SkillsScreen skills = awaitScreen(SkillsScreen.class);
        Thread.sleep(500); // the screen slides in
        SkillNode deckMaster = null;
        for (SkillNode node : nodes(skills, SkillNode.class)) if (text(node).contains("Deck Master")) deckMaster = node;
        drag(nodes(deckMaster, Slider.class).get(0), -70, 0);
        PickTowerScreen picker = awaitScreen(PickTowerScreen.class);
        TradeScreen towerCards = nodes(picker, TradeScreen.class).get(0);
        Monster picked = (Monster) onRenderThread(() -> towerCards.currentCard().getClassDef());
        click(buttons(picker).get("Pick tower"));
        awaitScreen(SkillsScreen.class);
        pressBackspace();
        awaitScreen(BattlePrepScreen.class);

        choose(rows.get(2), MapSelectScreen.class, MapSelectButton.class, 1);
        choose(rows.get(3), DifficultyScreen.class, DifficultyItem.class, 1);
        choose(rows.get(5), RoundsSelectScreen.class, WaveCountField.class, 1);

        // Nature and Metropolis are chosen: a third element is refused, so Metropolis goes first.
        click(rows.get(4));
        ElementScreen elements = awaitScreen(ElementScreen.class);
        click(nodes(elements, ElementBanner.class).get(2));
        ChoiceDialog refusal = awaitScreen(ChoiceDialog.class);
        assertTrue(text(refusal).contains("You can't play with more than two elements at once."));
        click(buttons(refusal).get("Okay"));
        awaitScreen(ElementScreen.class);
        Thread.sleep(500); // the dialog fades out
        click(nodes(elements, ElementBanner.class).get(1));
        click(nodes(elements, ElementBanner.class).get(2));
        pressBackspace();
        awaitScreen(BattlePrepScreen.class);

        String shown = text(prep);
        for (String choice : new String[] {"Bookworm", "Skills: <c=#00a2ff>23 unused", "Shattered Plains", "Nightmare", "Darkness", "300"}) {
            assertTrue(choice + " in " + shown, shown.contains(choice));
        }
        assertTrue(shown, !shown.contains("Metropolis"));

        click(buttons(prep).get("Go to battle"));
        GameScene scene = awaitScreen(GameScene.class);
        PlayerProfile saved = onRenderThread(() -> new SceneManager(GameState.contentVerifier).getProfile());
        assertEquals(Deity.Bookworm.id, saved.heroId);
        assertEquals(picked.code, saved.deckMasterTowerId);
        assertEquals(Location.ShatteredPlains.code, saved.mapId);
        assertEquals(Difficulty.Nightmare.id, saved.difficultyId);
        assertEquals(300, saved.rounds);
        assertEquals(List.of(ArmorWeight.Nature.code, ArmorWeight.Darkness.code), saved.elementCodes);
        // The game is played with them.
        Wizard wizard = GameState.session.getLocalPlayer();
        assertEquals(Location.ShatteredPlains.code, (int) onRenderThread(() -> GameState.session.getConfig().locationId));
        assertEquals(Difficulty.Nightmare, onRenderThread(() -> GameState.session.getClock()));
        assertEquals(Deity.Bookworm, onRenderThread(() -> GameState.session.getMapData().getClassDef()));
        assertTrue(onRenderThread(() -> wizard.towers.isAllowedType(ArmorWeight.Darkness) && !wizard.towers.isAllowedType(ArmorWeight.Metropolis)));
        StatsBar stats = nodes(GameState.game.getUiRoot(), StatsBar.class).get(0);
        await("the wave count on the stats bar", 10, () -> textOf(stats).contains("/300"));

        // Build the deck master's tower, there from the start, on a free land tile.
        List<UnitView> tiles = onRenderThread(() -> {
            List<UnitView> found = new ArrayList<>();
            scene.visitAll(UnitView.class, t -> {
                float y = center(t.image).y * GameState.game.getScaledHeight() / Gdx.graphics.getHeight();
                if (y > 250 && y < 750) found.add(t);
            });
            return found;
        });
        UnitView tile = tiles.stream().filter(t -> t.isLandBuildable() && !t.isOccupied()).findFirst().get();
        long gold = onRenderThread(() -> wizard.experience);
        click(tile.image);
        CommandWidget commands = nodes(scene, CommandWidget.class).get(0);
        Thread.sleep(600);
        click(button(commands, 0));
        BuildTowerListScreen towers = awaitScreen(BuildTowerListScreen.class);
        TowerCard card = nodes(towers, TowerCard.class).get(0);
        assertEquals(picked, onRenderThread(card::getItem));
        click(card);
        click(buttons(awaitScreen(BuildTowerScreen.class)).get("Build"));
        awaitScreen(GameScene.class);
        await("the tower", 10, () -> tile.tower != null);
        long afterBuild = onRenderThread(() -> wizard.experience);
        assertTrue(afterBuild < gold);
        // The menu still shows the empty tile's: another tile, then this one again.
        click(tiles.get(tiles.get(0) == tile ? 1 : 0).image);
        click(tile.image);

        // Give it one of Bookworm's books through its inventory.
        Thread.sleep(600);
        click(button(commands, 1));
        LeftCardScreen inventory = awaitScreen(LeftCardScreen.class);
        click(nodes(inventory, ItemSlot.class).get(0));
        click(nodes(awaitScreen(DropActionButton.class), CardTileButton.class).get(1));
        click(buttons(awaitScreen(CardEquipScreen.class)).get("Equip"));
        awaitScreen(LeftCardScreen.class);
        await("the item in the tower's first slot", 10, () -> tile.tower.model.getSlot(0) != null);
        click(buttons(inventory).get("Done"));
        awaitScreen(GameScene.class);

        // Sell it: the confirm tells the refund, which comes back as gold.
        Thread.sleep(600);
        click(button(commands, 2));
        ChoiceDialog sell = awaitScreen(ChoiceDialog.class);
        assertTrue(text(sell).contains("will be returned when you sell this tower"));
        click(buttons(sell).get("Sell"));
        awaitScreen(GameScene.class);
        await("the tower sold", 10, () -> tile.tower == null);
        assertTrue(onRenderThread(() -> wizard.experience) > afterBuild);

        // Call the waves in until the wizard falls.
        // Next wave is the bar's rightmost button.
        List<Button> bar = row(GameState.game.getUiRoot(), ActionsBar.class);
        Button nextWave = bar.get(bar.size() - 1);
        for (long end = System.currentTimeMillis() + 360_000; !(onRenderThread(() -> GameState.renderer.current()) instanceof RewardsDialog); Thread.sleep(1000)) {
            assertTrue("the game ends within 6 minutes", System.currentTimeMillis() < end);
            click(nextWave);
        }
        RewardsDialog end = awaitScreen(RewardsDialog.class);
        assertEquals(0, profile.experience);
        click(buttons(end).get("Collect rewards"));
        RewardsScreen rewards = awaitScreen(RewardsScreen.class);
        // The ladder replayed the save and paid the experience, which the screen shows.
        assertTrue(profile.experience > 0);
        await("the experience on the screen", 10, () -> textOf(rewards).contains("" + profile.experience));
        // Lost before round 20: no won game, so no won-games panel, and the chat is not over it.
        assertEquals(0, profile.wonGamesProgress);
        assertTrue(nodes(rewards, QuestPanel.class).isEmpty());
        assertTrue(nodes(GameState.game.getUiRoot(), ChatPanel.class).isEmpty());
        assertEquals(profile.experience, onRenderThread(() -> new SceneManager(GameState.contentVerifier).getProfile().experience).longValue());
        click(buttons(rewards).get("Done"));
        awaitScreen(MainMenuScreen.class);
    }

    @Test
    public void notesTransmutedAndHorsemanSurvivedOfferAnElement() throws Exception {
        start(folder.getRoot().getAbsolutePath() + "/");
        MainMenuScreen menu = awaitScreen(MainMenuScreen.class);
        registerWizard(p -> { });
        click(buttons(menu).get("New game"));
        click(buttons(awaitScreen(BattlePrepScreen.class)).get("Go to battle"));
        GameScene scene = awaitScreen(GameScene.class);
        Wizard wizard = GameState.session.getLocalPlayer();
        List<Button> bar = row(GameState.game.getUiRoot(), ActionsBar.class);

        // The item deck: the four developer notes are transmuted from their card, keeping none.
        click(bar.get(1));
        CardDetailScreen details = awaitScreen(CardDetailScreen.class);
        Thread.sleep(1000); // the screen slides in
        Button itemsButton = row(details, TowerCardPanel.class).get(1);
        click(itemsButton);
        List<CardTileButton> cards = nodes(awaitScreen(DropActionButton.class), CardTileButton.class);
        click(cards.get(cards.size() - 1));
        CardEquipScreen card = awaitScreen(CardEquipScreen.class);
        Thread.sleep(1000);
        DeveloperNote note = (DeveloperNote) onRenderThread(() -> card.getCardPanel().currentCard());
        press(card.getCardPanel(), 1200);
        CardTransmuteDialog transmute = awaitScreen(CardTransmuteDialog.class);
        assertTrue(text(transmute).contains("Keep 0"));
        click(buttons(transmute).get("Transmute"));
        // Gone from the deck; notes coming later are transmuted too, until StopTransmutePanel stops it.
        await("the notes transmuted", 10, () -> wizard.items.indexOf(note.getClassDef()) < 0 && !wizard.items.getItems().isEmpty());
        while (!(onRenderThread(() -> GameState.renderer.current()) instanceof CardDetailScreen)) {
            pressBackspace();
            Thread.sleep(800);
        }
        press(itemsButton, 1200);
        click(buttons(awaitScreen(StopTransmutePanel.class)).get("Stop auto-\ntransmute"));
        await("auto-transmute stopped", 10, () -> wizard.items.getItems().isEmpty());
        click(buttons(awaitScreen(StopTransmutePanel.class)).get("Close"));
        click(buttons(awaitScreen(CardDetailScreen.class)).get("Done"));
        awaitScreen(GameScene.class);

        // The next wave is made the 50th (fifty waves are beyond a test; the game's own wave
        // generator makes it), a Horseman: it walks the path, and once it is gone the element
        // reward is offered and a research taken goes to the potions.
        onRenderThread(() -> {
            synchronized (GameState.analytics.self()) {
                WaveGenerator waves = (WaveGenerator) GameState.session.getTiles();
                waves.getAll().clear();
                waves.enqueue(waves.createGameWave(new SeededRandom(), 50, false));
            }
            return null;
        });
        click(bar.get(bar.size() - 1));
        ElementRewardScreen reward = null;
        for (long end = System.currentTimeMillis() + 180_000; reward == null; Thread.sleep(500)) {
            assertTrue("the element reward within 3 minutes", System.currentTimeMillis() < end);
            if (onRenderThread(() -> GameState.renderer.current()) instanceof ElementRewardScreen r) reward = r;
        }
        assertEquals(1, wizard.queuedCount);
        click(buttons(reward).get("Add to inventory"));
        awaitScreen(GameScene.class);
        await("the research taken", 10, () -> wizard.queuedCount == 0
                && EnumSet.range(CardDustType.ResearchNature, CardDustType.ResearchLight).stream().filter(r -> wizard.potions.indexOf(r) >= 0).count() == 1);

        // Back asks before leaving, over the game.
        pressBackspace();
        ExitConfirmDialog exit = awaitScreen(ExitConfirmDialog.class);
        assertTrue(onRenderThread(() -> scene.getParent() != null));
        click(buttons(exit).get("Leave"));
        awaitScreen(BattlePrepScreen.class);
    }
}
