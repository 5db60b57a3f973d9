/*
 * Shows the player's golden card collection as a two-by-two grid of category buttons, each with an
 * owned/unlocked count label. A relic counter and a Trade duplicates button, with a badge giving
 * the duplicate count, sit along the bottom. Clicking a category pushes a CraftCardScreen for that
 * category's foil list. Trading calls GameState.achievements.tradeDuplicates and pushes a
 * TradeOfferDialog with the returned offer. Each time the screen transitions in, the counts are
 * recomputed. If the profile's relics differ from the counter, the counter animates to the new
 * value and trading is blocked.
 */
package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.TradeDuplicateCardsResponse;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import app.config.GameState;

import app.deck.Assets;
import app.deck.FoilEntryList;
import app.deck.FoilHeroList;
import app.deck.FoilItemList;
import app.deck.FoilPotionList;
import app.deck.FoilTowerDeck;
import app.deck.Palette;

import game.Unit;
import game.UnitHolder;

import app.challenge.Deity;

import app.items.AchievementId;

import text.Alignment;

import cards.CardDustType;

import screens.Screen;

import widgets.MenuButton;
import widgets.TextureButton;

import app.content.Monster;

import ui.transition.HorizontalSlideTransition;
import ui.transition.PageFadeTransition;
import ui.transition.Transition;

import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import app.chat.CardBadge;
import app.chat.CoinCounter;
import app.chat.SyncOverlay;

public class MyCardsScreen extends Screen {

    private final PlayerProfile profile;

    private Group root;
    private Group cardsPanel;

    private TextureImage background;
    private TextWidget heroesCount;
    private TextWidget towersCount;
    private TextWidget itemsCount;
    private TextWidget potionsCount;

    private Button backButton;
    private Button tradeButton;
    private CardBadge duplicateBadge;
    private SyncOverlay loadingIndicator;

    private CoinCounter relicsPanel;

    public MyCardsScreen(PlayerProfile profile) {
        this.profile = profile;

        // Build order matters: root must exist before anything is added to it. The badge and trade
        // button must exist before refreshDuplicateBadge reads them.
        addRootPanel();
        buildBackground();
        buildTitles();
        buildBackButton();
        buildTradeButton();
        buildDuplicateBadge();
        addLoadingPanel();
        buildRelicsPanel();
        buildCardsPanel();

        // Sets the badge and trade button state once from the profile's duplicate count.
        refreshDuplicateBadge();
    }

    /**
     * Places a centred, wrapped label 8 px below a 196 px offset from the button's top, in a 196
     * px column. For the heroes button at y 0, that puts the label at y 204. The widget is
     * returned so refreshCounts can rewrite its text later.
     */
    private TextWidget addCategoryLabel(Button button, String text) {
        final TextWidget label = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        label.setAlignment(Alignment.CENTER);
        label.setColor(Palette.captionColor);
        label.setX(button.getX());
        label.setY(button.getY() + 196 + 8);
        label.setWidth(196);
        label.setWrapped(true);
        label.setText(text);
        cardsPanel.add(label);
        return label;
    }

    private void buildHeroesButton() {
        final Button button = new Button(new TextureButton("my-cards-heroes", GameState.assets.load(Assets.mainTheme)));
        button.setX(0);
        button.setY(0);
        button.onClick.add(this::openHeroes);
        cardsPanel.add(button);

        heroesCount = addCategoryLabel(button, heroesText());
    }

    private void buildItemsButton() {
        final Button button = new Button(new TextureButton("my-cards-items", GameState.assets.load(Assets.mainTheme)));
        button.setX(0);
        // Second grid row at y 308 (196 + 112), which leaves room for the first row's labels.
        button.setY(196 + 112);
        button.onClick.add(this::openItems);
        cardsPanel.add(button);

        itemsCount = addCategoryLabel(button, itemsText());
    }

    private void buildPotionsButton() {
        final Button button = new Button(new TextureButton("my-cards-potions", GameState.assets.load(Assets.mainTheme)));
        // Second grid column at x 262 (196 + 66).
        button.setX(196 + 66);
        button.setY(196 + 112);
        button.onClick.add(this::openPotions);
        cardsPanel.add(button);

        potionsCount = addCategoryLabel(button, potionsText());
    }

    private void buildTowersButton() {
        final Button button = new Button(new TextureButton("my-cards-towers", GameState.assets.load(Assets.mainTheme)));
        button.setX(196 + 66);
        button.setY(0);
        button.onClick.add(this::openTowers);
        cardsPanel.add(button);

        towersCount = addCategoryLabel(button, towersText());
    }

    /**
     * The grid is heroes at (0, 0), towers at (262, 0), items at (0, 308) and potions at (262,
     * 308). The panel itself is positioned later, in onResize.
     */
    private void buildCardsPanel() {
        cardsPanel = new Group();

        buildHeroesButton();
        buildTowersButton();
        buildItemsButton();
        buildPotionsButton();

        root.add(cardsPanel);
    }

    /**
     * Counts holders whose leader is not dead; three holders with one dead leader give 2, and an
     * empty array gives 0.
     */
    private int countUnlocked(UnitHolder<? extends Unit>[] units) {
        int count = 0;
        for (UnitHolder<? extends Unit> unit : units) {
            if (!unit.getLeader().isDead()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Builds a two-line caption of foil heroes owned over countUnlocked of Deity.all(); 4 owned
     * and 10 unlocked read "Heroes\n4/10".
     */
    private String heroesText() {
        return "Heroes\n" +
                profile.getFoilHeroes().size() + "/" +
                countUnlocked(Deity.all());
    }

    private String itemsText() {
        return "Items\n" +
                profile.getFoilItems().size() + "/" +
                countUnlocked(AchievementId.all());
    }

    private String potionsText() {
        return "Potions\n" +
                profile.getFoilPotions().size() + "/" +
                countUnlocked(CardDustType.all());
    }

    private String towersText() {
        return "Towers\n" +
                profile.getFoilTowers().size() + "/" +
                countUnlocked(Monster.all());
    }

    private void buildBackButton() {
        backButton = new Button(new MenuButton("menu-button-2"));
        backButton.setText("Back");
        // Only x is fixed here; y depends on screen height and is set in onResize.
        backButton.setX(12f);
        backButton.onClick.add(this::onBackClicked);
        root.add(backButton);
    }

    private void buildBackground() {
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        root.add(background);
    }

    private void buildTitles() {
        final RichTextLabel title = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        title.setColor(Palette.titleColor);
        title.setAlignment(Alignment.CENTER);
        title.setX(0);
        title.setY(16);
        title.setWidth(GameState.game.getScaledWidth());
        title.setText("My Cards");
        root.add(title);

        final RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        label.setColor(Palette.subtitleColor);
        label.setAlignment(Alignment.CENTER);
        label.setX(0);
        label.setY(60);
        label.setWidth(GameState.game.getScaledWidth());
        label.setWrapped(true);
        label.setText("All golden cards\ncollected so far.");
        root.add(label);
    }

    private void buildRelicsPanel() {
        relicsPanel = new CoinCounter();
        // Starts at the profile's current relics and stays hidden; onTransitionIn shows it only
        // when the stored value changes.
        relicsPanel.setDisplayedValue(profile.getCurrent().relics);
        relicsPanel.setVisible(false);
        root.add(relicsPanel);
    }

    private void addRootPanel() {
        root = new Group();
        add(root);
    }

    private void addLoadingPanel() {
        loadingIndicator = new SyncOverlay();
        add(loadingIndicator);
    }

    private void buildTradeButton() {
        tradeButton = new Button(new MenuButton("menu-button-2"));
        tradeButton.setText("Trade duplicates");
        // The trade button shares the Back button's row; its y is copied from Back in onResize.
        tradeButton.setX(326);
        tradeButton.onClick.add(this::onTradeClicked);
        root.add(tradeButton);
    }

    /**
     * Right-aligns the badge to the scaled width and centres it on the trade button's top edge.
     * With the button at y 694 and a badge 40 tall, the badge sits at y 674.
     */
    private void positionDuplicateBadge() {
        duplicateBadge.setX(GameState.game.getScaledWidth() - duplicateBadge.getWidth());
        duplicateBadge.setY(tradeButton.getY() - Math.round(duplicateBadge.getHeight() * 0.5f));
    }

    /**
     * The trade button is disabled and the sync overlay started before the call. tradeDuplicates
     * returns its response directly, so the button is re-enabled and the overlay faded only after
     * it returns. The offer dialog is then pushed with a page fade.
     */
    private void runTradeDuplicates() {
        tradeButton.setEnabled(false);
        loadingIndicator.startSync();

        TradeDuplicateCardsResponse response = GameState.achievements.tradeDuplicates(true);

        tradeButton.setEnabled(true);
        loadingIndicator.fadeOut();

        GameState.renderer.push(new TradeOfferDialog(response.offer), new PageFadeTransition(true));
    }

    private void buildDuplicateBadge() {
        duplicateBadge = new CardBadge();
        root.add(duplicateBadge);
    }

    private void refreshCounts() {
        heroesCount.setText(heroesText());
        towersCount.setText(towersText());
        itemsCount.setText(itemsText());
        potionsCount.setText(potionsText());
    }

    /**
     * Shows the count and enables trading only when there is at least one duplicate; at zero the
     * badge is hidden and the button disabled.
     */
    private void refreshDuplicateBadge() {
        final int size = profile.getDuplicateCards();
        if (size > 0) {
            duplicateBadge.setText(size + "");
            positionDuplicateBadge();
            duplicateBadge.setVisible(true);
            tradeButton.setEnabled(true);
        } else {
            duplicateBadge.setVisible(false);
            tradeButton.setEnabled(false);
        }
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        // Back sits 106 px above the bottom, and trade takes the same y.
        backButton.setY(height - 106);
        tradeButton.setY(backButton.getY());
        // The relic counter overhangs the right edge by 4 px and sits 10 px lower than flush with
        // the trade row.
        relicsPanel.setX(width - relicsPanel.getWidth() + 4);
        relicsPanel.setY(tradeButton.getY() - relicsPanel.getHeight() + 10);
        cardsPanel.setX(90);
        {
            // Vertically positions the grid from the relic counter's midline. For a counter at y
            // 600 that is 60 tall, minY = 600 + 30 - 108 = 522. The panel y is then 108 +
            // round((522 - 590) * 0.5) = 74.
            float minY = relicsPanel.getY() + relicsPanel.getHeight() * 0.5f - 108;
            cardsPanel.setY(108 + Math.round((minY - 590) * 0.5f));
        }
        // Recomputed here because the badge depends on the trade button's new y and on the scaled
        // width.
        positionDuplicateBadge();
        // Keeps the loading indicator directly above the Back button.
        loadingIndicator.setY(backButton.getY() - loadingIndicator.getHeight());
    }

    @Override
    public void onTransitionIn(Transition t) {
        super.onTransitionIn(t);

        // Counts are rebuilt on every transition in, so returning from a CraftCardScreen shows the
        // updated totals.
        refreshCounts();
        // A mismatch between the counter and the profile's relics starts the animation, reveals
        // the counter, hides the badge and disables trading.
        if (relicsPanel.getValue() != profile.getCurrent().relics) {
            relicsPanel.animateToValue(profile.getCurrent().relics);
            relicsPanel.setVisible(true);
            duplicateBadge.setVisible(false);
            tradeButton.setEnabled(false);
        }
    }

    private void openHeroes(InteractiveElement _w) {
        openCollection(new FoilHeroList());
    }

    private void openItems(InteractiveElement _w) {
        openCollection(new FoilItemList());
    }

    private void openPotions(InteractiveElement _w) {
        openCollection(new FoilPotionList());
    }

    private void openTowers(InteractiveElement _w) {
        openCollection(new FoilTowerDeck());
    }

    private void onBackClicked(InteractiveElement _w) {
        GameState.renderer.popScreen(this);
    }

    private void onTradeClicked(InteractiveElement _w) {
        runTradeDuplicates();
    }

    /**
     * Each category click builds a fresh foil list and slides the CraftCardScreen in horizontally.
     */
    private void openCollection(FoilEntryList collection) {
        GameState.renderer.push(new CraftCardScreen(profile, collection), HorizontalSlideTransition.INSTANCE);
    }
}
