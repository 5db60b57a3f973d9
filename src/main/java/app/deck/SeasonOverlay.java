/*
 * Keeps a pulsing, screen-blended overlay in the UI root in step with the profile's season flag.
 * updateSeason creates it and fades it in when the flag is on, and fades it out and drops it when
 * the flag is off; hide and show only fade an existing overlay.
 */
package app.deck;

import app.config.GameState;
import effects.PulsingSprite;
import render.BlendMode;

public class SeasonOverlay {
    private PulsingSprite overlay;

    public void hide() {
        if (overlay != null) {
            overlay.fadeOut(false);
        }
    }

    public void show() {
        if (overlay != null) {
            overlay.fadeIn();
        }
    }

    public void updateSeason() {
        boolean hasSeason = GameState.scenes.getProfile().season;
        if (hasSeason && overlay == null) {
            overlay = new PulsingSprite();
            // Starting at alpha 0 lets fadeIn ramp up from fully transparent.
            overlay.setAlpha(0.0f);
            overlay.setMode(BlendMode.Screen);
            GameState.game.getUiRoot().add(overlay);
            overlay.fadeIn();
        }

        if (!hasSeason && overlay != null) {
            overlay.fadeOut(true);
            // Clearing the reference lets a later season turn create a fresh overlay.
            overlay = null;
        }
    }
}
