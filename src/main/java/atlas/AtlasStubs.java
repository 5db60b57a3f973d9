/*
 * Static entry points, each taking an AtlasWidget and throwing UnsupportedOperationException when
 * called. AtlasTexture forwards most of its Widget methods here, so those calls throw at run time.
 */
package atlas;

import ui.layout.Clip;
import ui.layout.TextureRegion;

public final class AtlasStubs {
	public static void close(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static Clip getBounds(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static int getIndex(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static Object getNative(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static TextureRegion getType(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static int getHeight(AtlasWidget atlas) {
		throw new UnsupportedOperationException();
	}

	public static boolean contains(AtlasWidget atlas, float targetX, float targetY) {
		throw new UnsupportedOperationException();
	}
}
