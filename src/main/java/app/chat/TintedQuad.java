/*
 * Shared-theme quad tinted a fixed opaque colour, drawn with multiply blending at full alpha and
 * made visible.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import color.ColorUtils;
import render.BlendMode;

public class TintedQuad extends TextureImage {

    public TintedQuad() {
        super(GameState.assets.load(Assets.sharedTheme).find("quad"));
        setColor(ColorUtils.toOpaque(0x77DF94));
        setMode(BlendMode.Multiply);
        setAlpha(1f);
        setVisible(true);
    }
}
