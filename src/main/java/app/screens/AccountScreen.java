/*
 * Builds a fixed account page: a themed background sized to the scaled screen height, a circular
 * frame and a bottom bar that both reuse the background texture, a centered title, and a wrapped
 * line of text that names the profile email when there is one. Everything is created once in the
 * constructor. onResize only stretches the background, pins the back button to the bottom edge and
 * lines the footer up with it. The back button pops this screen from the renderer.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextureImage;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;

import screens.Screen;

import text.Alignment;

import widgets.MenuButton;

public class AccountScreen extends Screen {
    private final TextureImage background;
    private final CircleFrame accountPanel;
    private final BottomBar footer;
    private final Button backButton;

    public AccountScreen(PlayerProfile profile) {
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        background.setSnapToGrid(true);
        background.setHeight(GameState.game.getScaledHeight());
        add(background);

        accountPanel = new CircleFrame(background.getTexture());
        add(accountPanel);

        footer = new BottomBar(background.getTexture(), 120);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(m -> GameState.renderer.popScreen(this));
        add(backButton);

        RichTextLabel headline = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        headline.setColor(Palette.titleTextColor);
        headline.setAlignment(Alignment.CENTER);
        headline.setWidth(GameState.game.getScaledWidth());
        headline.setY(40f);
        headline.setText("Account");
        add(headline);

        RichTextLabel body = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        body.setColor(Palette.secondaryTextColor);
        body.setAlignment(Alignment.CENTER);
        // Width is the screen minus 40 and x is 20, which leaves equal 20-unit margins on both
        // sides of the wrapped text.
        body.setWidth(GameState.game.getScaledWidth() - 40f);
        body.setWrapped(true);
        body.setX(20f);
        // The headline sits at y 40, so the body starts at y 120.
        body.setY(headline.getY() + 80f);

        // A null email drops the address from the sentence instead of printing "null".
        if (profile.email != null) {
            body.setText("Make changes to your valdarix account " + profile.email + ".");
        } else {
            body.setText("Make changes to your valdarix account.");
        }

        add(body);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);

        backButton.setX(15f);
        // The button's top is set its own height above the bottom edge. For example, height 800
        // and button height 90 give y 710.
        backButton.setY(height - backButton.getHeight());

        accountPanel.setY(0);

        // This reads the back button's y, so it must come after the button is placed.
        footer.setY(backButton.getY());
    }
}
