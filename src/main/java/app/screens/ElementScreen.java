/*
 * Lets the player toggle which selectable ArmorWeight values are active, and keeps the number
 * selected between one and two. Every toggle goes through onElementToggled, which checks the
 * table's selected count first. If the change would break a limit, it shows a ChoiceDialog and
 * returns with nothing changed. Otherwise it updates the profile and the table together and saves
 * the profile. Layout and the Back button work as on the difficulty screen.
 */
package app.screens;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ItemTable;

import app.config.GameState;

import app.deck.Assets;

import game.ArmorWeight;

import java.util.Arrays;

import screens.Screen;

import widgets.MenuButton;

import app.ui.TextureImage;

import app.chat.BottomBar;
import app.chat.ElementBanner;

public class ElementScreen extends Screen {

    private final PlayerProfile profile;
    private final TextureImage background;
    private final ItemTable<ArmorWeight, ElementBanner> elementList;
    private final BottomBar footer;
    private final Button backButton;

    public ElementScreen(PlayerProfile profile) {
        this.profile = profile;

        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        elementList = new ItemTable<>(ElementBanner.class);
        elementList.setWidth(GameState.game.getScaledWidth());
        elementList.itemSelectedSignal.add(this::onElementToggled);
        // Marks each element already stored in the profile, so a profile with two elements opens
        // with both rows selected.
        for (ArmorWeight element : profile.getElements()) {
            elementList.selectItem(element);
        }
        elementList.setItems(Arrays.asList(ArmorWeight.selectable()));
        add(elementList);

        footer = new BottomBar(background.getTexture(), 100);
        add(footer);

        backButton = new Button(new MenuButton("menu-button-1"));
        backButton.setText("Back");
        backButton.onClick.add(_w -> GameState.renderer.popScreen(this));
        add(backButton);
    }

    private void onElementToggled(ArmorWeight element) {
        // A tap on a selected row means the player wants to remove that element.
        if (elementList.isSelected(element)) {
            // A count of 1 or less means removing this element would leave none, so the dialog is
            // shown and the profile is left untouched.
            if (elementList.getSelectedCount() <= 1) {
                GameState.renderer.pushDialog(new ChoiceDialog(
                        "Diddly-doodly",
                        "You need to select at least one element, otherwise no towers can drop."
                ));
                return;
            }
            // The profile and the table are updated in the same order in both branches, so the
            // count checked above always matches the profile.
            profile.deselectElement(element);
            elementList.deselectItem(element);
        } else {
            // With two already selected, adding this one would make three, so the request is
            // refused.
            if (elementList.getSelectedCount() >= 2) {
                GameState.renderer.pushDialog(new ChoiceDialog(
                        "Decisions, decisions",
                        "You can't play with more than two elements at once."
                ));
                return;
            }
            profile.selectElement(element);
            elementList.selectItem(element);
        }
        // The profile is saved only after an accepted change; both refusal paths return before
        // this line.
        GameState.scenes.saveProfile(profile);
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        background.setSize(width, height);
        backButton.setX(16);
        backButton.setY(height - backButton.getHeight());
        footer.setY(backButton.getY());
        elementList.setHeight(backButton.getY());
    }
}
