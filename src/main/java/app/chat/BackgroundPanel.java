/*
 * Full-screen background image whose height starts at the game's scaled height and can be
 * stretched later.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import app.ui.Group;

public class BackgroundPanel extends Group {
	private final TextureImage background;

	public BackgroundPanel() {
		background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("background"));
		background.setSnapToGrid(true);
		background.setHeight(GameState.game.getScaledHeight());
		add(background);

		setSize(background);
	}

	/**
	 * Only the image is resized. The panel's own size stays as set in the constructor.
	 */
	public void resizeBackground(int width, int height) {
		background.setWidth(width);
		background.setHeight(height);
	}
}
