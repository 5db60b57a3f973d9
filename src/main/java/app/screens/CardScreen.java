/*
 * Base screen for a single card that removes itself from the renderer's stack if it is shown again
 * after its card has been disposed.
 */
package app.screens;

import app.config.GameState;

import screens.Screen;

import app.content.Adventurer;

public class CardScreen extends Screen {
    private final Adventurer card;

    public CardScreen(Adventurer card) {
        this.card = card;
    }

    @Override
    public void onShown() {
        if (card.isDisposed()) {
            GameState.renderer.popScreen(this);
        }
    }
}
