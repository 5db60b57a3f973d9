/*
 * Post-game rewards screen built as a scrollable list: a status message, the player's portrait, an
 * experience bar with level, experience and rank rows, an optional won-games panel, and one panel
 * per completed or progressed quest. The constructor builds the list and sets the bar to the
 * profile's current experience. onShown plays a sound, and after a 0.2-second tween it animates
 * experience from the pre-game total (experience − experienceGained) to the post-game total,
 * redrawing the bar and labels on every step. The Done button pops this screen and, when
 * returnToMenu is set, pops back once more.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.chat.MessagePanel;
import app.chat.PlayerPortrait;
import app.chat.QuestEntryPanel;
import app.chat.QuestPanel;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.experience.ExperienceTable;
import text.Alignment;
import animation.LongTween;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import achievement.Quest;
import achievement.QuestInfo;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.ladder.entities.SubmittedGameState;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ScrollPane;
import daily.quest.GameSubmitter;
import screens.Screen;
import ui.transition.Transition;
import widgets.MenuButton;

import java.util.List;

public class RewardsScreen extends Screen {
    private final ExperienceTable experienceTable = new ExperienceTable();

    private final PlayerProfile playerProfile;
    /**
     * experience holds the post-game total and experienceGained the amount this game added. Their
     * difference is the pre-game total, which the animation and the experience label both use.
     */
    private final GameSubmitter.ValidationResult gameState;
    private final boolean returnToMenu;

    private TextureImage background;
    private Group contentList;
    private ScrollPane scrollPane;
    private CircleFrame decoration;
    private BottomBar avatarPanel;

    private Button doneButton;

    private ScaledActor progressFill;
    private TextWidget experienceValueLabel;
    private TextWidget rankValueLabel;
    private RichTextLabel levelLabel;

    /**
     * updateExperience needs progressFill and the labels, so it must run after buildContent.
     */
    public RewardsScreen(PlayerProfile profile, GameSubmitter.ValidationResult gameState, boolean returnToMenu, String key) {
        this.playerProfile = profile;
        this.gameState = gameState;
        this.returnToMenu = returnToMenu;

        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        background.setSnapToGrid(true);
        background.setHeight(GameState.game.getScaledHeight());
        add(background);

        contentList = new Group();
        scrollPane = new ScrollPane(contentList);
        add(scrollPane);

        decoration = new CircleFrame(background.getTexture());
        add(decoration);

        avatarPanel = new BottomBar(background.getTexture(), 120);
        add(avatarPanel);

        doneButton = new Button(new MenuButton("menu-button-1"));
        doneButton.setText("Done");
        doneButton.onClick.add(inputElement -> {
            closeScreen();
        });
        add(doneButton);

        buildContent();
        updateExperience(profile.getCurrent().experience);
    }

    /**
     * popBack is called only after this screen has been popped.
     */
    private void closeScreen() {
        GameState.renderer.popScreen(this);
        if (returnToMenu) {
            GameState.renderer.popBack();
        }
    }

    /**
     * Builds the list from top to bottom. Fixed widgets are placed relative to the one above them,
     * and y then acts as a running cursor for the variable panels, each followed by a 20-pixel
     * gap. The final y becomes contentList's height.
     */
    private void buildContent() {
        MessagePanel messagePanel = new MessagePanel();
        if (gameState.state == SubmittedGameState.PartiallyValid) {
            messagePanel.setTitle("Oh no!");
            messagePanel.setBody("A dsync happened on server side and your progress could only be partially rewarded until that dsync happened.\n\nI'm terribly sorry for that! If you want to help me fix this problem, please press the 'debug dsync' button below, so I can find out what calculation was done differently on your device.");
        } else {
            messagePanel.setTitle("Yay!");
            messagePanel.setBody("All game rewards collected");
        }
        contentList.add(messagePanel);

        Group playerBanner = new PlayerPortrait(playerProfile);
        playerBanner.setX(Math.round((GameState.game.getScaledWidth() - playerBanner.getWidth()) * 0.5f));
        playerBanner.setY(messagePanel.getY() + messagePanel.getHeight());
        contentList.add(playerBanner);

        Group statBarImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-empty"));
        // Centred horizontally: with a scaled width of 480 and a 300-pixel bar, x = round(0.5 ·
        // 180) = 90.
        statBarImage.setX(Math.round((GameState.game.getScaledWidth() - statBarImage.getWidth()) * 0.5f));
        statBarImage.setY(playerBanner.getY() + playerBanner.getHeight() + 32);
        contentList.add(statBarImage);

        progressFill = new ScaledActor(GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-full"));
        // Starts at scale 0 on top of the empty bar; updateExperience grows it to the fraction of
        // the current level earned.
        progressFill.setScale(0);
        progressFill.setPosition(statBarImage);
        contentList.add(progressFill);

        levelLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        levelLabel.setColor(Palette.levelTextColor);
        levelLabel.setAlignment(Alignment.CENTER);
        levelLabel.setWidth(statBarImage.getWidth());
        levelLabel.setX(statBarImage.getX());
        levelLabel.setY(progressFill.getY() + 14);
        contentList.add(levelLabel);

        // Each caption and its value share x, width and y, one aligned left and one aligned right,
        // so they read as one row.
        RichTextLabel xpLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        xpLabel.setAlignment(Alignment.LEFT);
        xpLabel.setX(statBarImage.getX() + 12);
        xpLabel.setWidth(statBarImage.getWidth() - 24);
        xpLabel.setColor(Palette.statLabelColor);
        xpLabel.setY(progressFill.getY() + progressFill.getHeight() + 20);
        xpLabel.setText("Experience:");
        contentList.add(xpLabel);

        experienceValueLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        experienceValueLabel.setAlignment(Alignment.RIGHT);
        experienceValueLabel.setX(statBarImage.getX() + 12);
        experienceValueLabel.setWidth(statBarImage.getWidth() - 24);
        experienceValueLabel.setColor(Palette.statValueColor);
        experienceValueLabel.setY(progressFill.getY() + progressFill.getHeight() + 20);
        contentList.add(experienceValueLabel);

        RichTextLabel rankLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        rankLabel.setAlignment(Alignment.LEFT);
        rankLabel.setX(statBarImage.getX() + 12);
        rankLabel.setWidth(statBarImage.getWidth() - 24);
        rankLabel.setColor(Palette.statLabelColor);
        rankLabel.setY(experienceValueLabel.getY() + experienceValueLabel.getTextHeight() + 10);
        rankLabel.setText("Rank:");
        contentList.add(rankLabel);

        rankValueLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        rankValueLabel.setAlignment(Alignment.RIGHT);
        rankValueLabel.setX(statBarImage.getX() + 12);
        rankValueLabel.setWidth(statBarImage.getWidth() - 24);
        rankValueLabel.setColor(Palette.statValueColor);
        rankValueLabel.setY(experienceValueLabel.getY() + experienceValueLabel.getTextHeight() + 10);
        contentList.add(rankValueLabel);

        float y = rankValueLabel.getY() + rankValueLabel.getTextHeight() + 20;
        // The won-games panel appears only with a positive target. It animates from
        // previousWonGames only when this game changed the count.
        if (gameState.wonGamesTarget > 0) {
            QuestPanel wonGamesWidget = new QuestPanel(
                    gameState.wonGamesProgress,
                    gameState.wonGamesTarget,
                    gameState.minimumScore
            );
            wonGamesWidget.setY(y);
            wonGamesWidget.setPivotX(0.5f);
            wonGamesWidget.setX(wonGamesWidget.getPivotX() * wonGamesWidget.getWidth() + 35);
            contentList.add(wonGamesWidget);
            if (gameState.previousWonGames != gameState.wonGamesProgress) {
                wonGamesWidget.animateProgress(gameState.previousWonGames);
            }
            y += wonGamesWidget.getHeight() + 20;
        }

        if (gameState.completedQuests != null) {
            // Completed quests are rebuilt from their codes and set to their goal, so each one
            // shows as finished.
            for(Integer questId : gameState.completedQuests) {
                Quest quest = QuestInfo.fromCode(questId).createQuest();
                quest.setProgress(quest.getGoal());

                QuestEntryPanel questWidget = new QuestEntryPanel(quest, false);
                questWidget.setLocationText("Complete");
                questWidget.setY(y);
                questWidget.setPivotX(0.5f);
                questWidget.setX(questWidget.getPivotX() * questWidget.getWidth() + 35);
                contentList.add(questWidget);

                y += questWidget.getHeight() + 20;
            }
        }

        // Quest progress is stored as pairs of quest id and progress
        if (gameState.questProgress != null) {
            // Example: [7, 3, 9, 5] yields quest 7 at progress 3 and quest 9 at progress 5. In an
            // odd-length list the trailing id has no partner and is skipped, because i never
            // reaches it.
            for(int i = 1; i < gameState.questProgress.size(); i += 2) {
                int id = gameState.questProgress.get(i - 1);
                int progress = gameState.questProgress.get(i);
                Quest quest = QuestInfo.fromCode(id).createQuest();
                quest.setProgress(progress);

                QuestEntryPanel questWidget = new QuestEntryPanel(quest, false);
                questWidget.setY(y);
                questWidget.setPivotX(0.5f);
                questWidget.setX(questWidget.getPivotX() * questWidget.getWidth() + 35);
                contentList.add(questWidget);

                y += questWidget.getHeight() + 20;
            }
        }

        contentList.setHeight(y);
    }

    /**
     * Progress within the level is (experience − level start) / (next level start − level start),
     * capped at 1. For example, with levels starting at 1000 and 1500, 1200 experience fills 0.4
     * of the bar. At the maximum level the bar is full.
     */
    private void updateExperience(long experience) {
        int level = experienceTable.getLevel(experience);
        if (level < experienceTable.getMaxLevel()) {
            long currentLevelXp = experienceTable.getExperienceAt(level);
            long nextLevelXp = experienceTable.getExperienceAt(level + 1);
            double levelXp = experience - currentLevelXp;
            double xpToNextLevel = nextLevelXp - currentLevelXp;
            double progress = Math.min(1, levelXp / xpToNextLevel);
            progressFill.setScale((float) progress);
        } else {
            progressFill.setScale(1);
        }

        String levelString = "Level " + level;
        // The sound plays only when the level text changes, so during the animation it marks each
        // level crossed.
        if (!levelString.equals(levelLabel.getText())) {
            levelLabel.setText(levelString);
            GameState.profile.play("sounds/foil-gloss-01.mp3");
        }

        // Shows the experience gained so far: subtracting the pre-game total makes the value count
        // from 0 up to experienceGained as the tween runs.
        experienceValueLabel.setText(GameState.input.formatNumber(experience - (gameState.experience - gameState.experienceGained)));
        rankValueLabel.setText("");
    }

    private void animateLevelUp() {
        GameState.profile.play("sounds/quest-complete.mp3");
        // Runs a 0.2-second tween on gameState whose completion starts animateProgress.
        GameState.mainStage.tween(gameState).setDuration(0.2f).setOnComplete(this::animateProgress);
    }

    private void animateProgress() {
        // The tween lasts 1 second plus 0.75 seconds per level gained, so going from level 3 to 5
        // takes 2.5 seconds. LongTween feeds values from the pre-game total to the post-game total
        // into updateExperience.
        int oldLevel = experienceTable.getLevel(gameState.experience - gameState.experienceGained);
        int newLevel = experienceTable.getLevel(gameState.experience);
        float levelUpDuration = (newLevel - oldLevel) * 0.75f;

        GameState.mainStage.tween(progressFill).setDuration(1 + levelUpDuration).addListener(new LongTween(gameState.experience - gameState.experienceGained, gameState.experience, value -> {
            updateExperience(value);
        }));
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        // The scroll pane fills the width and ends at the top of the Done button, which sits 6
        // pixels above the bottom edge. The avatar panel shares the button's y.
        background.setSize(width, height);
        doneButton.setX(14);
        doneButton.setY(height - doneButton.getHeight() - 6);

        decoration.setY(0);
        avatarPanel.setY(doneButton.getY());

        scrollPane.setSize(width, doneButton.getY());
    }

    @Override
    public void onShown() {
        // The experience animation starts only once the screen has been shown, not at
        // construction.
        super.onShown();
        animateLevelUp();
    }

    @Override
    public void onTransitionIn(Transition transition) {
        // As in ChoiceDialog, chat is moved to the top while this screen enters.
        super.onTransitionIn(transition);

        if (GameState.screen != null) {
            GameState.screen.moveChatToTop();
        }
    }

    @Override
    public void onCovered(Transition transition, boolean push) {
        super.onCovered(transition, push);

        // push is true when this screen is popped; under WizardNameScreen the chat stays hidden.
        if (GameState.screen != null && push) {
            GameState.screen.moveChatToOverlay();
        }
    }
}
