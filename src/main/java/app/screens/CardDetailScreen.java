/*
 * Shows a card panel over a background panel, with a Done button that closes the screen. onResize
 * re-places the panel, resizes the background and puts Done at x 20, 106 units above the scaled
 * bottom.
 */
package app.screens;

import app.chat.BackgroundPanel;
import app.chat.TradeScreen;
import app.config.GameState;
import app.deck.LevelSelectList;
import com.valdarix.scenegraph.ui.Button;
import widgets.TextButton;

import screens.Screen;

public class CardDetailScreen extends Screen {
    private final BackgroundPanel cardView;
    private final TradeScreen cardPanel;
    private final Button doneButton;

    public CardDetailScreen() {
        cardView = new BackgroundPanel();
        add(cardView);

        cardPanel = new TradeScreen(new LevelSelectList());
        add(cardPanel);

        doneButton = new Button(new TextButton("card-action-1"));
        doneButton.setText("Done");
        doneButton.onClick.add(m -> this.close());
        add(doneButton);
    }

    /**
     * The panel is unregistered before this screen is popped from the renderer.
     */
    private void close() {
        cardPanel.unregister();
        GameState.renderer.popScreen(this);
    }

    @Override
    public void onResize(int width, int height) {
        cardPanel.positionOnScreen();
        cardView.resizeBackground(width, height);

        doneButton.setX(20);
        // This uses the game's scaled height rather than the height argument.
        doneButton.setY(GameState.game.getScaledHeight() - 106f);
    }
}
