/*
 * Builds a rectangular foil frame from four border strips. The top strip starts 4 units above the
 * origin. The right strip hangs from the top strip's right edge, the bottom strip sits below the
 * right strip, and the left strip matches the right one's height range at x 0.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import app.ui.Group;

public class CardFoilBorder extends Group {
	public CardFoilBorder() {
		TextureImage h = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-top"));
		h.setX(0);
		h.setY(-4);
		add(h);

		TextureImage v = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-right"));
		// Aligning the right edges means the right strip fills the same corner, whatever its own
		// width.
		v.setX(h.getWidth() + h.getX() - v.getWidth());
		v.setY(h.getY() + h.getHeight());
		add(v);

		TextureImage h2 = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-bottom"));
		h2.setX(h.getX());
		h2.setY(v.getY() + v.getHeight());
		add(h2);

		TextureImage v2 = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-left"));
		v2.setX(h.getX());
		v2.setY(v.getY());
		add(v2);
	}
}
