/*
 * Shows four transmute progress bars, one per rarity, stacked 60 units apart, each a dim
 * background with a mirrored fill bar over it. setProgress inverts the given progress and either
 * sets it directly or tweens it over half a second at full alpha. When the tween ends, alpha fades
 * back to 0.4.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.interpolator.LinearEase;
import animation.FloatTween;
import app.ui.Group;
import app.ui.TextureImage;
import color.ColorUtils;
import render.BlendMode;
import game.Rarity;

/**
 * UI element that capsules the different bars for transmuting.
 */
public class RarityBars extends Group {
    /**
     * Fields initialise in declaration order, after the Group constructor, so add() order follows
     * this list.
     */
    private final TileFlipper commonBar = createCommonBar();
    private final TileFlipper uncommonBar = createUncommonBar();
    private final TileFlipper rareBar = createRareBar();
    private final TileFlipper legendaryBar = createLegendaryBar();

    private TileFlipper createBar(int color, float y) {
        TextureImage background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-transmute-bg"));
        background.setY(y);
        background.setAlpha(0.4f);
        add(background);

        TileFlipper bar = new TileFlipper(GameState.assets.load(Assets.sharedTheme).find("card-transmute-fill"));
        bar.setBlendMode(BlendMode.Screen);
        bar.setTileColor(color);
        // The bar is mirrored horizontally, so x is moved by its width to keep it over the
        // background.
        bar.setScaleX(-1);
        bar.setX(bar.getWidth());
        bar.setY(y);
        bar.setAlpha(0.4f);
        add(bar);

        // full bar by default
        bar.setProgress(1);
        return bar;
    }

    /**
     * Starts the tween for fading out the bar.
     */
    private static void fadeOut(TileFlipper bar) {
        // Tweens alpha from its current value back to the resting 0.4 over 0.4 seconds.
        GameState.mainStage.tween(bar).setDuration(0.4f).setEasing(LinearEase.INSTANCE).addListener(new FloatTween(bar.getAlpha(), 0.4f, alpha -> bar.setAlpha(alpha)));
    }

    private TileFlipper barFor(Rarity rarity) {
        switch (rarity) {
            case Common:
                return commonBar;
            case Uncommon:
                return uncommonBar;
            case Rare:
                return rareBar;
            default:
                // Any rarity not listed above maps to the legendary bar.
                return legendaryBar;
        }
    }

    public void setProgress(Rarity rarity, float progress, boolean animated) {
        TileFlipper bar = barFor(rarity);
        // Stored inverted, so progress 0.25 becomes 0.75 on the bar.
        progress = 1f - progress;

        if (animated) {
            // Resetting here means a bar emptied earlier animates from full rather than from zero.
            if (bar.getProgress() <= 0) {
                // by default the bar starts full
                bar.setProgress(1f);
            }

            // full alpha while tweaking progress
            bar.setAlpha(1f);

            // The tween starts from the bar's progress at this moment, and on completion it hands
            // off to fadeOut.
            GameState.mainStage
                    .tween(bar)
                    .setDuration(0.5f)
                    .setEasing(LinearEase.INSTANCE)
                    .addListener(new FloatTween(bar.getProgress(), progress, value -> bar.setProgress(value)))
                    .setOnComplete(() -> fadeOut(bar));
        } else {
            bar.setProgress(progress);
        }
    }

    private TileFlipper createCommonBar() {
        // Common sits at y 0; uncommon, rare and legendary follow at 60, 120 and 180.
        return createBar(ColorUtils.toOpaque(0x999999), 0);
    }

    private TileFlipper createRareBar() {
        return createBar(ColorUtils.toOpaque(0xFFFF88), 60 * 2);
    }

    private TileFlipper createUncommonBar() {
        return createBar(ColorUtils.toOpaque(0x44AAFF), 30 * 2);
    }

    private TileFlipper createLegendaryBar() {
        return createBar(ColorUtils.toOpaque(0xA800FF), 90 * 2);
    }
}
