package app.deck;

import app.config.GameState;
import effects.PulsingSprite;
import render.BlendMode;

public class SeasonOverlay {
    private PulsingSprite overlay;

    public void hide() {
        if (overlay != null) {
            overlay.start();
        }
    }

    public void show() {
        if (overlay != null) {
            overlay.stop(false);
        }
    }

    /**
     * Creates the overlay once while a season is active and removes it when not. Repeated calls
     * change nothing.
     */
    public void updateSeason() {
        boolean hasSeason = GameState.scenes.get().season;
        if (hasSeason && overlay == null) {
            overlay = new PulsingSprite();
            overlay.setAlpha(0.0f);
            overlay.setBlendMode(BlendMode.Screen);
            GameState.game.getLayer().add(overlay);
            overlay.start();
        }

        if (!hasSeason && overlay != null) {
            overlay.stop(true);
            overlay = null;
        }
    }
}
