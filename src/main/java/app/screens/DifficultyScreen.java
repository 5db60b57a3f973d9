/*
 * Lists every Difficulty value in a full-width table over the theme background, with a footer bar
 * and a Back button that pops the screen. Picking a row stores that difficulty's id in the
 * profile's current record, saves the profile, and leaves that row as the only selected one. On
 * resize, the Back button is pinned to the bottom edge and the list is sized to end where the
 * button begins.
 */
package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;

import app.config.GameState;

import app.deck.Assets;

import game.Difficulty;

import java.util.Arrays;

import screens.Screen;

import widgets.MenuButton;

import app.ui.TextureImage;

import app.chat.BottomBar;
import app.chat.DifficultyItem;

public class DifficultyScreen extends Screen {

    private final PlayerProfile profile;
    private final TextureImage background;
    private final ItemTable<Difficulty, DifficultyItem> difficultyList;
    private final BottomBar footer;
    private final Button backButton;

    public DifficultyScreen(PlayerProfile profile) {
        this.profile = profile;

        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        difficultyList = new ItemTable<>(DifficultyItem.class);
        difficultyList.setWidth(GameState.game.getScaledWidth());
        difficultyList.itemSelectedSignal.add(this::onDifficultySelected);
        // Preselects the profile's stored difficulty so the current choice is highlighted when the
        // screen opens.
        difficultyList.selectItem(profile.getDifficulty());
        difficultyList.setItems(Arrays.asList(Difficulty.values()));
        add(difficultyList);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(_w -> GameState.renderer.popScreen(this));
        add(backButton);
    }

    private void onDifficultySelected(Difficulty m) {
        // The id is written into the current record and saved at once, so the choice persists
        // without a separate confirm step. selectOnly then drops the previous highlight to keep
        // the list single-choice.
        profile.getCurrent().difficultyId = m.id;
        GameState.scenes.saveProfile(profile);
        difficultyList.selectOnly(m);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setX(16);
        backButton.setY(height - backButton.getHeight());
        footer.setY(backButton.getY());
        // The list height equals the button's top edge. For example, a height of 800 and a button
        // 100 tall give a list 700 tall that stops above the button.
        difficultyList.setHeight(backButton.getY());
    }
}
