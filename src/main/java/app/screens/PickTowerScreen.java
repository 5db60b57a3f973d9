/*
 * Shows a browsable deck of towers built from deckSize and maxRarity, and returns the chosen card
 * through the onPicked handler. The card atlas is requested asynchronously in Game scope when the
 * screen is built and unloaded when it transitions out. Pressing Pick tower reads the card in the
 * current slot, hands it to the handler, unregisters the list, then pops the screen.
 */
package app.screens;

import assets.AssetScope;

import util.Handler;

import com.valdarix.scenegraph.ui.Button;

import app.config.GameState;

import app.deck.Assets;
import app.deck.TowerDeck;

import game.Rarity;

import app.geom.Rectangle;

import render.BlendMode;

import screens.Screen;

import widgets.MenuButton;

import app.content.Adventurer;

import ui.transition.Transition;

import app.ui.TextureImage;

import app.chat.TradeScreen;
import app.chat.TowerDetailPanel;

/**
 * Lets the player pick a tower.
 */
public class PickTowerScreen extends Screen {

    private final TradeScreen towerList;
    private final Handler<Adventurer> onPicked;

    public PickTowerScreen(int deckSize, Rarity maxRarity, Handler<Adventurer> onPicked) {
        GameState.assets.loadAsync(Assets.cardAtlas.fileName, Assets.cardAtlas.type, AssetScope.Game);
        this.onPicked = onPicked;

        TowerDeck positions = new TowerDeck(deckSize, maxRarity);

        TextureImage background = new TextureImage(GameState.assets.load(Assets.mainTheme).find("background"));
        // The background is drawn without blending, snapped to the pixel grid and stretched to the
        // scaled height.
        background.setMode(BlendMode.None);
        background.setSnapToGrid(true);
        background.setHeight(GameState.game.getScaledHeight());
        add(background);

        towerList = new TradeScreen(positions);
        towerList.positionOnScreen();
        add(towerList);

        Button button = new Button(new MenuButton("menu-button-1"));
        button.setText("Pick tower");
        button.setX(12);
        button.setY(GameState.game.getScaledHeight() - 106);
        button.onClick.add(_w -> confirmPick());
        add(button);

        // Clips drawing to the scaled screen, so deck content outside it is hidden.
        setClipRect(new Rectangle(0, 0, GameState.game.getScaledWidth(), GameState.game.getScaledHeight()));
    }

    private void finishPick() {
        towerList.unregister();
        GameState.renderer.popScreen(this);
    }

    private void confirmPick() {
        // The current slot is cast to TowerDetailPanel; a slot of any other type throws
        // ClassCastException here.
        Adventurer selectedHero = getTowerList().getCard();
        // The handler runs before the screen is popped, so this screen is still on the stack while
        // the handler executes.
        onPicked.accept(selectedHero);
        finishPick();
    }

    @Override
    public void onTransitionOut(Transition t) {
        super.onTransitionOut(t);
        // Releases the Game-scope atlas requested in the constructor.
        GameState.assets.unloadSafely(Assets.cardAtlas.fileName, AssetScope.Game);
    }

    private TowerDetailPanel getTowerList() {
        return (TowerDetailPanel) towerList.currentCardSlot();
    }
}
