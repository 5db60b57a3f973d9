/*
 * Lays out a scrollable summary of one replay and lets the player start watching it. The
 * constructor stacks a large header and labelled rows into a content group, advancing cursorY
 * after each so every element sits below the previous one, then fades the group in. Watching
 * checks the version, then either shows a dialog or replaces this screen with a loading screen for
 * the replay file. onResize pins Back and Watch to the bottom edge and limits the scroll area to
 * the space above them.
 */
package app.screens;

import animation.FloatTween;
import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.chat.Spinner;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import text.Alignment;
import text.Font;
import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ScrollPane;
import files.GameFile;
import screens.Screen;
import ui.layout.WidgetRegistry;
import ui.transition.HorizontalSlideTransition;
import widgets.MenuButton;

/**
 * Shows replay metadata and loads the replay when the version is playable.
 */
public class ReplayInfoScreen extends Screen {
    private final TextureImage background;
    private final Button backButton;
    private final Button watchButton;
    private final Group content;
    private final ScrollPane scroll;
    private final Spinner loadingSpinner;
    private final CircleFrame topBar;
    private final BottomBar bottomBar;
    private final GameInfo gameInfo;
    /**
     * Running y position for the next content element; once layout ends it also becomes the
     * content height.
     */
    private float cursorY;

    /**
     * Creates the replay metadata screen.
     *
     * @param gameInfo replay metadata
     */
    public ReplayInfoScreen(GameInfo gameInfo) {
        this.gameInfo = gameInfo;

        WidgetRegistry menuAtlas = GameState.assets.load(Assets.mainTheme);
        this.background = new TextureImage(menuAtlas.find("background"));
        this.add(this.background);
        this.content = new Group();
        this.scroll = new ScrollPane(this.content);
        this.add(this.scroll);
        this.topBar = new CircleFrame(this.background.getTexture());
        this.add(this.topBar);
        this.bottomBar = new BottomBar(this.background.getTexture(), 100);
        this.add(this.bottomBar);
        this.loadingSpinner = new Spinner();
        this.add(this.loadingSpinner);
        this.backButton = new Button(new MenuButton("menu-button-2"));
        this.backButton.setText("Back");
        this.backButton.onClick.add(element -> GameState.renderer.popScreen(this));
        this.add(this.backButton);
        this.watchButton = new Button(new MenuButton("menu-button-2"));
        // Watch starts disabled and is enabled at the end of the constructor, after the content is
        // built.
        this.watchButton.setEnabled(false);
        this.watchButton.setText("Watch replay");
        this.watchButton.onClick.add(element -> this.watchReplay());
        this.add(this.watchButton);
        // The spinner stays hidden until watchReplay starts loading.
        this.loadingSpinner.hide();
        Font bigFont = GameState.assets.load(Assets.bigFont);
        RichTextLabel header = new RichTextLabel(bigFont);
        // The header starts 50 down, and the cursor then moves by its text height plus 20.
        this.cursorY += 50.0F;
        header.setY(this.cursorY);
        header.setAlignment(Alignment.CENTER);
        header.setColor(Palette.paletteColor77);
        header.setWrapped(true);
        header.setWidth((float)GameState.game.getScaledWidth());
        // Reads players[0], so the game info must list at least one player.
        header.setText(gameInfo.map + ", " + gameInfo.rounds + " rounds\non " + gameInfo.difficulty + " by " + gameInfo.players[0].name);
        this.content.add(header);
        this.cursorY += header.getTextHeight() + 20.0F;
        this.addDetails();
        // Adds 50 of bottom padding; the resulting content height sets the scroll range.
        this.cursorY += 50.0F;
        this.content.setHeight(this.cursorY);
        // Fades the content from alpha 0 to 1 over 0.4.
        GameState.mainStage.tween(this.content).setDuration(0.4F)
            .addListener(new FloatTween(0.0F, 1.0F, this.content::setAlpha));
        this.watchButton.setEnabled(true);
    }

    private void addRow(String label, String value) {
        RichTextLabel labelView = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        labelView.setColor(Palette.paletteColor78);
        labelView.setY(this.cursorY);
        labelView.setX(20.0F);
        labelView.setWidth((float)GameState.game.getScaledWidth());
        labelView.setText(label);
        this.content.add(labelView);
        RichTextLabel valueView = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        valueView.setColor(Palette.paletteColor77);
        valueView.setY(this.cursorY);
        // Label and value share the row's y. The label starts 20 from the left, while the value is
        // right-aligned across the full width shifted 20 left, so it ends 20 short of the right
        // edge.
        valueView.setX(-20.0F);
        valueView.setWidth((float)GameState.game.getScaledWidth());
        valueView.setAlignment(Alignment.RIGHT);
        valueView.setText(value);
        this.content.add(valueView);
        // Each row advances by the value label's text height plus a 10 gap.
        this.cursorY += valueView.getTextHeight() + 10.0F;
    }

    private void addHeader(String title) {
        RichTextLabel header = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        header.setColor(Palette.paletteColor75);
        header.setAlignment(Alignment.CENTER);
        // Section headers add 10 above and 20 below their text height.
        this.cursorY += 10.0F;
        header.setY(this.cursorY);
        header.setWidth((float)GameState.game.getScaledWidth());
        header.setText(title);
        this.content.add(header);
        this.cursorY += header.getTextHeight() + 20.0F;
    }

    private void addDetails() {
        this.addHeader("General");
        this.addRow("Player", this.gameInfo.players[0].name);
        this.addRow("Player count", "" + this.gameInfo.playerCount);
        this.addRow("Duration", GameState.input.formatDuration(this.gameInfo.playTimeInSeconds));
        this.addRow("Validation time", "?");
        this.addRow("Sim version", "" + this.gameInfo.version);
        // The season row is added only when the flag is set.
        if (this.gameInfo.season) {
            this.addRow("Season", "Yes");
        }

    }

    private void watchReplay() {
        // Versions above 30 get only the update dialog, and the button and spinner are left
        // untouched.
        if (this.gameInfo.version > 30) {
            ChoiceDialog dialog = new ChoiceDialog("Update required", "This game was created with a newer version. You need to update Valdarix to watch it.");
            GameState.renderer.pushDialog(dialog);
        } else {
            // Disabling the button and showing the spinner blocks a second press while loading.
            this.watchButton.setEnabled(false);
            this.loadingSpinner.setSpinning(true);
            this.loadingSpinner.fadeIn();

            GameFile file = this.gameInfo.file;
            if (file != null) {
                GameLoadingScreen loadingScreen = new GameLoadingScreen(this.gameInfo.version, this.gameInfo.season, file, true);
                // replaceScreen swaps this screen out rather than stacking the loader above it.
                GameState.renderer.replaceScreen(loadingScreen, HorizontalSlideTransition.INSTANCE);
            } else {
                // Without a file, the loading state is undone so Watch can be pressed again, and
                // an error dialog is shown.
                this.loadingSpinner.hide();
                this.watchButton.setEnabled(true);
                ChoiceDialog dialog = new ChoiceDialog("Failed to open replay", "Something went wrong.");
                GameState.renderer.pushDialog(dialog);
            }
        }
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        this.background.setSize((float) width, (float) height);
        this.setSize(this.background);
        this.loadingSpinner.setX(this.getWidth() * 0.5F);
        this.loadingSpinner.setY(this.getHeight() * 0.5F);
        this.backButton.setX(20.0F);
        // Both buttons sit on the bottom edge with Watch directly right of Back, and the scroll
        // pane takes the height above them.
        this.backButton.setY((float) height - this.backButton.getHeight());
        this.watchButton.setX(this.backButton.getX() + this.backButton.getWidth());
        this.watchButton.setY((float) height - this.watchButton.getHeight());
        this.scroll.setSize((float) width, (float) height - this.backButton.getHeight());
        this.content.setWidth((float) width);
        this.topBar.setY(0.0F);
        // The bottom bar is aligned with the top of the button row.
        this.bottomBar.setY(this.backButton.getY());
    }
}
