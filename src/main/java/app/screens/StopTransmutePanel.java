/*
 * Shows a deck's cards through a TradeScreen, with two buttons under them. The stop button takes
 * the currently selected card and queues a repeating RecipeComponent event. That event uses the
 * card class's kind as input and the class itself as output, and the card is then removed from the
 * host deck. Close unregisters the list and pops this screen, and onResize lays the widgets out.
 */
package app.screens;

import app.chat.BackgroundPanel;
import app.chat.TradeScreen;
import app.config.GameState;
import app.deck.CardDeckList;
import app.geom.Rectangle;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import game.Unit;

import game.entities.RecipeComponent;

import screens.Screen;

import widgets.TextButton;

public class StopTransmutePanel extends Screen {
    private final CardDeckList host;
    private final BackgroundPanel header;
    private final TradeScreen cardList;
    private final Button stopButton;
    private final Button closeButton;

    public StopTransmutePanel(CardDeckList host) {
        this.host = host;

        header = new BackgroundPanel();
        add(header);

        // cardList is created here but added last, after both buttons.
        cardList = new TradeScreen(host);

        stopButton = new Button(new TextButton("card-action-2"));
        stopButton.setText("Stop auto-\ntransmute");
        stopButton.onClick.add(element -> stopTransmute(element));
        add(stopButton);

        closeButton = new Button(new TextButton("card-action-2"));
        closeButton.setText("Close");
        closeButton.onClick.add(element -> close());
        add(closeButton);

        add(cardList);
    }

    private void close() {
        // The list is unregistered before the screen is popped.
        cardList.unregister();

        GameState.renderer.popScreen(this);
    }

    private void stopTransmute(InteractiveElement element) {
        Unit fromUnit = cardList.currentCard();

        // Does nothing when no card is selected.
        if (fromUnit != null) {
            RecipeComponent recipeComponent = new RecipeComponent();
            recipeComponent.input = fromUnit.getClassDef().getKind();
            recipeComponent.output = fromUnit.getClassDef();
            recipeComponent.repeating = true;

            GameState.session.addEvent(recipeComponent);

            host.removeCard(fromUnit);
        }
    }

    @Override
    public void onResize(int width, int height) {
        setClipRect(new Rectangle(0, 0, width, height));

        cardList.positionOnScreen();
        header.resizeBackground(width, height);

        stopButton.setX(20);
        stopButton.setY(GameState.game.getScaledHeight() - 106.0f);
        // The close button starts roughly halfway across the header; e.g. a header 480 wide gives
        // round(498 * 0.5) = 249.
        closeButton.setX(Math.round((header.getWidth() + 18.0f) * 0.5f));
        closeButton.setY(stopButton.getY());
    }
}
