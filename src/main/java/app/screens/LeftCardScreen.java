/*
 * Full-screen card view built on CardScreen. One card is shown over a BackgroundPanel through a
 * TradeScreen fed by a PanelDeck built with the arguments 1, 0, 2, and a Done button pops the
 * screen.
 */
package app.screens;

import com.valdarix.scenegraph.ui.Button;

import app.config.GameState;

import app.deck.PanelDeck;

import app.geom.Rectangle;

import widgets.TextButton;

import app.content.Adventurer;

import app.chat.BackgroundPanel;
import app.chat.TradeScreen;

public class LeftCardScreen extends CardScreen {

    private final BackgroundPanel cardFrame = new BackgroundPanel();
    private final TradeScreen cardView;
    private final Button doneButton;

    public LeftCardScreen(Adventurer card) {
        super(card);

        add(cardFrame);

        cardView = new TradeScreen(new PanelDeck(card, 1, 0, 2));
        add(cardView);

        doneButton = new Button(new TextButton("card-action-1"));
        doneButton.setText("Done");
        doneButton.onClick.add(_w -> GameState.renderer.popScreen(this));
        add(doneButton);
    }

    @Override
    public void onResize(int width, int height) {
        // Layout is redone on every resize: the clip rectangle and background follow the new size,
        // then the card view is repositioned for it.
        setClipRect(new Rectangle(0, 0, width, height));
        cardFrame.resizeBackground(width, height);
        cardView.positionOnScreen();
        doneButton.setX(20);
        // Uses the game's scaled height rather than the height argument, placing Done 106 px above
        // the bottom edge.
        doneButton.setY(GameState.game.getScaledHeight() - 106);
    }
}
