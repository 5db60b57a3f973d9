/*
 * Lets the player choose a hero from a panel built on an UnlockedCardDeck seeded with the
 * profile's current hero id. Picking checks the player's level against the hero's requirement and
 * then writes the hero's class id into the profile. Cancel leaves the profile unchanged. Both
 * paths close through confirmHero, which unregisters the panel before popping this screen.
 */
package app.screens;

import app.chat.MonsterTitleBar;
import app.chat.TradeScreen;
import app.challenge.UnitType;
import app.config.GameState;
import app.deck.Assets;
import app.deck.UnlockedCardDeck;
import app.geom.Rectangle;
import render.BlendMode;
import app.ui.TextureImage;
import widgets.MenuButton;
import com.valdarix.ladder.entities.PlayerProfile;
import com.valdarix.scenegraph.ui.Button;
import screens.Screen;

public class HeroSelectScreen extends Screen {
    private final TradeScreen heroPanel;
    private final PlayerProfile profile;

    public HeroSelectScreen(PlayerProfile profile) {
        this.profile = profile;
        
        UnlockedCardDeck deck = new UnlockedCardDeck(profile.getCurrent().heroId);
        
        TextureImage background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        background.setMode(BlendMode.None);
        background.setSnapToGrid(true);
        background.setHeight(GameState.game.getScaledHeight());
        add(background);

        heroPanel = new TradeScreen(deck);
        heroPanel.positionOnScreen();

        Button cancelButton = new Button(new MenuButton("menu-button-2"));
        cancelButton.setText("Cancel");
        cancelButton.setX(20);
        // Positions are computed once from the scaled height, because this screen does not
        // override onResize.
        cancelButton.setY(GameState.game.getScaledHeight() - 106);
        cancelButton.onClick.add(d -> confirmHero());
        add(cancelButton);
        
        Button pickButton = new Button(new MenuButton("menu-button-2"));
        pickButton.setText("Pick hero");
        // With a background 480 wide, x = round(498 * 0.5) = 249.
        pickButton.setX(Math.round((background.getWidth() + 18) * 0.5f));
        pickButton.setY(cancelButton.getY());
        pickButton.onClick.add(d -> pickHero());
        add(pickButton);

        add(heroPanel);
        setClipRect(new Rectangle(0, 0, GameState.game.getScaledWidth(), GameState.game.getScaledHeight()));
    }
    
    /**
     * Cancel and a successful pick both end here, so the panel is always unregistered before the
     * screen leaves the stack.
     */
    private void confirmHero() {
        heroPanel.unregister();
        GameState.renderer.popScreen(this);
    }

    private void pickHero() {
        UnitType hero = getSelectedHero().getCard();
        // A level below the hero's title value blocks the pick: level 4 against 5 shows the dialog
        // and returns with heroId unchanged, while equal values are allowed.
        if (profile.getCurrent().level < hero.getTitle()) {
            ChoiceDialog dialog = new ChoiceDialog("Oh no!", "Your wizard level is not high enough to play with this hero.");
            GameState.renderer.pushDialog(dialog);
            return;
        }
        
        profile.getCurrent().heroId = hero.getClassDef().id;
        confirmHero();
    }
    
    private MonsterTitleBar getSelectedHero() {
        // Casts the panel's current slot; a slot of any other type throws ClassCastException.
        return (MonsterTitleBar) heroPanel.currentCardSlot();
    }
}
