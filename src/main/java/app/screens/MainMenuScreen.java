/*
 * Builds the main menu in stages, with each stage started by a tween's completion callback. The
 * constructor fades in the background and shrinks the logo from scale 4 to 1. onIntroDone then
 * waits 0.2 s and calls buildMenu, which creates the version label, the menu group with its four
 * buttons, the quest badge and the relic counter. It slides the buttons in and moves contentGroup
 * up to y 0. When that move ends, showFarewellNews syncs a registered profile and shows a news
 * item. Fields set in buildMenu stay null until then, so onResize and onTransitionIn check them
 * first.
 */
package app.screens;

import animation.FloatTween;

import app.chat.BackToExitHint;
import app.chat.CoinCounter;
import app.chat.NewsItem;
import app.chat.SpeechBubble;
import app.chat.SyncOverlay;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.dialogs.ComingSoonDialog;
import app.dialogs.GameInfoDialog;
import app.interpolator.QuadEaseOut;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.PlayerProfileSync;
import com.valdarix.ladder.entities.SynchronizePlayerResponseNews;
import com.valdarix.scenegraph.ui.Button;

import game.ArmorWeight;
import game.Difficulty;
import game.ProfileSubmitter;
import game.entities.ActorComponent;
import game.entities.ItemComponent;

import random.UuidSeeds;

import screens.Screen;

import text.Alignment;

import ui.layout.Widget;
import ui.transition.FadeTransition;
import ui.transition.PageFadeTransition;
import ui.transition.Transition;

import widgets.MenuButton;
import widgets.QuestsButton;

import java.util.EnumSet;
import java.util.List;

import app.maps.Location;

public class MainMenuScreen extends Screen {
    private Button creditsButton;
    private Button newGameButton;
    private Button resumeButton;
    /**
     * Child of wizardButton, so its x and y are offsets from that button, not from menuGroup.
     */
    private Button questCountBadge;
    private CoinCounter relicsPanel;
    /**
     * Allows at most one speech bubble at a time; it stays true until the 2-second timer in
     * showMessage ends.
     */
    private boolean messageShown;
    /**
     * Holds the back-to-exit hint, and is null whenever no hint is on screen; canPop relies on
     * that null.
     */
    private BackToExitHint loadingOverlay;
    private Group menuGroup;
    private TextWidget versionLabel;
    private Button wizardButton;
    /**
     * The final fields below are created in the constructor, so onResize can use them without the
     * null checks the menu fields need.
     */
    private final TextureImage background;
    private final TextureImage logo;
    private final Group contentGroup;
    private final SyncOverlay questBar;
    private final NewsItem newsPanel;

    public MainMenuScreen() {
        Widget backgroundDrawable = GameState.assets
                .load(Assets.mainTheme)
                .find("background");

        background = new TextureImage(backgroundDrawable);
        background.setSnapToGrid(true);
        background.setHeight(GameState.game.getScaledHeight());
        background.setAlpha(0);
        add(background);

        Widget logoDrawable = GameState.assets
                .load(Assets.mainTheme)
                .find("logo");

        logo = new TextureImage(logoDrawable);
        // With the horizontal pivot at 0.5, the logo is centred on half the scaled width shifted 8
        // to the right.
        logo.setX(Math.round(GameState.game.getScaledWidth() * 0.5f) + 8);
        logo.setY(40);
        logo.setPivot(0.5f, 0);
        logo.setAlpha(0);

        contentGroup = new Group();
        // contentGroup starts lowered and buildMenu tweens it to 0; e.g. scaled height 800 and
        // logo height 200 give round((800 - 40 - 200) * 0.45) = 252.
        contentGroup.setY(Math.round((GameState.game.getScaledHeight() - 40.0f - logo.getHeight()) * 0.45));
        add(contentGroup);

        questBar = new SyncOverlay();
        contentGroup.add(questBar);

        newsPanel = new NewsItem();
        contentGroup.add(newsPanel);

        contentGroup.add(logo);

        // Over 0.4 s the logo fades from 0 to 1 and scales from 4 to 1, and its completion starts
        // the onIntroDone → buildMenu chain, so no menu fields exist before this tween ends.
        GameState.mainStage.tween(logo)
                .setDuration(0.4f)
                .setEasing(QuadEaseOut.INSTANCE)
                .addListener(new FloatTween(0, 1, logo::setAlpha))
                .addListener(new FloatTween(4, 1, logo::setScale))
                .setOnComplete(() -> onIntroDone());

        GameState.mainStage.tween(background)
                .setDuration(0.4f)
                .addListener(new FloatTween(0, 1, background::setAlpha));

        GameState.profile.play("sounds/intro.mp3");
    }

    private void removeOverlay() {
        if (loadingOverlay != null) {
            loadingOverlay.removeFromParent();
            loadingOverlay = null;
        }
    }

    /**
     * A call made while a bubble is showing does nothing, so that message is dropped rather than
     * queued.
     */
    private void showMessage(String message) {
        if (!messageShown) {
            messageShown = true;

            // The bubble goes into menuGroup, but the badge sits inside wizardButton, so both
            // positions are added; e.g. wizard at (0, 418) and a badge 100 wide at (-74, -34) give
            // x = -74 + 60 = -14.
            float messageX = (wizardButton.getX() + questCountBadge.getX() + questCountBadge.getWidth() * 0.6f);
            float messageY = (wizardButton.getY() + questCountBadge.getY() + questCountBadge.getHeight() * 0.3f);
            SpeechBubble messageBubble = new SpeechBubble();
            messageBubble.setTailRatio(0.2f);
            messageBubble.setHorizontalSide(SpeechBubble.HorizontalSide.Left);
            messageBubble.setText(message);
            menuGroup.add(messageBubble);
            messageBubble.showAt(messageX, messageY);

            // A 2-second tween with no listeners acts as a timer, and onMessageHidden clears
            // messageShown and hides the bubble.
            GameState.mainStage.tween(message)
                    .setDuration(2)
                    .setOnComplete(() -> onMessageHidden(messageBubble));
        }
    }

    /**
     * Sets up a fixed tutorial run: 200 spawns, Normal difficulty, BloodMoor and hidden, with
     * range taken from the profile's sim version. The player command is limited to the Nature and
     * Metropolis armor weights before GameLoadingScreen is pushed.
     */
    private void startTutorial() {
        ActorComponent command = new ActorComponent();
        command.uuid = UuidSeeds.randomSeedUuid();
        command.timestamp = System.currentTimeMillis();
        command.spawnCount = 200;
        command.rarity = Difficulty.Normal;
        command.location = Location.BloodMoor;
        command.hidden = true;
        command.range = GameState.scenes.getProfile().determineSimVersion();

        ItemComponent initPlayerCommand = GameState.scenes.getProfile().createInitPlayerCommand();
        initPlayerCommand.rarities = EnumSet.of(ArmorWeight.Nature, ArmorWeight.Metropolis);
        boolean isSeason = GameState.scenes.getProfile().season;

        GameState.renderer.push(new GameLoadingScreen(command, initPlayerCommand, isSeason), FadeTransition.INSTANCE);
    }

    /**
     * Runs after buildMenu's slide-up and again after each animateIn. Only registered profiles
     * show the sync bar and submit pending quest transactions, whose callback is onProfileSynced.
     * The farewell item appears 0.5 s later, and ProfileSubmitter.submit runs for every profile.
     */
    private void showFarewellNews() {
        newsPanel.hide();

        PlayerProfile profile = GameState.scenes.getProfile();
        if (profile.isRegisterd()) {
            questBar.startSync();
            profile.submitPendingQuestTransactions(() -> {
                onProfileSynced(profile);
            });
        }

        SynchronizePlayerResponseNews news = new SynchronizePlayerResponseNews();
        news.path = "/forum/news/farewell--id1650/";
        news.text = "Farewell";

        GameState.mainStage.tween(newsPanel)
                .setDuration(0.5f)
                .setOnComplete(() -> {
                    showNews(news);
                });

        ProfileSubmitter.submit(profile);
    }

    private void showVersion(PlayerProfile profile) {
        int simVersion = profile.determineSimVersion();
        versionLabel.setText("Version 2.7.0/s" + simVersion + " (Offline)");
    }

    /**
     * The x values are relative to menuGroup; e.g. at scaled width 480 with offset 0, a button
     * with toLeft true starts at -480 and one with false starts at 480, and both tween to 0 over
     * 0.4 s.
     */
    private void slideInFrom(Button button, boolean toLeft, float offset) {
        button.setX(toLeft ? -GameState.game.getScaledWidth() + offset : GameState.game.getScaledWidth() - offset);

        GameState.mainStage.tween(button)
                .setDuration(0.4f)
                .addListener(new FloatTween(button.getX(), offset, value -> button.setX(value)));
    }

    /**
     * Buttons come in from alternate sides: resume and credits from the right, new game and wizard
     * from the left.
     */
    private void slideInButtons() {
        slideIn(resumeButton, false);
        slideIn(newGameButton, true);
        slideIn(creditsButton, false);
        slideIn(wizardButton, true);
    }

    /**
     * Mirror of slideInFrom: tweens from the current x to just off the left edge (toLeft) or the
     * right edge.
     */
    private void slideOutTo(Button button, boolean toLeft, float offset) {
        float offset2 = toLeft ? -GameState.game.getScaledWidth() + offset : GameState.game.getScaledWidth() - offset;

        GameState.mainStage.tween(button)
                .setDuration(0.4f)
                .addListener(new FloatTween(button.getX(), offset2, value -> button.setX(value)));
    }

    private void slideOutButtons() {
        slideOut(resumeButton, false);
        slideOut(newGameButton, true);
        slideOut(creditsButton, false);
        slideOut(wizardButton, true);
    }

    /**
     * Called one second after the hint appears; canPop can kill this fade and restore full alpha
     * before removeOverlay runs.
     */
    private void fadeOutOverlay() {
        GameState.mainStage.tween(loadingOverlay)
                .setDuration(1)
                .addListener(new FloatTween(1, 0, loadingOverlay::setAlpha))
                .setOnComplete(() -> removeOverlay());
    }

    private void onMessageHidden(SpeechBubble bubble) {
        messageShown = false;
        bubble.hide(true);
    }

    /**
     * Uses questCountBadge and relicsPanel, so it relies on buildMenu having run; showFarewellNews
     * only runs after that.
     */
    private void onProfileSynced(PlayerProfile profile) {
        GameState.achievements.update(profile);
        PlayerProfileSync.sync(profile);

        questBar.fadeOut();
        questCountBadge.setText(profile.getDailyQuestCount() + "");
        relicsPanel.setDisplayedValue(profile.getCurrent().relics);

        showVersion(profile);
    }

    /**
     * Centres the buttons below the logo and version text, but never lets them start above the
     * bottom of the version label. Example: height 800, logo bottom 240, version bottom 260 and
     * wizard bottom 498 give round((800 + 250 - 498) * 0.5) - 40 = 236, which is then raised to
     * 260.
     */
    private void layoutMenuGroup() {
        float contentBottom = wizardButton.getY() + wizardButton.getHeight();
        float targetY = Math.round((GameState.game.getScaledHeight() + 0.5f * (logo.getY() + logo.getHeight() + versionLabel.getY() + versionLabel.getTextHeight()) - contentBottom) * 0.5f) - 40;
        float minY = versionLabel.getY() + versionLabel.getTextHeight();
        if (targetY < minY) {
            targetY = minY;
        }

        menuGroup.setY(targetY);
    }

    /**
     * Pins the relic counter to the bottom-right corner; onResize calls this again.
     */
    private void layoutRelicsPanel() {
        relicsPanel.setX(GameState.game.getScaledWidth() - relicsPanel.getWidth());
        relicsPanel.setY(GameState.game.getScaledHeight() - relicsPanel.getHeight());
    }

    /**
     * The order of steps matters here. versionLabel must exist before layoutMenuGroup reads it,
     * and the buttons must be stacked before the layout measures wizardButton. slideInButtons only
     * changes x and the layout only changes the group's y, so they don't conflict.
     */
    private void buildMenu() {
        PlayerProfile profile = GameState.scenes.getProfile();

        versionLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        versionLabel.setAlignment(Alignment.CENTER);
        versionLabel.setColor(Palette.versionColor);
        versionLabel.setWidth(GameState.game.getScaledWidth());
        versionLabel.setX(0);
        versionLabel.setY(logo.getY() + logo.getHeight());

        showVersion(profile);

        versionLabel.setAlpha(0);
        contentGroup.add(versionLabel);

        GameState.mainStage.tween(versionLabel)
                .setDuration(0.7f)
                .addListener(new FloatTween(0, 1, versionLabel::setAlpha));

        menuGroup = new Group();
        // Centres a 428-wide column; e.g. a scaled width of 480 gives x = 26.
        menuGroup.setX(Math.round(0.5f * (GameState.game.getScaledWidth() - 428)));
        menuGroup.setAlpha(0);
        contentGroup.add(menuGroup);

        resumeButton = new Button(new MenuButton());
        resumeButton.setText("Resume game");
        resumeButton.onClick.add(element -> onResumeClick(element));
        resumeButton.setEnabled(GameState.dialogs.hasGames());
        menuGroup.add(resumeButton);

        newGameButton = new Button(new MenuButton());
        newGameButton.setText("New game");
        // Buttons stack at y 0, 150, 270 and 418 inside menuGroup.
        newGameButton.setY(resumeButton.getY() + 150);
        newGameButton.onClick.add(element -> onNewGameClick(element));
        menuGroup.add(newGameButton);

        creditsButton = new Button(new MenuButton());
        creditsButton.setText("Credits");
        creditsButton.setY(newGameButton.getY() + 120);
        // A click opens the credits, and holding the button for 1 opens LogScreen instead.
        creditsButton.setLongPressDuration(1);
        creditsButton.onClick.add(element -> onCreditsClick(element));
        creditsButton.onLongPress.add(element -> onCreditsLongPress(element));
        menuGroup.add(creditsButton);

        wizardButton = new Button(new MenuButton("wizard-button"));
        updateWizardLabel();
        wizardButton.setY(creditsButton.getY() + 148);
        wizardButton.onClick.add(element -> onWizardClick(element));
        menuGroup.add(wizardButton);

        questCountBadge = new Button(new QuestsButton());
        questCountBadge.setX(-74);
        questCountBadge.setY(-34);
        questCountBadge.setText("" + profile.getDailyQuestCount());
        questCountBadge.onClick.add(element -> onDailyQuestClick(element));
        wizardButton.add(questCountBadge);

        relicsPanel = new CoinCounter();
        relicsPanel.setDisplayedValue(profile.getCurrent().relics);
        contentGroup.add(relicsPanel);

        slideInButtons();

        layoutMenuGroup();
        layoutRelicsPanel();

        // Slides the content from its lowered constructor position to 0, and the farewell news is
        // shown when the slide ends.
        GameState.mainStage.tween(contentGroup)
                .setDuration(0.4f)
                .addListener(new FloatTween(contentGroup.getY(), 0, contentGroup::setY))
                .setOnComplete(() -> showFarewellNews());

        GameState.mainStage.tween(menuGroup)
                .setDuration(0.4f)
                .addListener(new FloatTween(0, 1, menuGroup::setAlpha));

        refreshState();
    }

    private void onWizardButton() {
        PlayerProfile profile = GameState.scenes.getProfile();
        if (profile.isRegisterd()) {
            GameState.renderer.push(new LadderMenuScreen(profile), FadeTransition.INSTANCE);
        } else {
            showMessage("Complete a game to earn a name as a wizard!");
        }
    }

    /**
     * The tutorial takes priority over everything else, and only a registered profile that no
     * longer needs it reaches BattlePrepScreen; all other profiles get the coming-soon dialog.
     */
    private void onNewGame() {
        if (GameState.scenes.getProfile().isTutorialNeeded()) {
            startTutorial();
        } else if (GameState.scenes.getProfile().isRegisterd()) {
            GameState.renderer.push(new BattlePrepScreen(), FadeTransition.INSTANCE);
        } else {
            ComingSoonDialog.show();
        }
    }

    /**
     * Unregistered profiles and profiles with zero daily quests both get a speech bubble instead
     * of a new screen.
     */
    private void onDailyQuest() {
        PlayerProfile profile = GameState.scenes.getProfile();

        if (profile.isRegisterd()) {
            if (profile.getDailyQuestCount() > 0) {
                GameState.renderer.push(new DailyQuestsScreen(), new PageFadeTransition(0.3f, 0.8f, true));
            } else {
                showMessage("You have no daily quests. Come back tomorrow to receive a new one!");
            }
        } else {
            showMessage("As soon as your wizard is powerful enough, you will be able to complete quests!");
        }
    }

    /**
     * With one saved game its info dialog opens directly, with several the selection screen opens,
     * and an empty list does nothing.
     */
    private void resumeSavedGame() {
        List<GameInfo> games = GameState.dialogs.getGames();
        if (games.isEmpty()) {
            return;
        }

        if (games.size() > 1) {
            GameState.renderer.push(new GameSelectScreen(), FadeTransition.INSTANCE);
        } else {
            GameInfoDialog.show(games.get(0));
        }
    }

    /**
     * Reverses animateOut: the buttons slide back, contentGroup scales from its current scale to
     * 1, and the screen fades to full alpha.
     */
    public void animateIn() {
        slideInButtons();

        GameState.mainStage.tween(contentGroup)
                .setDuration(0.4f)
                .addListener(new FloatTween(contentGroup.getScaleX(), 1, contentGroup::setScale))
                .setOnComplete(() -> showFarewellNews());

        GameState.mainStage.tween(this)
                .setDuration(0.4f)
                .addListener(new FloatTween(getAlpha(), 1, this::setAlpha));
    }

    @Override
    public boolean canPop() {
        // The first press shows the exit hint; true is returned only while the hint is fully visible.
        if (loadingOverlay == null || loadingOverlay.getAlpha() < 1) {
            // The first press creates the hint. A press while it is fading stops its tweens and
            // sets alpha back to 1, so that press still returns false.
            if (loadingOverlay == null) {
                loadingOverlay = new BackToExitHint();
                add(loadingOverlay);
            } else {
                GameState.mainStage.kill(loadingOverlay);
                loadingOverlay.setAlpha(1);
            }

            // The hint stays at full alpha for one second; a second back press inside that second
            // passes the alpha check and returns true.
            GameState.mainStage.tween(loadingOverlay)
                    .setDuration(1)
                    .setOnComplete(() -> fadeOutOverlay());

            return false;
        }

        return true;
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);

        // The menu and relic panel don't exist until buildMenu has run, so a resize during the
        // intro skips them.
        if (menuGroup != null) {
            layoutMenuGroup();
        }

        if (relicsPanel != null) {
            layoutRelicsPanel();
        }

        questBar.setY(height - questBar.getHeight());

        // The news panel is placed at y equal to the height, on the bottom edge.
        newsPanel.setY(height);
    }

    @Override
    public void onTransitionOut(Transition transition) {
        super.onTransitionOut(transition);

        // The news panel is hidden only for animated transitions; instant transitions leave it as
        // it is.
        if (transition.isAnimated()) {
            newsPanel.hide();
        }
    }

    /**
     * Can run before buildMenu has created the menu, which is why each menu field is checked for
     * null here.
     */
    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        GameState.progress.play("music/skull beneath the skin_v2.mp3");

        if (resumeButton != null) {
            resumeButton.setEnabled(GameState.dialogs.hasGames());
        }

        if (wizardButton != null) {
            updateWizardLabel();
        }

        refreshState();

        if (relicsPanel != null) {
            relicsPanel.setDisplayedValue(GameState.scenes.getProfile().getCurrent().relics);
        }
    }

    /**
     * Setting the pivot, size and position to the screen centre makes the scale to 2 grow from the
     * middle while the whole screen fades to 0.
     */
    public void animateOut() {
        slideOutButtons();

        contentGroup.setPivot(0.5f, 0.5f);
        contentGroup.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        contentGroup.setPosition(GameState.game.getScaledWidth() * 0.5f, GameState.game.getScaledHeight() * 0.5f);

        GameState.mainStage.tween(contentGroup)
                .setDuration(0.4f)
                .addListener(new FloatTween(contentGroup.getScaleX(), 2, contentGroup::setScale));

        GameState.mainStage.tween(this)
                .setDuration(0.4f)
                .addListener(new FloatTween(getAlpha(), 0, this::setAlpha));
    }

    private void updateWizardLabel() {
        wizardButton.setText("My Wizard");
    }

    private void slideIn(Button button, boolean toLeft) {
        slideInFrom(button, toLeft, 0);
    }

    private void slideOut(Button button, boolean toLeft) {
        slideOutTo(button, toLeft, 0);
    }

    private void onResumeClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        resumeSavedGame();
    }

    private void onNewGameClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        onNewGame();
    }

    /**
     * These handlers use no instance state, so they are static.
     */
    private static void onCreditsClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        GameState.renderer.push(new CreditsScreen(), FadeTransition.INSTANCE);
    }

    private static void onCreditsLongPress(com.valdarix.scenegraph.ui.InteractiveElement element) {
        GameState.renderer.push(new LogScreen(), FadeTransition.INSTANCE);
    }

    private void onWizardClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        onWizardButton();
    }

    private void onDailyQuestClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        onDailyQuest();
    }

    private void showNews(SynchronizePlayerResponseNews news) {
        newsPanel.showNews(news);
    }

    /**
     * Adds a 0.2 s pause after the logo intro before the menu is built.
     */
    private void onIntroDone() {
        GameState.mainStage.tween(logo)
                .setDuration(0.2f)
                .setOnComplete(() -> buildMenu());
    }

    public void refreshState() {
        GameState.network.updateSeason();
    }
}
