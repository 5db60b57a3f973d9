/*
 * Provides an abstract card base that stacks four groups with a title and an author label, and
 * leaves the body, details and footer to subclasses. setCard stores the card and disposes the old
 * content and footer children. It then calls updateBody, refreshCard, updateDetails and
 * updateFooter in that order, so every hook sees the new card.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import game.Unit;
import text.Alignment;

public abstract class UnitCardView<T extends Unit> extends CardView {
    protected final Group topGroup;
    protected final Group labelGroup;
    protected final Group contentGroup;
    protected final Group footerGroup;
    protected TextWidget titleLabel;
    protected TextWidget authorLabel;
    /**
     * Stays null until setCard runs; buildAuthorText and the subclass hooks read it.
     */
    protected T card;

    public UnitCardView() {
        topGroup = new Group();
        add(topGroup);

        labelGroup = new Group();
        add(labelGroup);

        contentGroup = new Group();
        add(contentGroup);

        footerGroup = new Group();
        add(footerGroup);

        buildLabels();
    }

    /**
     * Joins the faction with each tag using " & ": faction X with tags A and B gives "X & A & B".
     * Null or empty tags give the faction alone. card must already be set.
     */
    private String buildAuthorText() {
        final String[] authorTags = card.getTags();
        if (authorTags == null) {
            return card.getFaction();
        } else {
            StringBuilder buffer = new StringBuilder(card.getFaction());
            for (String tag : authorTags) {
                buffer.append(" & ");
                buffer.append(tag);
            }
            return buffer.toString();
        }
    }

    private void buildLabels() {
        titleLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        titleLabel.setAlignment(Alignment.CENTER);
        titleLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        titleLabel.setX(getSpacing());
        titleLabel.setY(20f);
        labelGroup.add(titleLabel);

        authorLabel = new RichTextLabel(GameState.assets.load(Assets.smallFont));
        authorLabel.setColor(Palette.paletteColor39);
        authorLabel.setAlignment(Alignment.CENTER);
        authorLabel.setWidth(getCardWidth() - getSpacing() - getFooterHeight());
        authorLabel.setX(getSpacing());
        authorLabel.setY(getCardHeight() - getTitleHeight() - getTopMargin() - 20f);
        labelGroup.add(authorLabel);
    }

    public void setCard(T card) {
        this.card = card;
        contentGroup.removeAllAndDispose();
        footerGroup.removeAllAndDispose();

        updateBody();
        refreshCard();
        updateDetails();
        updateFooter();
    }

    @Override
    public T getCard() {
        return card;
    }

    protected abstract void updateFooter();

    protected abstract void updateBody();

    protected void updateAuthorLabel() {
        authorLabel.setText("A Valdarix TD card by " + buildAuthorText() + ".");
    }

    protected abstract void updateDetails();
}
