/*
 * Lists the games reported by GameState.achievements in an item table of GameInfoPanel rows.
 * Selecting a row pushes a ReplayInfoScreen with a page fade. When there are no games, a centered
 * placeholder message is shown instead. onResize stretches the background, pins the back button to
 * the bottom with the footer at its y, and limits the table to the space above the button.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.chat.GameInfoPanel;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextureImage;

import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;

import text.Alignment;

import ui.transition.PageFadeTransition;

import widgets.MenuButton;

import screens.Screen;

import java.util.List;

public class GameListScreen extends Screen {
    private final TextureImage background;
    private final ItemTable<GameInfo, GameInfoPanel> gameList;
    private final CircleFrame headerPanel;
    private final BottomBar footer;
    private final Button backButton;

    public GameListScreen() {
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        gameList = new ItemTable<>(GameInfoPanel.class);
        gameList.setWidth(GameState.game.getScaledWidth());
        gameList.itemSelectedSignal.add(this::openGame);
        add(gameList);

        RichTextLabel placeholder = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        placeholder.setColor(Palette.secondaryTextColor);
        placeholder.setWrapped(true);
        placeholder.setAlignment(Alignment.CENTER);
        // The placeholder stays hidden unless the game list turns out to be empty.
        placeholder.setVisible(false);
        placeholder.setX(0);
        placeholder.setWidth(GameState.game.getScaledWidth());
        placeholder.setY(400f);
        add(placeholder);

        headerPanel = new CircleFrame(background.getTexture());
        add(headerPanel);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(m -> GameState.renderer.popScreen(this));
        add(backButton);

        // The items are read once, in the constructor.
        List<GameInfo> gameInfos = GameState.achievements.getGames();
        gameList.setItems(gameInfos);

        if (gameInfos.isEmpty()) {
            placeholder.setText("You have no submitted games so far");
            placeholder.setVisible(true);
        }
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);

        backButton.setX(20);
        backButton.setY(height - backButton.getHeight());

        footer.setY(backButton.getY());

        // The table height equals the button's top. For example, height 800 and button height 90
        // give 710, so the rows end where the footer begins.
        gameList.setHeight(backButton.getY());
    }

    private void openGame(GameInfo gameInfo) {
        GameState.renderer.push(new ReplayInfoScreen(gameInfo), new PageFadeTransition());
    }
}
