/*
 * Asset keys, each pairing a resource path with the type it loads as. Interface fields are
 * implicitly public static final, so each key is one shared constant. Theme, atlas and sheet XML
 * files load as WidgetRegistry, bitmap font files as Font, and PNG images as Texture.
 */
package app.deck;

import assets.AssetKey;
import text.Font;
import com.badlogic.gdx.graphics.Texture;
import ui.layout.WidgetRegistry;

public interface Assets {
    // layouts
    AssetKey<WidgetRegistry> sharedTheme = new AssetKey<>("ui/shared/_theme.xml", WidgetRegistry.class);
    AssetKey<WidgetRegistry> mainTheme = new AssetKey<>("ui/main/_theme.xml", WidgetRegistry.class);
    AssetKey<WidgetRegistry> hudTheme = new AssetKey<>("ui/hud/_theme.xml", WidgetRegistry.class);
    /**
     * The card atlas and projectile sheet load as a WidgetRegistry too, the same type as the theme
     * files above.
     */
    AssetKey<WidgetRegistry> cardAtlas = new AssetKey<>("towers/cardatlas.xml", WidgetRegistry.class);
    AssetKey<WidgetRegistry> projectileSheet = new AssetKey<>("projectiles/_sheet.xml", WidgetRegistry.class);

    // fonts
    AssetKey<Font> baseFont = new AssetKey<>("ui/font/font.fnt", Font.class);
    AssetKey<Font> overlayFont = new AssetKey<>("ui/font/font-overlay.fnt", Font.class);
    AssetKey<Font> bigFont = new AssetKey<>("ui/font/font-big.fnt", Font.class);
    AssetKey<Font> smallFont = new AssetKey<>("ui/font/font-small.fnt", Font.class);
    AssetKey<Font> rewardFont = new AssetKey<>("ui/font/font-reward.fnt", Font.class);
    AssetKey<Font> comicFont = new AssetKey<>("ui/font/font-comic.fnt", Font.class);

    // decals
    AssetKey<Texture> bloodDecal = new AssetKey<>("particles/blood_decal.png", Texture.class);
    AssetKey<Texture> levelUpBeam = new AssetKey<>("particles/level_up_beam.png", Texture.class);
}
