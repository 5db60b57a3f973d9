/*
 * Image whose texture is loaded asynchronously by path in game scope. The path is kept so dispose
 * can unload it.
 */
package app.chat;

import app.config.GameState;
import app.ui.TextureImage;
import assets.AssetScope;
import com.badlogic.gdx.graphics.Texture;

public class IconImage extends TextureImage {
	private final String assetPath;

	public IconImage(String assetPath) {
		super(GameState.assets.loadAsync(assetPath, Texture.class, AssetScope.Game));
		this.assetPath = assetPath;
	}

	@Override
	public void dispose() {
		// Unloads before the base dispose runs, using the same path and scope as the load.
		GameState.assets.unloadSafely(assetPath, AssetScope.Game);
		super.dispose();
	}
}
