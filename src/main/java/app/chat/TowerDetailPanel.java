/*
 * Detail card for an Adventurer tower: a title, summary text, a grid of stat icons and values, the
 * tower artwork and a footer of displayable abilities. The constructor builds the icon grid, the
 * value labels beside it and the summary label. updateBody fills and colours them, updateDetails
 * adds the artwork, and updateFooter stacks one ItemInfoPanel per ability that passes
 * isDisplayable. Effects are walked under the same GameState.analytics.self() monitor that
 * ActiveQuestsPanel holds while it collects quests.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.items.BaseItem;
import app.model.Currency;
import app.session.GameSession;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;

import game.ability.Ability;

public class TowerDetailPanel extends UnitCardView<Adventurer> {

    private TextWidget summaryLabel;
    private TextWidget levelLabel;
    private TextWidget damageLabel;
    private TextWidget cooldownLabel;
    private TextWidget rangeLabel;
    private TextWidget genderLabel;
    private TextWidget damageTypeLabel;
    private TextWidget elementLabel;
    /**
     * Running Y of the next footer panel; reset at the start of each updateFooter.
     */
    float nextRowY = 0;

    public TowerDetailPanel() {
        buildIconRow();
        buildStatLabels();
        buildHeaderLabel();
    }

    private void buildHeaderLabel() {
        summaryLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        summaryLabel.setColor(Palette.paletteColor36);
        summaryLabel.setAlignment(Alignment.CENTER);
        summaryLabel.setWidth(getCardWidth() - getSpacing() -getFooterHeight() - getLeftMargin() * 2);
        summaryLabel.setX(getSpacing() + getLeftMargin());
        summaryLabel.setY(300);
        summaryLabel.setWrapped(true);
        this.labelGroup.add(summaryLabel);
    }

    private void buildIconRow() {
        final GameSession session = GameState.session;
        // Without a session the first icon falls back to the Gold currency texture; with one it
        // uses the session's rules value, looked up by its name.
        final Currency currency = session != null ? session.getRules() : Currency.Gold;
        final TextureImage currencyIconImage = new TextureImage(GameState.assets.load(Assets.sharedTheme).find(currency.name));
        // Icons form two columns at X 316 and 476, with rows 46 apart from Y 92: currency and
        // cooldown, attack and range, gender and damage type, then element alone.
        currencyIconImage.setX(316);
        currencyIconImage.setY(92);
        this.topGroup.add(currencyIconImage);

        final TextureImage attackIconImage = new TextureImage(this.findTexture("card-damage-icon"));
        attackIconImage.setX(316);
        attackIconImage.setY(currencyIconImage.getY() + 46);
        this.topGroup.add(attackIconImage);

        final TextureImage cooldownIconImage = new TextureImage(this.findTexture("card-cooldown-icon"));
        cooldownIconImage.setX(476);
        cooldownIconImage.setY(currencyIconImage.getY());
        this.topGroup.add(cooldownIconImage);

        final TextureImage rangeIconImage = new TextureImage(this.findTexture("card-range-icon"));
        rangeIconImage.setX(476);
        rangeIconImage.setY(attackIconImage.getY());
        this.topGroup.add(rangeIconImage);

        final TextureImage genderIconImage = new TextureImage(this.findTexture("card-gender-icon"));
        genderIconImage.setX(316);
        genderIconImage.setY(attackIconImage.getY() + 46);
        this.topGroup.add(genderIconImage);

        final TextureImage damageTypeIconImage = new TextureImage(this.findTexture("card-damagetype-icon"));
        damageTypeIconImage.setX(476);
        damageTypeIconImage.setY(genderIconImage.getY());
        this.topGroup.add(damageTypeIconImage);

        final TextureImage elementIconImage = new TextureImage(this.findTexture("card-element-icon"));
        elementIconImage.setX(316);
        elementIconImage.setY(genderIconImage.getY() + 46);
        this.topGroup.add(elementIconImage);
    }

    private void buildStatLabels() {
        // Right-column labels run from X 522 (362 + 160) to the card width less the footer height.
        final float maxStatWidth = getCardWidth() - 362 - 160 - getFooterHeight();

        levelLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        levelLabel.setColor(Palette.paletteColor36);
        // Each value sits 46 right of its icon column and 4 lower, at Y 96, 142, 188 and 234.
        levelLabel.setX(362);
        levelLabel.setY(96);
        levelLabel.setWidth(160);
        this.labelGroup.add(levelLabel);

        damageLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        damageLabel.setColor(Palette.paletteColor36);
        damageLabel.setX(362);
        damageLabel.setY(levelLabel.getY() + 46);
        damageLabel.setWidth(160);
        this.labelGroup.add(damageLabel);

        cooldownLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        cooldownLabel.setColor(Palette.paletteColor36);
        cooldownLabel.setX(522);
        cooldownLabel.setY(levelLabel.getY());
        cooldownLabel.setWidth(maxStatWidth);
        this.labelGroup.add(cooldownLabel);

        rangeLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        rangeLabel.setColor(Palette.paletteColor36);
        rangeLabel.setX(522);
        rangeLabel.setY(damageLabel.getY());
        rangeLabel.setWidth(maxStatWidth);
        this.labelGroup.add(rangeLabel);

        genderLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        genderLabel.setColor(Palette.paletteColor36);
        genderLabel.setX(362);
        genderLabel.setY(damageLabel.getY() + 46);
        genderLabel.setWidth(160);
        this.labelGroup.add(genderLabel);

        damageTypeLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        damageTypeLabel.setColor(Palette.paletteColor36);
        damageTypeLabel.setX(522);
        damageTypeLabel.setY(genderLabel.getY());
        damageTypeLabel.setWidth(maxStatWidth);
        this.labelGroup.add(damageTypeLabel);

        elementLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        elementLabel.setColor(Palette.paletteColor36);
        elementLabel.setX(362);
        elementLabel.setY(genderLabel.getY() + 46);
        elementLabel.setWidth(160);
        this.labelGroup.add(elementLabel);
    }

    private void addEntry(float parentWidth, float margin, Ability ability) {
        // Only abilities that pass isDisplayable take a row; the others add no height.
        if (isDisplayable(ability)) {
            final Group panel = new ItemInfoPanel(this.card, ability, parentWidth);
            panel.setY(nextRowY);
            nextRowY += panel.getHeight() + margin;
            footerGroup.add(panel);
        }
    }

    @Override
    protected void updateFooter() {
        nextRowY = 0;
        final float parentWidth = getCardWidth() - getSpacing() - getFooterHeight() - getLeftMargin() * 2;
        // Holding this monitor keeps the effect walk from running at the same time as any other
        // block synchronized on the same object.
        synchronized (GameState.analytics.self()) {
            final TowerDetailPanel self = this;
            this.card.applyEffect(effect -> self.addEntry(parentWidth, 16, effect));
        }
        // Drops the gap after the last panel so nextRowY is the stack height; with no panels it is
        // -16, which moves the footer 16 lower.
        nextRowY -= 16;
        footerGroup.setX(getSpacing() + getLeftMargin());
        // Bottom-anchors the footer so its last panel ends 28 above the card height less title
        // height and top margin.
        footerGroup.setY(getCardHeight() - getTitleHeight() - getTopMargin() - nextRowY - 28);
    }

    @Override
    protected void updateBody() {
        titleLabel.setText(this.card.getName());
        titleLabel.setColor(ColorLookup.cardFrameColor(this.card));
        // detail
        summaryLabel.setText(this.card.getSprite());

        levelLabel.setText(GameState.input.formatNumber(card.getLevel()));
        // Joins the formatted minimum and maximum damage with a hyphen.
        damageLabel.setText(GameState.input.formatDamage(card.getMinDamage()) + "-" + GameState.input.formatDamage(card.getMaxDamage()));
        cooldownLabel.setText(GameState.input.formatCooldown((float) card.getCooldown()));
        // The cast truncates the reach, so 3.7 shows as "3".
        rangeLabel.setText(Integer.toString((int) card.getReachBase()));

        genderLabel.setText(card.getMount().label());
        // The colour depends on both the mount and the light flag that also drives the colours
        // below.
        genderLabel.setColor(ColorLookup.genderColor(this.card.getMount(), this.card.getTargetType()));

        damageTypeLabel.setText(card.getFaction2().toString());
        damageTypeLabel.setColor(ColorLookup.attackColor(card.getFaction2()));

        // Combines the formatted element and terrain as "element/terrain".
        elementLabel.setText(GameState.input.formatElement(card.getDescription()) + "/" + GameState.input.formatTerrain(this.card.getTerrain()));

        // Here light takes precedence over stunned. Stunned only picks the author colour for
        // cards that are not light, the reverse of CardPanelBase.
        if (card.getTargetType()) {
            levelLabel.setColor(Palette.paletteColor37);
            damageLabel.setColor(Palette.paletteColor37);
            cooldownLabel.setColor(Palette.paletteColor37);
            rangeLabel.setColor(Palette.paletteColor37);
            summaryLabel.setColor(Palette.paletteColor37);
            authorLabel.setColor(Palette.paletteColor40);
        } else {
            levelLabel.setColor(Palette.paletteColor36);
            damageLabel.setColor(Palette.paletteColor36);
            cooldownLabel.setColor(Palette.paletteColor36);
            rangeLabel.setColor(Palette.paletteColor36);
            summaryLabel.setColor(Palette.paletteColor36);
            if (card.isStunnedUnit()) {
                authorLabel.setColor(Palette.paletteColor41);
            } else {
                authorLabel.setColor(Palette.paletteColor39);
            }
        }

        // Runs after this method has set the colours, whereas CardPanelBase calls it before
        // setting them.
        updateAuthorLabel();
    }

    @Override
    protected void updateDetails() {
        final Group cardImage = new TextureImage(GameState.assets.load(Assets.cardAtlas).find(card.getDisplayName()));
        // Centres the artwork in a 278 by 232 box at (32, 78) and then applies the card's offsets.
        // A 200 by 180 image lands at X 71 plus offsetX and Y 90 plus offsetY, the Y including a
        // 14 unit lift.
        cardImage.setX(Math.round(32 + (278 - cardImage.getWidth()) * 0.5) + card.getOffsetX());
        cardImage.setY(Math.round(78 + (232 - cardImage.getHeight()) * 0.5) + card.getOffsetY() - 14);
        this.contentGroup.add(cardImage);
    }

    private boolean isDisplayable(Ability ability) {
        // Requires auto-cast, a non-empty icon name and data that is not a BaseItem. The null
        // check comes before length(), so a missing icon name returns false instead of throwing.
        return ability.isAutoCast() && ability.getIconName() != null && ability.getIconName().length() > 0 && !(ability.getData() instanceof BaseItem);
    }
}
