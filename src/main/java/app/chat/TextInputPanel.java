/*
 * Wraps a text field and exposes its enter listeners. On Android it also adds a tappable note
 * below the field that opens the platform's own text dialog. The dialog result replaces the
 * field's text, and cancelling leaves the text unchanged. The panel is sized to include the note
 * and 20 units of padding beneath it.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.Group;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.LabelHolder;
import com.valdarix.scenegraph.ui.TextField;
import text.Alignment;
import ui.listeners.ClickListeners;
import widgets.FadingButton;

public class TextInputPanel extends Group {
	private final TextField input;
	private final String key;
	public final ClickListeners inputBox;

	public TextInputPanel(LabelHolder labelHolder, String key, Input.OnscreenKeyboardType inputType) {
		input = new TextField(labelHolder);
		input.setInputType(inputType);

		this.key = key;
		// Same listener collection as the field's onEnter, so listeners added here fire on enter.
		this.inputBox = input.onEnter;

		add(input);

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			RichTextLabel label = new RichTextLabel(GameState.assets.load(Assets.smallFont));
			label.setColor(Palette.paletteColor77);
			label.setAlignment(Alignment.CENTER);
			label.setWidth(input.getWidth());
			label.setWrapped(true);
			label.setText("Some Android keyboards (looking at you, Samsung) don't work with the textfield above. "
					+ GameState.input.colorize("Tap here for a native text field.", 41727));

			Button button = new Button(new FadingButton(label));
			// The button sits 20 units below the field and spans the field's width through the
			// label.
			button.setY(input.getHeight() + 20);
			button.onClick.add(element -> {
				openNativeInput();
			});
			add(button);

			setSize(input.getWidth(), button.getY() + button.getHeight() + 20);
		} else {
			setSize(input);
		}
	}

	/**
	 * Opens the platform's native text input dialog.
	 */
	private void openNativeInput() {
		// The dialog is titled with key, prefilled with the field's current text, has no hint, and
		// uses the same keyboard type.
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String input) {
				TextInputPanel.this.input.setText(input);
			}

			@Override
			public void canceled() {
			}
		}, key, input.getText(), null, input.getInputType());
	}

	/**
	 * Forwarded directly to the field.
	 */
	public void setMaxLength(int maxLength) {
		input.setMaxLength(maxLength);
	}

	public String getText() {
		return input.getText();
	}

	public void setFocus(boolean focus) {
		input.setFocus(focus);
	}
}
