/*
 * Displays a stack of stash entries as card rows that collapse into a single full card view,
 * driven by an external progress value. The constructor builds the head card from the last entry
 * first, because every row takes its width, margins and badge position from that head card. It
 * then adds one row group per remaining entry, with the head card added after them. setProgress
 * stores the progress and re-runs layout over every direct Group child, which moves the rows
 * toward y 0 and fades them. A button sized to one card width and two card heights pops the screen
 * when clicked.
 */
package app.screens;

import game.ArmorWeight;
import app.chat.CardBadge;
import app.chat.CardTitle;
import app.chat.UnitCardView;
import app.chat.HeroTitleBar;
import app.chat.TowerDetailPanel;
import app.config.GameState;
import app.content.Adventurer;
import hero.Hero;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.items.BaseItem;
import text.Alignment;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.ScaledActor;
import app.ui.TextWidget;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.Button;
import game.Unit;
import inventory.StashEntry;
import screens.Screen;
import widgets.EmptyButtonStyle;

import java.util.List;

public class CardListView extends Screen {
    /**
     * Expected to run from 0, with the rows fully spread out, to 1, with the rows collapsed.
     * Values in between scale row offsets and alpha linearly, and values of 1 or more hide every
     * row.
     */
    private float animationProgress;
    private UnitCardView headCard;
    private final List<StashEntry> cards;

    /**
     * cards must hold at least one entry, since the last one becomes the head card and an empty
     * list makes cards.get(-1) throw. createHeadCard has to run before addCardRows because row
     * layout reads headCard's sizes.
     */
    public CardListView(List<StashEntry> cards) {
        this.cards = cards;

        createHeadCard();
        addCardRows();

        add(headCard);
        relayout();

        Button backButton = new Button(EmptyButtonStyle.INSTANCE);
        backButton.setSize(headCard.getCardWidth(), headCard.getCardHeight() * 2);
        backButton.onClick.add(element -> {
            GameState.renderer.popScreen(this);
        });
        add(backButton);
    }

    /**
     * Only counts above 1 get a badge. It sits 12 pixels above the frame, right-aligned to the
     * head card's right edge, so the rows and the head card share the same badge column.
     */
    private void addCountBadge(Group cardFrame, StashEntry card) {
        if (card.count > 1) {
            CardBadge countButton = new CardBadge();
            countButton.setText(card.count + "");

            cardFrame.add(countButton);
            countButton.setY(-12);
            countButton.setX(headCard.getX() + headCard.getCardWidth() - countButton.getWidth());
        }
    }

    /**
     * Builds one 88-pixel-tall row in this draw order: the background, then a centred name label
     * inset by the head card's left margin and footer height, then the tint, optional foil borders
     * and the count badge.
     */
    private void addCardRow(StashEntry card) {
        Group cardFrame = new Group();

        ScaledActor cardBackground = createCardBackground(card);
        cardBackground.setHeight(88);
        cardFrame.add(cardBackground);

        RichTextLabel cardLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        cardLabel.setAlignment(Alignment.CENTER);
        cardLabel.setWidth(headCard.getCardWidth() - headCard.getLeftMargin() - headCard.getFooterHeight());
        cardLabel.setX(headCard.getLeftMargin());
        cardLabel.setY(20);
        setCardLabel(cardLabel, card.item);
        cardFrame.add(cardLabel);

        tintCardBackground(cardBackground, card);
        addFoilBorders(cardFrame, card);
        addCountBadge(cardFrame, card);

        add(cardFrame);
    }

    /**
     * With a single entry the loop body never runs and only the head card is shown.
     */
    private void addCardRows() {
        // The last entry is shown as the head card
        for (int i = 0; i < cards.size() - 1; i++) {
            StashEntry card = cards.get(i);
            addCardRow(card);
        }
    }

    /**
     * Foil borders are added only when the session can apply the entry's card. The top border sits
     * at y -4, and the side borders start just below it and span the 88-pixel row height. The
     * right border is flush with the top border's right end.
     */
    private void addFoilBorders(Group cardFrame, StashEntry card) {
        if (GameState.session.canApply(card.card)) {
            TextureImage topFoilBorder = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-top"));
            topFoilBorder.setX(0);
            topFoilBorder.setY(-4);
            cardFrame.add(topFoilBorder);

            ScaledActor rightFoilBorder = new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-right"));
            rightFoilBorder.setX(topFoilBorder.getWidth() - rightFoilBorder.getWidth());
            rightFoilBorder.setY(-4 + topFoilBorder.getHeight());
            rightFoilBorder.setHeight(88);
            cardFrame.add(rightFoilBorder);

            ScaledActor leftFoilBorder = new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("card-foil-border-left"));
            leftFoilBorder.setX(0);
            leftFoilBorder.setY(rightFoilBorder.getY());
            leftFoilBorder.setHeight(88);
            cardFrame.add(leftFoilBorder);
        }
    }

    /**
     * The Light check comes first, so a light entry gets the light background even when it could
     * also be foil.
     */
    private ScaledActor createCardBackground(StashEntry card) {
        if (card.item.getDescription() == ArmorWeight.Light) {
            return new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("card-light"));
        } else if (GameState.session.canApply(card.card)) {
            return new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("card-foil-bg"));
        } else {
            return new ScaledActor(GameState.assets.load(Assets.sharedTheme).find("card"));
        }
    }

    /**
     * Picks the head card view by unit type. Any unit that is not an Adventurer, BaseItem or Hero
     * throws IllegalStateException, which aborts the constructor.
     */
    private UnitCardView createCardView(Unit card) {
        if (card instanceof Adventurer) {
            return new TowerDetailPanel();
        } else if (card instanceof BaseItem) {
            return new CardTitle();
        } else if (card instanceof Hero) {
            return new HeroTitleBar();
        } else {
            throw new IllegalStateException("Unsupported card " + card);
        }
    }

    private void createHeadCard() {
        StashEntry card = cards.get(cards.size() - 1);
        headCard = createCardView(card.item);
        headCard.setCard(card.item);
        addCountBadge(headCard, card);
    }

    // Rows slide up into the head card and fade out as the progress reaches 1
    private void layoutRow(Group cardFrame, int index) {
        if (cardFrame != headCard) {
            if (animationProgress >= 1) {
                cardFrame.setVisible(false);
            } else {
                cardFrame.setVisible(true);
                cardFrame.setAlpha(1 - animationProgress);
            }
        }
        cardFrame.setY(index * 74 * (1 - animationProgress));
    }

    /**
     * Called for each animation step; the layout is recomputed immediately.
     */
    public void setProgress(float progress) {
        animationProgress = progress;
        relayout();
    }

    private void relayout() {
        visitAllDirectChildren(Group.class, this::layoutRow);
    }

    private void tintCardBackground(ScaledActor cardBackground, StashEntry card) {
        cardBackground.setColor(ColorLookup.cardColor(card.item));
    }

    private void setCardLabel(TextWidget cardLabel, Unit card) {
        cardLabel.setText(card.getName());
        cardLabel.setColor(ColorLookup.cardFrameColor(card));
    }
}
