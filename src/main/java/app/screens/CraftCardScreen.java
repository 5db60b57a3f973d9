/*
 * Lets the player browse cards from a list model and forge the selected one. The craft button's
 * label and enabled state follow the current card: the screen registers itself as a page listener,
 * so every page change runs updateButtons, and it unregisters in dispose. Crafting opens a
 * ForgerDialog only once Reginn is unlocked; otherwise it shows a dialog explaining how to unlock
 * him. The list reloads on every transition in.
 */
package app.screens;

import app.chat.TradeScreen;
import app.config.GameState;
import app.deck.Assets;
import app.deck.CardListModel;
import app.geom.Rectangle;
import app.ui.TextureImage;
import widgets.MenuButton;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import game.Unit;
import screens.Screen;
import ui.transition.PageFadeTransition;
import ui.transition.Transition;

public class CraftCardScreen extends Screen implements TradeScreen.PageListener {
    private final PlayerProfile profile;
    private final TextureImage background;
    private final TradeScreen cardList;
    private Button cancelButton;
    private Button craftButton;

    public CraftCardScreen(PlayerProfile profile, CardListModel model) {
        this.profile = profile;
        background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        add(background);

        cardList = new TradeScreen(model);
        cardList.positionOnScreen();
        add(cardList);

        cancelButton = new Button(new MenuButton("menu-button-2"));
        cancelButton.setText("Cancel");
        cancelButton.onClick.add(d -> GameState.renderer.popScreen(this));
        cancelButton.setX(12);
        add(cancelButton);

        craftButton = new Button(new MenuButton("menu-button-2"));
        craftButton.setX(20);
        craftButton.onClick.add(d -> craft());
        craftButton.setX(326);
        add(craftButton);

        add(cardList);
        // This pairs with the removal in dispose; from here on, onCardChanged drives
        // updateButtons.
        cardList.pageListeners.add(this);
        setClipRect(new Rectangle(0, 0, GameState.game.getScaledWidth(), GameState.game.getScaledHeight()));
        // Sets the initial button state for the first card before any page change happens.
        updateButtons();
    }
    
    /**
     * If Reginn is unlocked but there is no current card, nothing happens.
     */
    private void craft() {
        if (profile.isReginnUnlocked()) {
            Unit card = cardList.currentCard();
            if (card != null) {
                ForgerDialog dialog = new ForgerDialog(profile, card);
                GameState.renderer.push(dialog, new PageFadeTransition(true));
            }
        }
        else {
            showNoOneDialog();
        }
    }

    private void showNoOneDialog() {
        ChoiceDialog dialog = new ChoiceDialog(
                "There is no one here!",
                getUnlockMessage(),
                "Challenge accepted!"
        );
        GameState.renderer.pushDialog(dialog);
    }

    /**
     * The checks run in order and the first match wins: a card that is both a foil already owned
     * and ranged shows "Already owned". Craft is enabled only for a card that is not an owned
     * foil, not ranged, not moving, and hidden. With no card, the button reads "Craft" but stays
     * disabled.
     */
    private void updateButtons() {
        Unit card = cardList.currentCard();
        if (card != null) {
            if (profile.isFoilCard(card.getClassDef())) {
                craftButton.setText("Already owned");
                craftButton.setEnabled(false);
            } else if (card.isRanged()) {
                craftButton.setText("Supporter card");
                craftButton.setEnabled(false);
            } else if (card.isMoving()) {
                craftButton.setText("Black market");
                craftButton.setEnabled(false);
            } else if (!card.isHidden()) {
                craftButton.setText("Not forgeable");
                craftButton.setEnabled(false);
            } else {
                craftButton.setText("Craft");
                craftButton.setEnabled(true);
            }
        }
        else {
            craftButton.setText("Craft");
            craftButton.setEnabled(false);
        }
    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        background.setSize(width, height);
        // Both buttons sit 106 units above the bottom edge.
        cancelButton.setY(height - 106);
        craftButton.setY(cancelButton.getY());
    }
    
    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);
        // Reloading here refreshes the list each time this screen comes back into view, for
        // example after the forger dialog closes.
        cardList.reload();
    }

    @Override
    public void dispose() {
        cardList.pageListeners.remove(this);
        super.dispose();
    }

    private String getUnlockMessage() {
        // Only the wording differs: "once more" is added when Golden Grounds was unlocked before.
        if (profile.areGoldenGroundsUnlockedBefore()) {
            return "Beat the map Golden Grounds once more to unlock the famous dwarf Reginn the Dvergr.";
        } else {
            return "Beat the map Golden Grounds to unlock the famous dwarf Reginn the Dvergr.";
        }
    }
    
    @Override
    public void onCardChanged(Unit card) {
        updateButtons();
    }
}
