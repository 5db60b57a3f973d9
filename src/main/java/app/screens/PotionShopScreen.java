package app.screens;

import app.chat.BackgroundPanel;
import app.chat.ChatButton;
import app.chat.TradeScreen;
import app.config.GameState;
import app.content.Adventurer;
import app.deck.PotionDeck;
import app.geom.Rectangle;
import cards.CardDustType;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;
import game.Unit;
import game.entities.TraitComponent;
import widgets.TextButton;

import screens.Screen;

/**
 * Lets the player page through the potion deck and drink the shown potion on tower. Without a
 * tower or without potions it only browses, with a single Done button.
 */
public class PotionShopScreen extends Screen {
    private final Adventurer tower;
    private final PotionDeck potions;

    private final BackgroundPanel cardView;
    private final TradeScreen potionPanel;
    private final ChatButton cardHelper;
    private Button drinkButton;
    private final Button cancelButton;

    public PotionShopScreen(PotionDeck potions, Adventurer tower) {
        this.tower = tower;
        this.potions = potions;

        cardView = new BackgroundPanel();
        add(cardView);

        potionPanel = new TradeScreen(potions);
        // The Drink/Cancel pair appears only with potions and a tower to drink them. Otherwise a
        // single Done button appears and drinkButton stays null.
        if (potions.getCount() > 0 && tower != null) {
            drinkButton = new Button(new TextButton("card-action-2"));
            drinkButton.setText("Drink");
            drinkButton.onClick.add(this::drink);
            add(drinkButton);

            cancelButton = new Button(new TextButton("card-action-2"));
            cancelButton.setText("Cancel");
            cancelButton.onClick.add(m -> close());
            add(cancelButton);
        } else {
            cancelButton = new Button(new TextButton("card-action-1"));
            cancelButton.setText("Done");
            cancelButton.onClick.add(m -> close());
            add(cancelButton);
        }
        add(potionPanel);

        cardHelper = ChatButton.createIfAvailable(this, potionPanel);
    }

    private void close() {
        potionPanel.unregister();
        GameState.renderer.popScreen(this);
    }

    /**
     * Nothing happens when no potion is shown. The potion is given by its kind and the tower by its
     * tile; the game takes one such potion from the wizard.
     */
    private void drink(InteractiveElement e) {
        Unit potion = potionPanel.currentCard();
        if (potion != null) {
            TraitComponent event = new TraitComponent();
            event.trait = (CardDustType) potion.getClassDef();
            event.level = (int) tower.getPosX();
            event.maxLevel = (int) tower.getPosY();
            GameState.session.addEvent(event);
            close();
        }
    }

    @Override
    public void onResize(int width, int height) {
        setClipRect(new Rectangle(0, 0, width, height));
        potionPanel.positionOnScreen();
        cardView.resizeBackground(width, height);

        if (drinkButton != null) {
            drinkButton.setX(20);
            drinkButton.setY(height - 106);

            // The cancel button starts at half of (card view width + 18).
            cancelButton.setX(Math.round((cardView.getWidth() + 18.0f) * 0.5f));
            cancelButton.setY(drinkButton.getY());
        } else {
            cancelButton.setX(20);
            cancelButton.setY(height - 106);
        }

        ChatButton.positionAt(cardHelper, drinkButton, cancelButton);
    }

    public TradeScreen getPotionPanel() {
        return potionPanel;
    }

    public Button getDrinkButton() {
        return drinkButton;
    }

    public boolean hasCards() {
        return potions.getCount() > 0;
    }
}
