/*
 * Turns a BMFont text file into a Font in two passes over the same lines. getDependencies splits
 * the file and asks the asset manager for one Texture per page line, found next to the .fnt file;
 * once those are loaded, loadSync wraps each texture, cuts a region per char line and collects the
 * line height and the kerning pairs. attributes and number read a line's key=value pairs as ints.
 */
package fonts;

import atlas.TextureWidget;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import text.Font;
import ui.layout.ClippedWidget;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a bitmap font in the BMFont text format (.fnt). getDependencies reads the file and returns
 * its page images; loadSync cuts one region per character from them. The parsed lines are held in
 * a field between the phases, so one instance serves one load at a time.
 */
public class FontLoader extends AsynchronousAssetLoader<Font, FontLoader.Parameters> {
    /**
     * A value is either a double-quoted string, which may hold spaces, or a run of non-space
     * characters.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

    private String[] lines;
    private Array<AssetDescriptor> pages;

    public FontLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> values = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line);
        while (matcher.find()) {
            // Quotes are dropped, so file="page0.png" stores page0.png.
            values.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        return values;
    }

    private static int number(Map<String, String> values, String key) {
        String value = values.get(key);
        // A missing key reads as 0; a non-numeric value throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
        // Splits on both LF and CRLF line endings.
        lines = file.readString("UTF-8").split("\r?\n");
        pages = new Array<>();
        for (String line : lines) {
            if (line.startsWith("page ")) {
                Map<String, String> page = attributes(line);
                // The order of page lines sets each page's index, which char lines name through
                // their page key.
                pages.add(new AssetDescriptor<>(file.parent().child(page.get("file")), Texture.class));
            }
        }
        return pages;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
    }

    @Override
    public Font loadSync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        TextureWidget[] images = new TextureWidget[pages.size];
        for (int i = 0; i < pages.size; i++) {
            // Index i here matches the page index that char lines use.
            images[i] = new TextureWidget((Texture) manager.get(pages.get(i)));
        }
        int lineHeight = 0;
        IntMap<Font.Glyph> glyphs = new IntMap<>();
        IntIntMap kernings = new IntIntMap();
        for (String line : lines) {
            Map<String, String> values = attributes(line);
            if (line.startsWith("common ")) {
                lineHeight = number(values, "lineHeight");
            } else if (line.startsWith("char ")) {
                ClippedWidget region = new ClippedWidget(images[number(values, "page")],
                        number(values, "x"), number(values, "y"), number(values, "width"), number(values, "height"));
                glyphs.put(number(values, "id"), new Font.Glyph(number(values, "xadvance"),
                        number(values, "xoffset"), number(values, "yoffset"), region));
            } else if (line.startsWith("kerning ")) {
                // Packs first into the high 16 bits and second into the low ones: first 65 and
                // second 86 give 65 << 16 | 86 = 4259926.
                kernings.put(number(values, "first") << 16 | number(values, "second"), number(values, "amount"));
            }
        }
        // Releases the parsed lines and descriptors, so the next getDependencies starts from fresh
        // state.
        lines = null;
        pages = null;
        return new Font(lineHeight, glyphs, kernings);
    }

    public static class Parameters extends AssetLoaderParameters<Font> {
    }
}
