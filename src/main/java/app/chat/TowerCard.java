/*
 * Trade slot for an Adventurer tower that draws a cropped first animation frame over a tinted card
 * background. The tower's sprite sheet is loaded in game scope when the card is built and unloaded
 * in dispose. Tapping opens BuildTowerScreen for the tapped tower, with a horizontal slide.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.NextTowerDeck;
import app.screens.BuildTowerScreen;
import app.ui.Group;
import app.ui.TextureImage;

import assets.AssetScope;

import creeps.UnitView;

import game.ArmorWeight;

import ui.layout.ClippedWidget;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

import ui.transition.HorizontalSlideTransition;

public class TowerCard extends TradeSlot<Adventurer> {

    private final UnitView listener;
    private final String sheetPath;
    private final WidgetRegistry sheet;

    public TowerCard(Adventurer tower, NextTowerDeck tradedCard, UnitView listener) {
        super(tower, tradedCard);
        this.listener = listener;
        sheetPath = "towers/" + tower.getDisplayName() + "/_sheet.xml";
        sheet = GameState.assets.loadAsync(sheetPath, WidgetRegistry.class, AssetScope.Game);
        // Runs only after listener, sheetPath and sheet are assigned.
        buildLayout();
    }

    @Override
    protected TextureImage createSlotImage() {
        // crop the first frame to at most 144x144
        final Widget sprite = sheet.find(source.getDisplayName() + "_0000");
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        int x = 0;
        int y = 0;
        if (width > 144) {
            // Crops horizontally around the centre: a 200-wide frame gives x = round(56 * 0.5) =
            // 28.
            x = width - 144;
            x = Math.round(x * 0.5f);
            width = 144;
        }
        if (height > 144) {
            // The window ends at 85% of the height: a 300-high frame gives y = 255 - 144 = 111. A
            // frame 144 or less in either direction keeps its full size there and offset 0.
            y = Math.round(height * 0.85f) - 144;
            height = 144;
        }
        return new TextureImage(new ClippedWidget(sprite,x, y,width, height));
    }

    @Override
    protected Group createOverlay() {
        // Light armour uses the light card texture; every other weight uses the regular one.
        final String path = source.getDescription() == ArmorWeight.Light ?
                "card-light" :
                "card";
        final Widget background = GameState.assets.load(Assets.sharedTheme).find(path);
        final TextureImage result = new TextureImage(new ClippedWidget(background, 100, 100, 144, 144));
        result.setColor(ColorLookup.cardColor(source));
        layoutIcon(result);
        return result;
    }

    @Override
    public void dispose() {
        // Releases the sheet loaded in the constructor before the parent cleans up.
        GameState.assets.unloadSafely(sheetPath, AssetScope.Game);
        super.dispose();
    }

    @Override
    protected void onTap(Adventurer representative) {
        GameState.renderer.push(
                new BuildTowerScreen(new NextTowerDeck(representative), listener),
                new HorizontalSlideTransition());
    }
}
