/*
 * Reward screen that lets the player pick one element from the given dust types. The choices are
 * wrapped in an EnumPotionDeck and shown in a TradeScreen. The add button hands the hero behind
 * the selected card to onComplete and then closes the screen. Because canPop returns false, that
 * button is the way out. onResize fits the card view between the message and the button.
 */
package app.screens;

import app.chat.HeroTitleBar;
import app.chat.TradeScreen;
import app.config.GameState;
import cards.CardDustType;
import hero.Hero;
import app.deck.Assets;
import app.deck.EnumPotionDeck;
import app.deck.Palette;
import app.geom.Rectangle;
import text.Alignment;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import util.Handler;
import com.valdarix.scenegraph.ui.Button;
import screens.Screen;
import widgets.TextButton;

import java.util.EnumSet;

public class ElementRewardScreen extends Screen {
    private final TradeScreen cardView;
    private final Button addButton;
    private final TextWidget messageLabel;

    private final Group contentGroup;
    private final Handler<Hero> onComplete;

    public ElementRewardScreen(EnumSet<CardDustType> choices, Handler<Hero> onComplete) {
        this.onComplete = onComplete;

        EnumPotionDeck potionDeck = new EnumPotionDeck(choices);

        contentGroup = new Group();
        add(contentGroup);

        cardView = new TradeScreen(potionDeck);
        cardView.setX(15);
        contentGroup.add(cardView);

        addButton = new Button(new TextButton("card-action-1"));
        addButton.setText("Add to inventory");
        addButton.setX(20);

        addButton.onClick.add(element -> confirmAdd());
        add(addButton);

        messageLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        messageLabel.setColor(Palette.rewardTextColor);
        messageLabel.setWidth(GameState.game.getScaledWidth());
        messageLabel.setAlignment(Alignment.CENTER);
        messageLabel.setWrapped(true);
        messageLabel.setText("You survived a Horseman!\nChoose one element as a reward:");
        messageLabel.setY(10);
        add(messageLabel);

        GameState.profile.play("sounds/quest-complete.mp3");
    }

    /**
     * The card view is unregistered before the screen is popped.
     */
    private void close() {
        cardView.unregister();
        GameState.renderer.popScreen(this);
    }

    private void confirmAdd() {
        Hero hero = getSelectedCard().getCard();
        onComplete.accept(hero);
        close();
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);

        setClipRect(new Rectangle(0, 0, width, height));

        addButton.setY(height - 106);

        // Shrink the cards if they do not fit between the message and the button
        float availableHeight = height - messageLabel.getY() - messageLabel.getTextHeight() - 20 - addButton.getHeight();
        // Example: a height of 800, a message at y 10 with 60-pixel text and an 80-pixel button
        // leave 630 pixels. A 700-pixel card view is then scaled by 0.9, shifted right by 0.05 of
        // its width to stay centred, and placed at y 80.
        float contentHeight = cardView.getHeight();
        if (contentHeight > availableHeight) {
            contentGroup.setScale(availableHeight / contentHeight);
        } else {
            contentGroup.setScale(1);
        }

        contentGroup.setX(0.5f * (1 - contentGroup.getScaleX()) * cardView.getWidth());
        contentGroup.setY(messageLabel.getY() + messageLabel.getTextHeight() + 10 + 0.5f * (availableHeight - contentGroup.getScaleY() * cardView.getHeight()));
    }

    /**
     * Assumes the deck's current slot is a HeroTitleBar; any other view type makes the cast throw
     * ClassCastException.
     */
    private HeroTitleBar getSelectedCard() {
        return (HeroTitleBar) cardView.currentCardSlot();
    }

    @Override
    public boolean canPop() {
        return false;
    }
}
