/*
 * Builds the profile menu: a scrollable column with the player's panel and portrait, navigation
 * buttons and a duplicate-card badge, framed by top and bottom bars over a background. Each button
 * pushes its screen with a horizontal slide, and Back pops this one. The card atlas is queued in
 * the Game asset scope on construction, and that scope's loading is finished on dispose. The badge
 * is refreshed on every transition in, and the opening sound plays only on the first onShown.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.CardBadge;
import app.chat.CircleFrame;
import app.chat.MessagePanel;
import app.chat.PlayerPortrait;
import app.chat.SpeechBubble;
import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import assets.AssetScope;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.ScrollPane;
import screens.Screen;
import ui.transition.HorizontalSlideTransition;
import ui.transition.Transition;
import widgets.ActiveTintButtonStyle;
import widgets.MenuButton;

/**
 * Profile menu screen with shortcuts to the ladder, replays, cards, forge and black market.
 */
public class LadderMenuScreen extends Screen {
    private TextureImage background;
    /**
     * Left edge shared by the centred buttons: half of 856 is subtracted from the scaled width and
     * the result halved, e.g. 720 gives (720 - 428) * 0.5 = 146.
     */
    private float buttonX = ((float)GameState.game.getScaledWidth() - 856.0F * 0.5F) * 0.5F;
    private ScrollPane wrapper;
    private Group buttons;
    private Button myCardsButton;
    private CardBadge duplicateLabel;
    /**
     * Cleared after the first onShown, so the open sound plays once per instance.
     */
    private boolean openSoundPending = true;
    private CircleFrame topBar;
    private BottomBar bottomBar;
    private final PlayerProfile profile;

    /**
     * Creates the profile menu screen.
     *
     * @param profile active local player profile
     */
    public LadderMenuScreen(PlayerProfile profile) {
        // Queues the card atlas in the Game scope; dispose later calls finishLoading on that
        // scope.
        GameState.assets.enqueue(Assets.cardAtlas.fileName, Assets.cardAtlas.type, AssetScope.Game);
        this.profile = profile;

        this.background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        this.background.setSnapToGrid(true);

        this.background.setHeight(GameState.game.getScaledHeight());
        this.add(this.background);
        this.buttons = new Group();
        // Menu content lives in the buttons group inside the scroll pane, and the top and bottom
        // bars are added after it, so they draw over the scrolling content.
        this.wrapper = new ScrollPane(this.buttons);
        this.add(this.wrapper);
        this.topBar = new CircleFrame(this.background.getTexture());
        this.add(this.topBar);
        this.bottomBar = new BottomBar(this.background.getTexture(), 120);
        this.add(this.bottomBar);

        this.buildMenu();
        GameState.profile.play("sounds/my-wizard-unlock.mp3");

        // The speech bubble appears only while the black market is available and nothing has yet
        // been bought there.
        if (profile.getCurrent().blackMarketAvailable && !profile.getCurrent().blackMarketPurchaseMade) {
            this.showMessage("There is a\nblack market in town!");
        }
    }

    private void buildMenu() {
        // --- Profile panel ---

        MessagePanel panel = new MessagePanel();
        panel.setTitle(this.profile.name);
        panel.setBody("Level " + this.profile.getCurrent().level);
        this.buttons.add(panel);

        Group portrait = new PlayerPortrait(this.profile);

        // The portrait is centred horizontally and placed directly below the profile panel.
        portrait.setX((float) Math.round(((float) GameState.game.getScaledWidth() - portrait.getWidth()) * 0.5F));
        portrait.setY(panel.getY() + panel.getHeight());
        this.buttons.add(portrait);

        Button ladderButton = new Button(new MenuButton("menu-button"));
        ladderButton.setText("Ladder");
        ladderButton.setX(this.buttonX);
        // Vertical chain: Ladder sits 40 below the portrait, Replays 120 lower, My Cards 140 below
        // that, and Back 140 below My Cards.
        ladderButton.setY(portrait.getY() + portrait.getHeight() + 40.0F);
        ladderButton.onClick.add(this::openLadder);
        this.buttons.add(ladderButton);

        Button replaysButton = new Button(new MenuButton("menu-button"));
        replaysButton.setText("My replays");
        replaysButton.setX(this.buttonX);
        replaysButton.setY(ladderButton.getY() + 120.0F);
        replaysButton.onClick.add(LadderMenuScreen::openReplays);
        this.buttons.add(replaysButton);
        this.myCardsButton = new Button(new MenuButton("my-cards-button"));
        this.myCardsButton.setText("My Cards");
        this.myCardsButton.setX(this.buttonX);
        this.myCardsButton.setY(replaysButton.getY() + 140.0F);
        this.myCardsButton.onClick.add(this::openMyCards);
        this.buttons.add(this.myCardsButton);
        // Forge and black market flank the My Cards row, 74 left of and 342 right of buttonX, both
        // raised by 34.
        Button forgeButton = new Button(new ActiveTintButtonStyle("forge-button-iu"));
        forgeButton.setX(this.buttonX - 74.0F);
        forgeButton.setY(this.myCardsButton.getY() - 34.0F);
        forgeButton.onClick.add(this::openForge);
        this.buttons.add(forgeButton);
        // When the black market is unavailable, the button gets the disabled texture and no click
        // listener.
        String blackMarketIdleName = this.profile.getCurrent().blackMarketAvailable ? "black-market-button-iu" : "black-market-button-disabled";
        Button blackMarketButton = new Button(new ActiveTintButtonStyle(blackMarketIdleName));
        blackMarketButton.setX(this.buttonX + 342.0F);
        blackMarketButton.setY(this.myCardsButton.getY() - 34.0F);
        if (this.profile.getCurrent().blackMarketAvailable) {
            blackMarketButton.onClick.add(this::openBlackMarket);
        }

        this.buttons.add(blackMarketButton);
        // The badge is created here but positioned and shown by updateDuplicateBadge.
        this.duplicateLabel = new CardBadge();
        this.buttons.add(this.duplicateLabel);
        Button backButton = new Button(new MenuButton("menu-button"));
        backButton.setText("Back");
        backButton.setX(this.buttonX);
        backButton.setY(this.myCardsButton.getY() + 140.0F);
        backButton.onClick.add(this::goBack);
        this.buttons.add(backButton);
        // The group height ends at Back's lower edge, which gives the scroll pane its extent.
        this.buttons.setHeight(backButton.getY() + backButton.getHeight());
    }

    private void showMessage(String message) {
        SpeechBubble speechBubble = new SpeechBubble();
        speechBubble.setText(message);
        speechBubble.showAt(260.0F, 200.0F);
        // Added to the buttons group so the bubble scrolls with the menu.
        this.buttons.add(speechBubble);
    }

    private void updateDuplicateBadge() {
        int duplicateCards = this.profile.getDuplicateCards();
        // The badge shows only for a positive count. It is centred on a point at 80% of the My
        // Cards width, shifted 8 up and left, e.g. a 300-wide button at x 146 and a 40-wide badge
        // give x = 146 + 240 - 20 - 8 = 358.
        if (duplicateCards > 0) {
            this.duplicateLabel.setText("" + duplicateCards);
            this.duplicateLabel.setX(this.myCardsButton.getX() + this.myCardsButton.getWidth() * 0.8F - (float) Math.round(this.duplicateLabel.getWidth() * 0.5F) - 8.0F);
            this.duplicateLabel.setY(this.myCardsButton.getY() - (float) Math.round(this.duplicateLabel.getHeight() * 0.5F) - 8.0F);
            this.duplicateLabel.setVisible(true);
        } else {

            this.duplicateLabel.setVisible(false);
        }

    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        this.background.setSize((float) width, (float) height);
        this.topBar.setY(0.0F);
        // The bottom bar is anchored at y equal to the screen height, while the top bar stays at
        // 0.
        this.bottomBar.setY((float) height);
        this.wrapper.setSize((float) width, (float) height);
    }

    @Override
    public void onShown() {
        super.onShown();
        if (this.openSoundPending) {
            GameState.profile.play("sounds/my-wizard-open.mp3");
            this.openSoundPending = false;
        }

    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);
        // Runs on every transition in, so returning from a pushed screen re-reads the duplicate
        // count.
        this.updateDuplicateBadge();
    }

    @Override
    public void onResume() {
        super.onResume();
        GameState.assets.isFinished(AssetScope.Game);
    }

    @Override
    public void dispose() {
        // Calls finishLoading on the Game scope queued in the constructor before the base dispose.
        GameState.assets.finishLoading(AssetScope.Game);
        super.dispose();
    }

    private void openLadder(InteractiveElement element) {
        GameState.renderer.push(new LadderScreen(this.profile), HorizontalSlideTransition.INSTANCE);
    }

    /**
     * Static because the replay list needs no profile.
     */
    private static void openReplays(InteractiveElement element) {
        GameState.renderer.push(new GameListScreen(), HorizontalSlideTransition.INSTANCE);
    }

    private void openMyCards(InteractiveElement element) {
        GameState.renderer.push(new MyCardsScreen(this.profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openForge(InteractiveElement element) {
        GameState.renderer.push(new CardForgeScreen(this.profile), HorizontalSlideTransition.INSTANCE);
    }

    private void openBlackMarket(InteractiveElement element) {
        GameState.renderer.push(new BlackMarketScreen(this.profile), HorizontalSlideTransition.INSTANCE);
    }

    private void goBack(InteractiveElement element) {
        GameState.renderer.popScreen(this);
    }
}
