/*
 * Shows the tail of the file log in a scrolling label above a footer with Back and Copy buttons.
 * The text is read once when the screen is created, so the display and the copied text are the
 * same snapshot.
 */
package app.screens;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import widgets.MenuButton;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import com.badlogic.gdx.Gdx;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ScrollPane;
import logging.FileLogger;
import screens.Screen;

public class LogScreen extends Screen {
    /**
     * GameState.log must be a FileLogger, or creating the screen throws a ClassCastException. A
     * header line and a blank line come before the tail.
     */
    private final String logText = "valdarix.log\n\n" + ((FileLogger) GameState.log).getLogTail(100000);
    private final TextureImage background;
    private final ScrollPane scrollPane;
    private final TextureImage footerBackground;
    private final Button backButton;
    private final Button copyButton;

    public LogScreen() {
        background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        background.setColor(Palette.overlayColor);
        add(background);

        RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        label.setColor(Palette.logTextColor);
        label.setWidth(GameState.game.getScaledWidth());
        label.setWrapped(true);
        label.setText(logText);
        // Setting the label's height to the full text height gives the scroll pane the whole log
        // to scroll through.
        label.setHeight(label.getTextHeight());
        add(label);

        scrollPane = new ScrollPane(label);
        add(scrollPane);

        footerBackground = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        footerBackground.setColor(Palette.overlayColor);
        add(footerBackground);

        backButton = new Button(new MenuButton("menu-button-2"));
        backButton.setText("Back");
        backButton.setX(12);
        backButton.onClick.add(element -> GameState.renderer.popScreen(this));
        add(backButton);

        copyButton = new Button(new MenuButton("menu-button-2"));
        copyButton.setText("Copy log");
        copyButton.setX(326);
        copyButton.onClick.add(element -> copyLog());
        add(copyButton);
    }

    private void copyLog() {
        Gdx.app.getClipboard().setContents(logText);
        // The success dialog is shown right after setContents, without checking whether the copy
        // worked.
        GameState.renderer.pushDialog(new ChoiceDialog("Success", "Log copied to clipboard."));
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setY(height - 106);
        copyButton.setY(backButton.getY());
        // The footer background runs from the top of the buttons to the bottom edge, and the
        // scroll pane fills the space above it. Example: a height of 800 puts the buttons at 694,
        // makes the footer 106 tall and makes the pane 694 tall.
        footerBackground.setY(copyButton.getY());
        footerBackground.setWidth(width);
        footerBackground.setHeight(height - footerBackground.getY());
        scrollPane.setSize(width, footerBackground.getY());
    }
}
