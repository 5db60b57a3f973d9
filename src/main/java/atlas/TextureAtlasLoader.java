/*
 * Reads an XML texture atlas with SAX and turns it into a WidgetRegistry. AtlasHandler collects
 * the image path from the TextureAtlas element and one AtlasEntry per SubTexture element. The
 * image is resolved next to the atlas file and handed to the AssetManager as a dependency. Once it
 * is loaded, each entry becomes a widget over a single TextureWidget. Entries with frame data
 * become clipped widgets, and all others become plain widgets.
 */
package atlas;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import ui.layout.Clip;
import ui.layout.WidgetRegistry;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads an XML atlas in two phases. getDependencies parses the file and returns the image as a
 * dependency. loadSync builds the registry once that dependency is loaded. Parse results are held
 * in fields between the phases, so one instance serves one load at a time.
 */
public class TextureAtlasLoader extends AsynchronousAssetLoader<WidgetRegistry, TextureAtlasLoader.Parameters> {
	/**
	 * Set by getDependencies and read and cleared by loadSync, so loadSync must not run without a
	 * preceding getDependencies on this instance.
	 */
	private AtlasTexture atlasData;
	private Array<AtlasEntry> regions;

	public TextureAtlasLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, Parameters parameter) {
		var dep = new Array<AssetDescriptor>(1);
		try (var stream = file.read()) {
			var factory = SAXParserFactory.newInstance();
			try {
				// Turns off resolution of external general and parameter entities; a parser that
				// rejects either feature still parses, because the exception is swallowed.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// not every parser supports these features
			}
			var parser = factory.newSAXParser();
			var handler = new AtlasHandler();
			parser.parse(stream, handler);
			// The imagePath attribute is resolved relative to the directory holding the atlas
			// file, not the working directory.
			atlasData = new AtlasTexture(file.parent().child(handler.imagePath));
			regions = handler.entries;
			dep.add(atlasData);
			return dep;
		} catch (Throwable e) {
			throw new GdxRuntimeException(e);
		}
	}

	/**
	 * Parsing already happened in getDependencies, so there is no background work left.
	 */
	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
	}

	@Override
	public WidgetRegistry loadSync (AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
		// This lookup succeeds because atlasData was returned as a dependency, and AssetManager
		// finishes dependencies before calling loadSync.
		var texture = manager.get(atlasData);
		var entries = new WidgetRegistry(new TextureWidget(texture));
		for (var e : regions) {
			// Frame attributes that are absent read as 0, so an entry with all four frame values
			// zero is treated as untrimmed.
			if (e.frameX == 0 && e.frameY == 0 && e.frameWidth == 0 && e.frameHeight == 0) {
				entries.addWidget(e.name, e.x, e.y, e.width, e.height);
			} else {
				// Example: width 30, height 40, frameX -5, frameY -3, frameWidth 40, frameHeight
				// 50 gives Clip(5, 7, 5, 3).
				entries.addClippedWidget(e.name, e.x, e.y, e.width, e.height,
						new Clip(-e.frameX, e.frameY - e.height + e.frameHeight, e.frameWidth - e.width + e.frameX, -e.frameY));
			}
		}
		// Dropping the parse results means the next load must run getDependencies again before
		// loadSync.
		atlasData = null;
		regions = null;
		return entries;
	}

	public static class Parameters extends AssetLoaderParameters<WidgetRegistry> {

	}

	private static class AtlasEntry {
		String name;
		int x;
		int y;
		int width;
		int height;
		int frameX;
		int frameY;
		int frameWidth;
		int frameHeight;
	}

	private class AtlasHandler extends DefaultHandler {
		String imagePath;
		Array<AtlasEntry> entries = new Array<>();

		private int readInt(Attributes attributes, String key) {
			var str = attributes.getValue(key);
			// A missing attribute reads as 0. A malformed number throws NumberFormatException,
			// which getDependencies wraps.
			if (str == null) return 0;
			return Integer.parseInt(str);
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)  {
			// Matching uses qName exactly, so a namespace prefix on the element stops it matching;
			// a second TextureAtlas element overwrites imagePath.
			if ("TextureAtlas".equals(qName))
				imagePath = attributes.getValue("imagePath");

			if ("SubTexture".equals(qName)) {
				var entry = new AtlasEntry();
				// name is null when the attribute is missing; the numeric attributes default to 0
				// through readInt.
				entry.name = attributes.getValue("name");
				entry.x = readInt(attributes, "x");
				entry.y = readInt(attributes, "y");
				entry.width = readInt(attributes, "width");
				entry.height = readInt(attributes, "height");
				entry.frameX = readInt(attributes, "frameX");
				entry.frameY = readInt(attributes, "frameY");
				entry.frameWidth = readInt(attributes, "frameWidth");
				entry.frameHeight = readInt(attributes, "frameHeight");
				entries.add(entry);
			}
		}
	}
}
