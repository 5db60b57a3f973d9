/*
 * Builds a dark, semi-transparent overlay that covers the view. Once a handler is attached, any
 * touch on it pops a given screen from the renderer.
 */
package ui.transition;

import app.config.GameState;

import app.deck.Assets;

import app.ui.TextureImage;

import color.ColorUtils;

import com.valdarix.scenegraph.ui.InteractiveElement;

import events.TouchEvent;

import screens.Screen;

import ui.listeners.TouchListener;

public class ClosablePage extends InteractiveElement {

    public ClosablePage() {
        TextureImage background = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("quad"));
        background.setColor(ColorUtils.black);
        background.setAlpha(0.7f);
        // At 100 times the scaled width and height, the quad reaches far past the view, so it
        // still covers everything if the overlay is offset.
        background.setSize(GameState.game.getScaledWidth() * 100, GameState.game.getScaledHeight() * 100);
        add(background);

        // Matching this element's bounds to the tint makes the whole overlay touchable.
        setSize(background);
    }

    public void attachCloseHandler(Screen screen) {
        // Each call adds another listener, and the event itself is ignored.
        onTouch.add((TouchListener) event -> ClosablePage.closePage(screen, event));
    }

    private static void closePage(Screen screen, TouchEvent event) {
        GameState.renderer.popScreen(screen);
    }
}
