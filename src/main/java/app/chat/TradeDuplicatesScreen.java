/*
 * Lays out a card-style view of a duplicate-trade offer. It shows a title, a two-line hint, one
 * row per rarity with the duplicate count and its reward, and the formatted offer total
 * underneath. The constructor's order matters because the total label is placed relative to the
 * last rarity row.
 */
package app.chat;

import app.config.GameState;

import app.deck.Assets;
import app.deck.Palette;
import app.deck.RarityStyles;

import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;

import text.Alignment;

import com.valdarix.ladder.entities.TradeDuplicateCardsResponseOffer;

import game.Rarity;

public class TradeDuplicatesScreen extends CardView {
    private RarityRow[] rows;
    private final TradeDuplicateCardsResponseOffer offer;

    public TradeDuplicatesScreen(TradeDuplicateCardsResponseOffer offer) {
        this.offer = offer;

        addTitle();
        addHintLabel();
        addRarityRows();
        addTotalLabel();
        setFlipped(true);
    }

    private void addHintLabel() {
        TextWidget label = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        label.setColor(Palette.paletteColor95);
        label.setAlignment(Alignment.CENTER);
        label.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        label.setX(getSpacing());
        label.setY(68);
        label.setWrapped(true);
        label.setText(
            "Get relics for your duplicate golden cards!\n" +
            "Swipe up to trade them in!"
        );

        add(label);
    }

    private void addRarityRows() {
        // Row i pairs Rarity.values()[i] with offer.rarities[i] by index, so the offer must list
        // rarities in enum order. The min drops extra entries on either side.
        rows = new RarityRow[Math.min(offer.rarities.length, Rarity.values().length)];
        // Rows start at y 190 and step down by 82, so three rows sit at 190, 272 and 354.
        float y = 190;

        for (int i = 0; i < rows.length; ++i) {
            RarityRow row = new RarityRow(Rarity.values()[i], getCardWidth(), 3 * getSpacing(), 3 * getFooterHeight());
            row.setY(y);
            // The count label shows the amount, " x " and the rarity's display name, while the
            // reward goes through GameState.input.formatNumber.
            row.countLabel.setText(offer.rarities[i].amount + " x " + Rarity.values()[i].displayName);
            row.rewardLabel.setText(GameState.input.formatNumber(offer.rarities[i].reward));
            rows[i] = row;

            add(row);
            y += 82;
        }
    }

    private void addTitle() {
        TextWidget labelTotal = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        labelTotal.setColor(Palette.paletteColor80);
        labelTotal.setAlignment(Alignment.CENTER);
        labelTotal.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        labelTotal.setX(getSpacing());
        labelTotal.setY(24);
        labelTotal.setText("Trade duplicates");
        add(labelTotal);
    }

    private void addTotalLabel() {
        TextWidget labelTotal = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        labelTotal.setColor(Palette.paletteColor97);
        labelTotal.setAlignment(Alignment.RIGHT);
        labelTotal.setWidth(getCardWidth() - 3 * getSpacing() - 3 * getFooterHeight());
        labelTotal.setX(3 * getSpacing());
        // The total sits 90 below the last row (444 after three rows), so at least one rarity row
        // must exist.
        labelTotal.setY(rows[rows.length - 1].getY() + 90);
        labelTotal.setText(GameState.input.formatNumber(offer.total));
        add(labelTotal);
    }

    private class RarityRow extends Group {
        public TextWidget countLabel;
        public TextWidget rewardLabel;

        /**
         * Callers pass three times the card spacing and footer height as this row's margins.
         */
        public RarityRow(Rarity rarity, float width, float spacing, float footer) {
            Group image = new TextureImage(RarityStyles.rarityStyle(rarity));
            image.setX(getRarityOffset(rarity) + 20 + spacing);
            image.setY(RarityStyles.rarityGlowOffset(rarity));
            add(image);

            countLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
            countLabel.setColor(Palette.paletteColor96);
            // The count label begins 20 to the right of the image plus the rarity offset, and it
            // spans up to width minus footer.
            countLabel.setWidth(width - image.getX() - image.getWidth() - footer - 20 - getRarityOffset(rarity));
            countLabel.setX(image.getX() + image.getWidth() + 20 + getRarityOffset(rarity));
            countLabel.setY(10);
            add(countLabel);

            rewardLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
            rewardLabel.setColor(Palette.paletteColor97);
            rewardLabel.setAlignment(Alignment.RIGHT);
            // The reward label shares the count label's span but is right-aligned, so the count
            // reads on the left and the reward on the right of the same line.
            rewardLabel.setWidth(countLabel.getWidth());
            rewardLabel.setX(countLabel.getX());
            rewardLabel.setY(2);
            add(rewardLabel);
        }
    }
}
