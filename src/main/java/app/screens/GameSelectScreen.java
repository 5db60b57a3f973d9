package app.screens;

import app.chat.BottomBar;
import app.chat.CircleFrame;
import app.chat.GameInfoItem;
import app.config.GameState;
import app.deck.Assets;
import app.dialogs.GameInfoDialog;
import app.ui.TextureImage;

import com.valdarix.ladder.entities.GameInfo;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;

import widgets.MenuButton;

import screens.Screen;

/**
 * Lists the saved games that can be resumed. Selecting one opens its GameInfoDialog.
 */
public class GameSelectScreen extends Screen {
    private final TextureImage background;
    private final ItemTable<GameInfo, GameInfoItem> gameList;
    private final CircleFrame headerPanel;
    private final BottomBar footer;
    private final Button backButton;

    public GameSelectScreen() {
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        gameList = new ItemTable<>(GameInfoItem.class);
        gameList.setWidth(GameState.game.getScaledWidth());
        gameList.itemSelectedSignal.add(GameInfoDialog::show);
        add(gameList);

        headerPanel = new CircleFrame(background.getTexture());
        add(headerPanel);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(m -> GameState.renderer.popScreen(this));
        add(backButton);
    }

    @Override
    public void onShown() {
        // Read again each time the screen has come into view, since a game played from here may
        // have been submitted and its save removed; a game left is disposed by then, its save closed.
        gameList.setItems(GameState.dialogs.getGames());
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);

        backButton.setX(20);
        backButton.setY(height - backButton.getHeight());

        footer.setY(backButton.getY());

        // The list height ends at the top of the back button.
        gameList.setHeight(backButton.getY());
    }
}
