/*
 * Asks for a wizard name and saves it to the local profile. submitName rejects an empty name with
 * an error dialog. Otherwise it disables both buttons, sets the profile's id, key and name, saves
 * the profile, pops this screen and runs onSuccess. Later pops the screen and runs onLater.
 * nameSaved also covers the case where the screen comes back into view after a name was saved:
 * onTransitionIn then pops it and runs onSuccess.
 */
package app.screens;

import app.chat.TextInputPanel;
import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;

import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;

import com.badlogic.gdx.Input.OnscreenKeyboardType;

import screens.Screen;

import text.Alignment;

import ui.transition.Transition;

import widgets.MenuButton;
import widgets.TextInputFactory;

/**
 * Asks for a wizard name. onSuccess runs once a name is saved and the screen is closed.
 * onLater runs when Later is chosen.
 */
public class WizardNameScreen extends Screen {
    /**
     * Set before the profile is saved, so a later onTransitionIn can tell that the name was
     * accepted.
     */
    private boolean nameSaved;
    private final Runnable onSuccess;
    private final Runnable onLater;
    private final TextInputPanel nameField;
    private final Button okButton;
    private final Button laterButton;

    public WizardNameScreen(Runnable onSuccess, Runnable onLater) {
        this.onSuccess = onSuccess;
        this.onLater = onLater;

        RichTextLabel title = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        title.setColor(Palette.headingColor);
        title.setAlignment(Alignment.CENTER);
        title.setWidth(GameState.game.getScaledWidth());
        title.setY(40);
        title.setText("GG :)");
        add(title);

        RichTextLabel description = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        description.setColor(Palette.bodyColor);
        description.setAlignment(Alignment.CENTER);
        description.setWidth(GameState.game.getScaledWidth() - 40);
        description.setWrapped(true);
        description.setX(20);
        description.setY(title.getY() + 80);
        description.setText("Your wizard got powerful enough to learn his/her real name.\n\nAnd what might that name be?");
        add(description);

        nameField = new TextInputPanel(new TextInputFactory(), "Enter wizard name", OnscreenKeyboardType.Default);
        nameField.setMaxLength(30);
        nameField.setY(description.getY() + description.getTextHeight() + 40);
        nameField.setX(Math.round(0.5f * (GameState.game.getScaledWidth() - nameField.getWidth())));
        // Confirming in the text field submits the name just as the Okay button does.
        nameField.inputBox.add(element -> submitName());
        add(nameField);

        okButton = new Button(new MenuButton());
        okButton.setText("Okay");
        okButton.setY(nameField.getY() + nameField.getHeight() + 20);
        okButton.setX(nameField.getX());
        okButton.onClick.add(element -> submitName());
        add(okButton);

        laterButton = new Button(new MenuButton());
        laterButton.setText("Later");
        laterButton.setY(okButton.getY() + okButton.getHeight() + 10);
        laterButton.setX(okButton.getX());
        laterButton.onClick.add(element -> onLaterClick(element));
        add(laterButton);
    }

    /**
     * The screen is popped before onLater runs.
     */
    private void dismiss() {
        GameState.renderer.popScreen(this);
        onLater.run();
    }

    private void submitName() {
        String name = nameField.getText();
        // Only an empty string is rejected; a name made of spaces passes.
        if (name.isEmpty()) {
            showError("Please enter a name :-)");
            return;
        }

        okButton.setEnabled(false);
        laterButton.setEnabled(false);

        nameSaved = true;

        PlayerProfile profile = GameState.scenes.getProfile();
        // Halving the hash before taking its absolute value keeps Integer.MIN_VALUE from
        // overflowing, and max(1, …) keeps the id at least 1. Example: a hash of -7 gives -3, then
        // 3; a hash of 0 or 1 gives 0, then 1.
        profile.id = Math.max(1, Math.abs(name.hashCode() / 2));
        profile.key = "local";
        profile.name = name;

        GameState.scenes.saveProfile(profile);

        GameState.renderer.popScreen(this);
        onSuccess.run();
    }

    private void showError(String error) {
        ChoiceDialog errorDialog = new ChoiceDialog("Error", error);
        GameState.renderer.pushDialog(errorDialog);
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);

        // When the screen shows again after a name was saved, it closes itself and runs onSuccess;
        // otherwise it focuses the name field for typing.
        if (nameSaved) {
            GameState.renderer.pop();
            onSuccess.run();
        } else {
            nameField.setFocus(true);
        }
    }

    @Override
    public void onCovered(Transition transition, boolean isCovered) {
        super.onCovered(transition, isCovered);
        // Focus is dropped whatever isCovered is, and onTransitionIn focuses the field again when
        // the screen is next shown.
        nameField.setFocus(false);
    }

    private void onLaterClick(com.valdarix.scenegraph.ui.InteractiveElement element) {
        dismiss();
    }
}
