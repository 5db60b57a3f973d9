/*
 * Lists every Location as a button in a table. Picking one writes its code into the profile's
 * current mapId, saves the profile at once, and leaves only that map marked as selected. Back pops
 * the screen without any further change.
 */
package app.screens;

import app.chat.BottomBar;
import app.chat.MapSelectButton;
import app.config.GameState;
import app.deck.Assets;
import widgets.MenuButton;
import app.ui.TextureImage;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;
import app.maps.Location;
import screens.Screen;

import java.util.Arrays;

public class MapSelectScreen extends Screen {
    private final PlayerProfile profile;
    private final TextureImage background;
    private final ItemTable<Location, MapSelectButton> mapList;
    private final BottomBar footer;
    private final Button backButton;

    public MapSelectScreen(PlayerProfile profile) {
        this.profile = profile;
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        mapList = new ItemTable<>(MapSelectButton.class);
        mapList.setWidth(GameState.game.getScaledWidth());
        mapList.itemSelectedSignal.add(map -> onMapSelected(map));
        mapList.selectItem(profile.getMap());
        // The table holds every value of Location, in the enum's declared order.
        mapList.setItems(Arrays.asList(Location.values()));
        add(mapList);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(element -> GameState.renderer.popScreen(this));
        add(backButton);
    }

    private void onMapSelected(Location map) {
        profile.getCurrent().mapId = map.code;
        GameState.scenes.saveProfile(profile);
        // Each pick saves the profile before the selection shown in the list is updated.
        mapList.selectOnly(map);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setX(16);
        // The back button is aligned to the bottom edge, and the footer and the list both end at
        // its top, so the list fills the space above.
        backButton.setY(height - backButton.getHeight());
        footer.setY(backButton.getY());
        mapList.setHeight(backButton.getY());
    }
}
