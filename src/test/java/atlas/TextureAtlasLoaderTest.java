/*
 * Loads an XML texture atlas through libGDX's AssetManager with TextureAtlasLoader and checks the
 * WidgetRegistry it produces. A trimmed subtexture should get its frame margins back as clip
 * insets and its untrimmed size, with a texture region covering only its content. An untrimmed one
 * should get no clip. The test writes a blank PNG and the atlas XML into a temporary folder, loads
 * them by absolute path and looks up the widgets by name.
 */
package atlas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import ui.layout.Clip;
import ui.layout.TextureRegion;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public class TextureAtlasLoaderTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTrimmedRegionGetsItsMarginsBackAsClipInsets() throws Exception {
        // The headless backend starts libGDX without a window; textures go to a GL that does
        // nothing.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {});
        // The dynamic proxy answers every GL call without doing anything: 0 for int returns, false
        // for boolean returns and null otherwise. This lets texture creation go through without a
        // graphics device.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : null);

        File dir = folder.getRoot();
        // The 40x20 sheet size is the divisor for the region fractions checked below.
        Pixmap image = new Pixmap(40, 20, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(new File(dir, "sheet.png")), image);
        image.dispose();
        // The "trimmed" entry carries frame attributes; the "plain" entry has none.
        new FileHandle(new File(dir, "sheet.xml")).writeString("<TextureAtlas imagePath=\"sheet.png\">\n"
                + "  <SubTexture name=\"trimmed\" x=\"20\" y=\"4\" width=\"10\" height=\"12\""
                + " frameX=\"-2\" frameY=\"-3\" frameWidth=\"14\" frameHeight=\"16\"/>\n"
                + "  <SubTexture name=\"plain\" x=\"0\" y=\"0\" width=\"20\" height=\"20\"/>\n"
                + "</TextureAtlas>\n", false);

        AssetManager manager = new AssetManager(new AbsoluteFileHandleResolver());
        // Registering the loader for WidgetRegistry makes load(path, WidgetRegistry.class) parse
        // the XML with it instead of a stock libGDX loader.
        manager.setLoader(WidgetRegistry.class, new TextureAtlasLoader(manager.getFileHandleResolver()));
        String path = new File(dir, "sheet.xml").getAbsolutePath();
        manager.load(path, WidgetRegistry.class);
        // finishLoading blocks until the atlas and its image are loaded, so get can be called
        // right after.
        manager.finishLoading();
        WidgetRegistry registry = manager.get(path, WidgetRegistry.class);

        // 2 transparent columns left of the content, 3 rows above it, and 14 - 10 - 2 and
        // 16 - 12 - 3 on the other sides: the widget has the untrimmed size.
        Widget trimmed = registry.find("trimmed");
        Clip clip = trimmed.getClip();
        assertEquals(2, clip.left);
        assertEquals(3, clip.top);
        assertEquals(2, clip.right);
        assertEquals(1, clip.bottom);
        assertEquals(14, trimmed.getWidth());
        assertEquals(16, trimmed.getHeight());
        // The region covers the content only: x 20..30 of 40, y 4..16 of 20 (top is the larger).
        TextureRegion region = trimmed.getRegion();
        assertEquals(0.5f, region.left, 1e-6f);
        assertEquals(0.75f, region.right, 1e-6f);
        assertEquals(0.2f, region.bottom, 1e-6f);
        assertEquals(0.8f, region.top, 1e-6f);

        Widget plain = registry.find("plain");
        // Without frame attributes there is no clip, and the widget keeps the subtexture's own 20
        // px width.
        assertNull(plain.getClip());
        assertEquals(20, plain.getWidth());
        // An unknown name gives null rather than throwing.
        assertNull(registry.find("missing"));
        manager.dispose();
        app.exit();
    }
}
