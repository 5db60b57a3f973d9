/*
 * Describes a Texture asset at a given file so the AssetManager can load it, and also presents
 * that descriptor as an AtlasWidget. TextureAtlasLoader returns an instance as a load dependency
 * and later passes the same instance to the manager to fetch the loaded texture. The widget
 * methods forward to AtlasStubs, except sharesOwnerWith, which goes to WidgetUtils.
 */
package atlas;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import ui.layout.Clip;
import ui.layout.TextureRegion;
import ui.layout.Widget;
import ui.layout.WidgetUtils;

public class AtlasTexture extends AssetDescriptor<Texture> implements AtlasWidget {
	public AtlasTexture (FileHandle file) {
		// The file and the Texture type form the descriptor that AssetManager uses both to load
		// the image and to look it up afterwards.
		super(file, Texture.class);
	}

	@Override
	public int getHeight() {
		return AtlasStubs.getIndex(this);
	}

	@Override
	public int getWidth() {
		return AtlasStubs.getHeight(this);
	}

	@Override
	public void refresh() {
		AtlasStubs.close(this);
	}

	@Override
	public Clip getClip() {
		return AtlasStubs.getBounds(this);
	}

	@Override
	public boolean hitTest(float targetX, float targetY) {
		return AtlasStubs.contains(this, targetX, targetY);
	}

	@Override
	public Object getOwner() {
		return AtlasStubs.getNative(this);
	}

	@Override
	public boolean sharesOwnerWith(Widget other) {
		return WidgetUtils.sharesOwner(this, other);
	}

	@Override
	public TextureRegion getRegion() {
		return AtlasStubs.getType(this);
	}
}
