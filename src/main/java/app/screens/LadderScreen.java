/*
 * Builds the ladder page once, in the constructor, from the given profile. A centred title comes
 * first, then the "Wizard" and "Games" sections, stacked top-down in a scrolling content group
 * through cursorY. The rows are never rebuilt, so they show the values read at construction. The
 * submitted-games count comes from GameState.achievements, not from the profile. onResize only
 * places the frame around the content: background, scroll area, bars and back button.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import text.Alignment;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ScrollPane;
import screens.Screen;
import widgets.MenuButton;

/**
 * Shows the wizard's standing on the ladder: level, experience, the won-games streak, relics and
 * the number of submitted games.
 */
public class LadderScreen extends Screen {
    private final TextureImage background;
    private final Button backButton;
    private final Group content;
    private final ScrollPane scroll;
    private final CircleFrame topBar;
    private final BottomBar bottomBar;
    /**
     * Running top-down layout position; each header or row is placed at it and then advances it.
     */
    private float cursorY;

    /**
     * Headers and rows are placed in call order, each below the last. The content height is set
     * last, from the final cursorY plus a 50 margin, so the scroll pane knows how far the page
     * reaches.
     */
    public LadderScreen(PlayerProfile profile) {
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);
        content = new Group();
        scroll = new ScrollPane(content);
        add(scroll);
        topBar = new CircleFrame(background.getTexture());
        add(topBar);
        bottomBar = new BottomBar(background.getTexture(), 100);
        add(bottomBar);
        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(element -> GameState.renderer.popScreen(this));
        add(backButton);

        RichTextLabel header = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        // The title's top sits 50 down, and the next element comes 20 below the title's text
        // height.
        cursorY += 50;
        header.setY(cursorY);
        header.setAlignment(Alignment.CENTER);
        header.setColor(Palette.titleColor);
        header.setWidth(GameState.game.getScaledWidth());
        header.setText("Ladder");
        content.add(header);
        cursorY += header.getTextHeight() + 20;

        addHeader("Wizard");
        addRow("Name", profile.name);
        addRow("Level", "" + profile.getCurrent().level);
        addRow("Experience", "" + profile.getCurrent().experience);
        addRow("Relics", "" + profile.getCurrent().relics);

        addHeader("Games");
        addRow("Submitted games", "" + GameState.achievements.getGames().size());
        // The progress is shown against a fixed 3, so a value of 2 reads "2/3".
        addRow("Won games", profile.wonGamesProgress + "/3");

        cursorY += 50;
        content.setHeight(cursorY);
    }

    /**
     * Adds 10 above the section header and 20 below its text. For example, at cursorY 100 with a
     * text height of 30, the header sits at 110 and the cursor moves on to 160.
     */
    private void addHeader(String title) {
        RichTextLabel header = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        header.setColor(Palette.subtitleColor);
        header.setAlignment(Alignment.CENTER);
        cursorY += 10;
        header.setY(cursorY);
        header.setWidth(GameState.game.getScaledWidth());
        header.setText(title);
        content.add(header);
        cursorY += header.getTextHeight() + 20;
    }

    /**
     * The label and the value share one Y and the full scaled width. The label is left-aligned at
     * x 20, and the cursor moves down by the value's text height plus 10.
     */
    private void addRow(String label, String value) {
        RichTextLabel labelView = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        labelView.setColor(Palette.statLabelColor);
        labelView.setY(cursorY);
        labelView.setX(20);
        labelView.setWidth(GameState.game.getScaledWidth());
        labelView.setText(label);
        content.add(labelView);
        RichTextLabel valueView = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        valueView.setColor(Palette.statValueColor);
        valueView.setY(cursorY);
        // The right-aligned value ends 20 from the right edge.
        valueView.setX(-20);
        valueView.setWidth(GameState.game.getScaledWidth());
        valueView.setAlignment(Alignment.RIGHT);
        valueView.setText(value);
        content.add(valueView);
        cursorY += valueView.getTextHeight() + 10;
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        background.setSize(width, height);
        backButton.setX(20);
        // Pins the back button to the bottom edge; the bottom bar takes the same Y.
        backButton.setY(height - backButton.getHeight());
        // The scroll area stops above the button row.
        scroll.setSize(width, height - backButton.getHeight());
        // Only the content's width follows the new size; the labels keep the scaled width they
        // were given when built.
        content.setWidth(width);
        topBar.setY(0);
        bottomBar.setY(backButton.getY());
    }
}
