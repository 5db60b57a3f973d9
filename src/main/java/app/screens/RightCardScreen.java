package app.screens;

import com.valdarix.scenegraph.ui.Button;

import app.config.GameState;

import app.deck.PanelDeck;

import app.geom.Rectangle;

import widgets.TextButton;

import app.content.Adventurer;

import app.chat.BackgroundPanel;
import app.chat.TradeScreen;

/**
 * Like LeftCardScreen except for the PanelDeck arguments. Resizing clips to the screen and places
 * the frame, carousel and Done button again.
 */
public class RightCardScreen extends CardScreen {

    private final BackgroundPanel cardFrame = new BackgroundPanel();
    private final TradeScreen cardView;
    private final Button doneButton;

    public RightCardScreen(Adventurer card) {
        super(card);

        add(cardFrame);

        cardView = new TradeScreen(new PanelDeck(card, 0, 1, 2));
        add(cardView);

        doneButton = new Button(new TextButton("card-action-1"));
        doneButton.setText("Done");
        doneButton.onClick.add(_w -> GameState.renderer.popScreen(this));
        add(doneButton);
    }

    @Override
    public void onResize(int width, int height) {
        setClipRect(new Rectangle(0, 0, width, height));
        cardFrame.resizeBackground(width, height);
        cardView.positionOnScreen();
        doneButton.setX(20);
        doneButton.setY(GameState.game.getScaledHeight() - 106);
    }
}
