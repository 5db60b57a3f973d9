package atlas;

import b0.j_2;

import ui.layout.Insets;
import ui.layout.WidgetRegistry;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads an XML atlas in two phases. a parses the file and returns the image as a dependency. d
 * builds the registry once that dependency is loaded. Parse results are held in fields between the
 * phases, so one instance serves one load at a time.
 */
public class TextureAtlasLoader extends c.b_2<WidgetRegistry, TextureAtlasLoader.Parameters> {
	private AtlasTexture atlasData;
	private b0.a_2<AtlasEntry> regions;

	public TextureAtlasLoader(c.e_2 resolver) {
		super(resolver);
	}

	@Override
	public b0.a_2<b.a_2> a (String fileName, h.a_2 file, Parameters parameter) {
		var dep = new b0.a_2<b.a_2>(1);
		try (var stream = file.z()) {
			var factory = SAXParserFactory.newInstance();
			// External entity expansion is turned off where the parser accepts these features. A
			// parser that rejects them still parses with its defaults.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// not every parser supports these features
			}
			var parser = factory.newSAXParser();
			var handler = new AtlasHandler();
			parser.parse(stream, handler);
			atlasData = new AtlasTexture(file.v().a(handler.imagePath));
			regions = handler.entries;
			dep.a(atlasData);
			return dep;
		} catch (Throwable e) {
			throw new j_2(e);
		}
	}

	@Override
	public void c(b.e_2 manager, String fileName, h.a_2 file, Parameters parameter) {
	}

	@Override
	public WidgetRegistry d (b.e_2 manager, String fileName, h.a_2 file, Parameters parameter) {
		var texture = manager.B(atlasData);
		var entries = new WidgetRegistry(new TextureWidget(texture));
		for (var e : regions) {
			// readInt yields 0 for absent attributes, so all-zero frame values mark an untrimmed
			// region.
			if (e.frameX == 0 && e.frameY == 0 && e.frameWidth == 0 && e.frameHeight == 0) {
				entries.addWidget(e.name, e.x, e.y, e.width, e.height);
			} else {
				// Trimmed regions get their padding back. frameX -2, frameY -3, width 10, height
				// 12, frameWidth 14 and frameHeight 16 give 2, 1, 2, 3. Then 10+2+2 = 14 and
				// 12+1+3 = 16.
				entries.addClippedWidget(e.name, e.x, e.y, e.width, e.height,
						new Insets(-e.frameX, e.frameY - e.height + e.frameHeight, e.frameWidth - e.width + e.frameX, -e.frameY));
			}
		}
		// Cleared so the parse results are not held after the registry is returned.
		atlasData = null;
		regions = null;
		return entries;
	}

	public static class Parameters extends b.c_2<WidgetRegistry> {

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
		b0.a_2<AtlasEntry> entries = new b0.a_2<>();

		private int readInt(Attributes attributes, String key) {
			var str = attributes.getValue(key);
			// A missing attribute reads as 0. A malformed number throws NumberFormatException,
			// which a wraps.
			if (str == null) return 0;
			return Integer.parseInt(str);
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)  {
			if ("TextureAtlas".equals(qName))
				imagePath = attributes.getValue("imagePath");

			if ("SubTexture".equals(qName)) {
				var entry = new AtlasEntry();
				entry.name = attributes.getValue("name");
				entry.x = readInt(attributes, "x");
				entry.y = readInt(attributes, "y");
				entry.width = readInt(attributes, "width");
				entry.height = readInt(attributes, "height");
				entry.frameX = readInt(attributes, "frameX");
				entry.frameY = readInt(attributes, "frameY");
				entry.frameWidth = readInt(attributes, "frameWidth");
				entry.frameHeight = readInt(attributes, "frameHeight");
				entries.a(entry);
			}
		}
	}
}
