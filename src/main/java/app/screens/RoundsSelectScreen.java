package app.screens;

import app.chat.BottomBar;
import app.chat.RoundsListItem;
import app.config.GameState;
import app.deck.Assets;
import app.skins.MenuButtonSkin;
import app.ui.TextureImage;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.SelectionList;
import screens.Screen;

import java.util.Arrays;

/**
 * Offers 200, 300, 400 or 500 rounds with the profile's current value preselected. A new choice is
 * saved to the profile at once.
 */
public class RoundsSelectScreen extends Screen {
    private final PlayerProfile profile;
    private final TextureImage background;
    private final SelectionList<Integer, RoundsListItem> roundsList;
    private final BottomBar footer;
    private final Button backButton;

    public RoundsSelectScreen(PlayerProfile profile) {
        this.profile = profile;
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        roundsList = new SelectionList<>(RoundsListItem.class);
        roundsList.setWidth(GameState.game.getWidth());
        roundsList.onSelect.add(rounds -> onRoundsSelected(rounds));
        roundsList.setSelectedItem(profile.getRounds());
        roundsList.setItems(Arrays.asList(new Integer[]{200, 300, 400, 500}));
        add(roundsList);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButtonSkin("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(element -> GameState.renderer.close(this));
        add(backButton);
    }

    /**
     * There is no confirm step: each selection writes the rounds into the current profile entry,
     * saves, then marks the item selected.
     */
    private void onRoundsSelected(Integer rounds) {
        profile.getCurrent().rounds = rounds;
        GameState.scenes.saveProfile(profile);
        roundsList.select(rounds);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setX(16);
        // The back button sits at the bottom edge; the footer starts at its top and the list fills
        // the space above.
        backButton.setY(height - backButton.getHeight());
        footer.setY(backButton.getY());
        roundsList.setHeight(backButton.getY());
    }
}
