/*
 * Abstract base for card-trading screens. The constructor only stores the profile, texts and
 * MarketOption; every widget is built in onAttach. A RelicForge list does the trading and reports
 * through four callbacks. On start, Back is disabled and a sync overlay appears. A message
 * re-enables Back and shows the text. On dismissal, the overlay fades, the relic counter animates
 * to the profile's value and the list resets. A result flashes the screen white and pushes a
 * ForgeScreen. Subclasses may override onCardSelected and call refreshCards.
 */
package app.screens;

import color.ColorUtils;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import app.config.GameState;

import app.deck.Assets;
import app.deck.Palette;

import game.Unit;

import render.BlendMode;

import text.Alignment;

import screens.Screen;

import app.shop.MarketOption;

import widgets.MenuButton;

import ui.transition.PageFadeTransition;

import animation.FloatTween;

import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import app.chat.CoinCounter;
import app.chat.RelicForge;
import app.chat.SyncOverlay;

/**
 * Base for screens where the player trades cards.
 */
public abstract class TradeScreen extends Screen {

    private final PlayerProfile profile;
    private final String title;
    private final String subtitle;
    private final MarketOption dataSource;
    private TextWidget titleLabel;
    private TextWidget subtitleLabel;
    private TextureImage backgroundImage;
    private Group contentPanel;
    private Button backButton;
    private RelicForge cardList;
    private CoinCounter relicsPanel;
    private SyncOverlay progressPanel;

    public TradeScreen(PlayerProfile profile, String title, String subtitle, MarketOption dataSource) {
        this.profile = profile;
        this.title = title;
        this.subtitle = subtitle;
        this.dataSource = dataSource;
    }

    /**
     * Centres the list between y 108 and the Back button's top: y = 108 + floor((backY - 108 -
     * listHeight) / 2). With Back at 694 and a list 400 tall, that gives 108 + 93 = 201. Back and
     * the list must both be built first.
     */
    private void centerCardList() {
        float minY = backButton.getY() - 108;
        float listHeight = cardList.getHeight();
        cardList.setY(108 + (float) Math.floor((minY - listHeight) * 0.5f));
    }

    private void buildBackButton() {
        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.setX(12);
        backButton.onClick.add(this::onBackClicked);
        contentPanel.add(backButton);
    }

    private void buildBackground() {
        backgroundImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        // Centres the background texture vertically within the scaled height.
        backgroundImage.setY(Math.round((GameState.game.getScaledHeight() - backgroundImage.getHeight()) * 0.5f));
        contentPanel.add(backgroundImage);
    }

    private void buildCardList() {
        cardList = new RelicForge(profile, dataSource);
        cardList.setX(170);
        // Each RelicForge event is routed to the handler below that updates Back, the overlay or
        // the counter.
        cardList.onCompleted = this::onTradeStarted;
        cardList.messageListener = this::onTradeOffered;
        cardList.onDismissed = this::onTradeAccepted;
        cardList.resultListener = this::onCardSelected;
        contentPanel.add(cardList);
    }

    private void buildTitles() {
        titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        titleLabel.setColor(Palette.titleColor);
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setX(0);
        titleLabel.setY(16);
        titleLabel.setWidth(GameState.game.getScaledWidth());
        titleLabel.setText(title);
        contentPanel.add(titleLabel);

        subtitleLabel = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        subtitleLabel.setColor(Palette.subtitleColor);
        subtitleLabel.setAlignment(Alignment.CENTER);
        subtitleLabel.setX(0);
        subtitleLabel.setY(60);
        subtitleLabel.setWidth(GameState.game.getScaledWidth());
        subtitleLabel.setWrapped(true);
        subtitleLabel.setText(this.subtitle);
        contentPanel.add(subtitleLabel);
    }

    private void buildRelicsPanel() {
        relicsPanel = new CoinCounter();
        relicsPanel.setX(GameState.game.getScaledWidth() - relicsPanel.getWidth());
        // Uses the Back button's y as it stands at build time; onResize recomputes this position
        // from the final layout.
        relicsPanel.setY(backButton.getY() - relicsPanel.getHeight());
        relicsPanel.setDisplayedValue(profile.getCurrent().relics);
        contentPanel.add(relicsPanel);
    }

    private void addContentPanel() {
        contentPanel = new Group();
        add(contentPanel);
    }

    private void addProgressPanel() {
        progressPanel = new SyncOverlay();
        add(progressPanel);
    }

    private void onTradeOffered(String message) {
        backButton.setEnabled(true);
        progressPanel.showMessage(message);
    }

    private void onTradeStarted() {
        backButton.setEnabled(false);
        progressPanel.startSync();
    }

    private void onTradeAccepted() {
        progressPanel.fadeOut();
        // The counter animates to the relic total stored in the profile after the trade.
        relicsPanel.animateToValue(profile.getCurrent().relics);
        cardList.reset();
    }

    private void resetTrade() {
        cardList.reset();
        backButton.setEnabled(true);
    }

    /**
     * Adds a full-screen white quad with additive blending at alpha 0, plays the trade sound and
     * resets the list. It then fades the quad up over 0.2 s and, on completion, fades it back down
     * while pushing a ForgeScreen for the card.
     */
    private void playTradeComplete(Unit card) {
        final TextureImage overlay = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        overlay.setColor(ColorUtils.white);
        overlay.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        overlay.setMode(BlendMode.Add);
        overlay.setAlpha(0);
        add(overlay);

        GameState.profile.play("sounds/trade-complete.mp3");
        resetTrade();

        GameState.mainStage.tween(overlay)
                .setDuration(0.2f)
                .addListener(new FloatTween(0, 1, overlay::setAlpha))
                .setOnComplete(() -> {
                    GameState.mainStage.tween(overlay)
                            .setDuration(0.2f)
                            .addListener(new FloatTween(1, 0, overlay::setAlpha));
                    // The ForgeScreen is pushed at the peak of the flash, as the fade-down begins.
                    GameState.renderer.push(new ForgeScreen(card), new PageFadeTransition(true));
                });
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Order matters: contentPanel must exist first, and Back is built before the list because
        // centerCardList and buildRelicsPanel read its y. The progress overlay is added to the
        // screen itself rather than contentPanel.
        addContentPanel();
        buildBackground();
        buildTitles();
        buildBackButton();
        buildCardList();
        centerCardList();
        buildRelicsPanel();
        addProgressPanel();
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        // Back is placed 106 px above the scaled bottom before the list is re-centred, since
        // centering reads its y.
        backButton.setY(GameState.game.getScaledHeight() - 106);
        centerCardList();
        // The overlay is positioned from the height argument, sitting just above a Back-height
        // strip at the bottom.
        progressPanel.setY(height - backButton.getHeight() - progressPanel.getHeight());
        relicsPanel.setX(GameState.game.getScaledWidth() - relicsPanel.getWidth());
        relicsPanel.setY(backButton.getY() - relicsPanel.getHeight());
    }

    /**
     * Sets the counter to the profile's relics without animating and rebuilds the list.
     */
    protected void refreshCards() {
        relicsPanel.setDisplayedValue(profile.getCurrent().relics);
        cardList.reset();
    }

    private void onBackClicked(InteractiveElement _w) {
        exitScreen();
    }

    private void exitScreen() {
        GameState.renderer.popScreen(this);
    }

    /**
     * By default a selected card goes straight to the trade-complete flash; subclasses may
     * override this.
     */
    protected void onCardSelected(Unit card) {
        playTradeComplete(card);
    }
}
