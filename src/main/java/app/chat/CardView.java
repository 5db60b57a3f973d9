/*
 * Abstract card face built around one card image whose texture depends on the card's element and a
 * flipped flag. setFlipped picks the foil or normal skin and creates a foil border on the first
 * flip; after that the border is only shown or hidden. Subclasses supply the card through getCard,
 * which returns null here, so the base reports an Unknown element and its layout getters return
 * fixed values.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.ui.Group;
import app.ui.TextureImage;
import game.ArmorWeight;
import game.Rarity;
import game.Unit;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

/**
 * Base class for card views.
 */
public abstract class CardView extends Group {
    protected TextureImage cardImage;
    private boolean flipped;
    private CardFoilBorder foilOverlay;

    public CardView() {
        // cardImage is added first, so it sits beneath anything added later, and the group starts
        // at its size.
        add(cardImage = new TextureImage(findTexture("card")));
        setSize(cardImage);
    }

    private void ensureOverlay() {
        if (foilOverlay == null) {
            // Created once and kept; unflipping only hides it.
            add(foilOverlay = new CardFoilBorder());
        }
    }

    private void applyNormalSkin() {
        if (isLight()) {
            cardImage.setTexture(findTexture("card-light"));
        } else {
            cardImage.setTexture(findTexture("card"));
        }
    }

    private void applyFoilSkin() {
        if (isLight()) {
            cardImage.setTexture(findTexture("card-light"));
        } else if (getElement() == ArmorWeight.Unknown) {
            cardImage.setTexture(findTexture("card-foil-bg"));
        } else {
            cardImage.setTexture(findTexture("card"));
        }
    }

    protected ArmorWeight getElement() {
        Unit card = getCard();

        if (card == null) {
            return ArmorWeight.Unknown;
        }

        return card.getDescription();
    }

    @Override
    public void dispose() {
    }

    protected void refreshCard() {
        // Needs getCard to return a card, because the result is dereferenced directly.
        setFlipped(GameState.menus.shouldFlip(getCard().getClassDef()));
        cardImage.setColor(ColorLookup.cardColor(getCard()));
    }

    public Unit getCard() {
        return null;
    }

    public float getCardHeight() {
        return cardImage.getHeight();
    }

    public float getCardWidth() {
        return cardImage.getWidth();
    }

    public float getLeftMargin() {
        return 20;
    }

    public float getTopMargin() {
        return 20;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;

        if (flipped) {
            applyFoilSkin();
            ensureOverlay();
            foilOverlay.setVisible(true);
        } else {
            applyNormalSkin();
            // Covers a card that was never flipped, where no overlay exists yet.
            if (foilOverlay != null) foilOverlay.setVisible(false);
        }
    }

    public void onOpen() {
    }

    public void onClose() {
    }

    /**
     * Legendary shifts by -16; any other rarity, null included, gives 0.
     */
    protected float getRarityOffset(Rarity rarity) {
        if (rarity == Rarity.Legendary) {
            return -16;
        }
        return 0;
    }

    public float getTitleHeight() {
        return 18;
    }

    public float getSpacing() {
        return 4;
    }

    public float getFooterHeight() {
        return 18;
    }

    protected Widget findTexture(String key) {
        WidgetRegistry atlas = GameState.assets.load(Assets.sharedTheme);
        return atlas.find(key);
    }

    public boolean isFlipped() {
        return flipped;
    }

    protected boolean isLight() {
        return getElement() == ArmorWeight.Light;
    }
}
