/*
 * Offers four game lengths as a table of choices. Picking one stores it in the profile's current
 * rounds, saves the profile at once, and leaves only that value marked as selected. Back pops the
 * screen.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.WaveCountField;
import app.config.GameState;
import app.deck.Assets;
import widgets.MenuButton;
import app.ui.TextureImage;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;
import screens.Screen;

import java.util.Arrays;

public class RoundsSelectScreen extends Screen {
    private final PlayerProfile profile;
    private final TextureImage background;
    private final ItemTable<Integer, WaveCountField> roundsList;
    private final BottomBar footer;
    private final Button backButton;

    public RoundsSelectScreen(PlayerProfile profile) {
        this.profile = profile;
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        roundsList = new ItemTable<>(WaveCountField.class);
        roundsList.setWidth(GameState.game.getScaledWidth());
        roundsList.itemSelectedSignal.add(rounds -> onRoundsSelected(rounds));
        // The profile's stored value is selected before the list of options is set.
        roundsList.selectItem(profile.getRounds());
        // Only 200, 300, 400 and 500 rounds can be chosen here.
        roundsList.setItems(Arrays.asList(new Integer[]{200, 300, 400, 500}));
        add(roundsList);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(element -> GameState.renderer.popScreen(this));
        add(backButton);
    }

    private void onRoundsSelected(Integer rounds) {
        // The chosen Integer is written into the current profile and saved right away, so every
        // pick causes a save.
        profile.getCurrent().rounds = rounds;
        GameState.scenes.saveProfile(profile);
        roundsList.selectOnly(rounds);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setX(16);
        backButton.setY(height - backButton.getHeight());
        footer.setY(backButton.getY());
        // The list stops at the top of the bottom-aligned back button, where the footer also
        // begins.
        roundsList.setHeight(backButton.getY());
    }
}
