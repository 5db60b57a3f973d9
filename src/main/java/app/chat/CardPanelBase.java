/*
 * Base layout for unit cards that list auto-cast abilities in a footer. It adds a wrapped detail
 * label and an icon background, and subclasses supply the artwork file stem through getIconName.
 * updateFooter stacks one DescriptionPanel per auto-cast ability and anchors the stack from the
 * bottom. updateBody refreshes the title, detail text, rarity icon and label colours each time it
 * runs.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.deck.RarityStyles;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;

import game.Unit;
import game.ability.Ability;

public abstract class CardPanelBase<T extends Unit> extends UnitCardView<T> {

    private TextWidget detailLabel;
    private float nextRowY;
    private TextureImage iconImage;
    private final Group iconHolder = new Group();

    public CardPanelBase() {
        this.add(iconHolder);
        buildTitleLabel();
        buildIcon();
    }

    private void buildTitleLabel() {
        detailLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        detailLabel.setColor(Palette.paletteColor36);
        detailLabel.setAlignment(Alignment.CENTER);
        // Same width and X as the footer entries, so the detail text lines up with the ability
        // column below.
        detailLabel.setWidth(getCardWidth() - getSpacing() -getFooterHeight() - getLeftMargin() * 2);
        detailLabel.setX(getSpacing() + getLeftMargin());
        detailLabel.setY(392);
        detailLabel.setWrapped(true);
        this.labelGroup.add(detailLabel);
    }

    private void buildIcon() {
        // item icon background
        final TextureImage avatarFrameImage = new TextureImage(this.findTexture("card-item-icon-bg"));
        // Centres on the card width less half the left margin, the same rule updateBody uses for
        // the rarity icon.
        avatarFrameImage.setX(Math.round(((getCardWidth() - avatarFrameImage.getWidth() - getLeftMargin() * 0.5) * 0.5)));
        avatarFrameImage.setY(Math.round(84f));
        this.topGroup.add(avatarFrameImage);
    }

    private void addEntry(float parentWidth, float margin, Ability ability) {
        // Abilities that are not auto-cast get no panel and take no space.
        if (ability.isAutoCast()) {
            final Group panel = new DescriptionPanel(this.card, ability, parentWidth);
            panel.setY(nextRowY);
            nextRowY += panel.getHeight() + margin;
            footerGroup.add(panel);
        }
    }

    @Override
    protected void updateFooter() {
        // Reset so each update restarts the stack at the top.
        nextRowY = 0;
        final float parentWidth = getCardWidth() - getSpacing() - getFooterHeight() - getLeftMargin() * 2;
        final CardPanelBase<T> self = this;
        card.applyEffect(effect -> self.addEntry(parentWidth, 16, effect));
        // Removes the gap added after the last panel, leaving the stack height: two 50-high panels
        // give 50+16+50+16-16 = 116. With no entries the value is -16, which moves the footer 16
        // lower.
        nextRowY -= 16;
        footerGroup.setX(getSpacing() + getLeftMargin());
        // Bottom-anchors the stack: a taller stack starts higher, so its last panel always ends 28
        // above the card height less title height and top margin.
        footerGroup.setY(getCardHeight() - getTitleHeight() - getTopMargin() - nextRowY - 28);
    }

    @Override
    protected void updateBody() {
        titleLabel.setText(this.card.getName());
        titleLabel.setColor(ColorLookup.cardFrameColor(this.card));
        // detail
        detailLabel.setText(this.card.getSprite());
        // card icon
        if (iconImage != null) {
            // Removing the previous rarity icon keeps repeated updates from piling icons into
            // iconHolder.
            iconImage.removeFromParent();
        }
        iconImage = new TextureImage(RarityStyles.rarityStyle(card.getRarity()));
        iconHolder.add(iconImage);
        // Centred the same way as the icon background; its Y adds the rarity's glow offset to 326.
        iconImage.setX(Math.round((getCardWidth() - iconImage.getWidth() - getLeftMargin() * 0.5f) * 0.5f));
        iconImage.setY(Math.round(326 + RarityStyles.rarityGlowOffset(card.getRarity())));
        updateAuthorLabel();
        // Stunned is checked first, so a stunned light card gets the stunned colours.
        if (card.isStunnedUnit()) {
            detailLabel.setColor(Palette.paletteColor36);
            authorLabel.setColor(Palette.paletteColor41);
        } else if (card.getTargetType()) {
            detailLabel.setColor(Palette.paletteColor37);
            authorLabel.setColor(Palette.paletteColor40);
        } else {
            detailLabel.setColor(Palette.paletteColor36);
            authorLabel.setColor(Palette.paletteColor39);
        }

    }

    protected abstract String getIconName();

    @Override
    protected void updateDetails() {
        // Loads "icons/256/<name>.jpg", where the name comes from the subclass's getIconName.
        final Group cardImage = new IconImage("icons/256/" + this.getIconName() + ".jpg");
        cardImage.setX(Math.round(((getCardWidth() - cardImage.getWidth() - getLeftMargin() * 0.5) * 0.5)));
        cardImage.setY(Math.round(88));
        this.contentGroup.add(cardImage);
    }

}
