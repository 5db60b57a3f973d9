/*
 * Runs a swipeable card pager over a CardListModel, reusing three views (left, center, right) that
 * swap roles as the user pages, with a slide-up gesture to trade the center card. Touch events go
 * to two Draggers and a TapHandler: horizontal drags move scrollOffset and turn pages, vertical
 * drags lift a preview copy of the center card, and taps open trade dialogs. Model callbacks
 * (onTransmute, onTransmuteBatch, onBlock, onToggle) re-read pageCount and either reload, slide a
 * neighbour into the emptied center, or play trade animations. currentPage, pageCount,
 * scrollOffset, inputEnabled and pendingCard are shared by all these paths, and unregister must
 * run to detach the screen from the world, session and model.
 */
package app.chat;

import app.deck.AbstractDeck;
import app.deck.Assets;
import app.deck.CardListModel;
import app.deck.ColorLookup;
import app.deck.Palette;

import app.config.GameState;

import app.items.AchievementId;
import app.items.NoteCard;

import app.interpolator.LinearEase;

import app.screens.CardListView;
import app.screens.CardTransmuteDialog;
import app.screens.ChoiceDialog;

import app.ui.RichTextLabel;
import app.ui.TextWidget;

import app.events.ToggleListener;
import app.events.BlockListener;
import app.events.FatigueListener;

import events.ScrollEvent;
import events.TouchEvent;

import game.Rarity;
import game.Unit;
import game.UnitHolder;

import inventory.StashEntry;

import com.badlogic.gdx.graphics.Texture;

import com.valdarix.scenegraph.ui.InteractiveElement;

import building.BuildingScreen;

import ui.transition.ContainerAddTransition;
import ui.transition.PageSlideTransition;

import ui.listeners.DragListener;
import ui.listeners.FloatUpdateListener;
import ui.listeners.TouchListener;

import drag.Dragger;
import gestures.TapHandler;

import animation.FloatTween;

import v4.ListenerList;

import text.Alignment;

import cards.CardDustType;

import java.util.Collection;
import java.util.List;

/**
 * Acts as its own listener for touch, scroll, model and fatigue events, registering itself in the
 * constructor; dispose or unregister detaches it.
 */
public class TradeScreen extends InteractiveElement implements TouchListener, DragListener, BlockListener, ToggleListener, FatigueListener, FloatUpdateListener, TapHandler.TapListener {

    /**
     * Told the current card, which may be null, after every page change and every refresh that
     * does not end in a badge-only update.
     */
    public final PageListeners pageListeners = new PageListeners();

    private final CardListModel model;
    /**
     * Center view sits at x = rounded scrollOffset; leftPage and rightPage sit one card width plus
     * spacing to either side, and the three references rotate on every page move.
     */
    private CardView centerPage;
    private CardView leftPage;
    private boolean disposed;
    /**
     * Cached copy of model.getCount(), re-read only in reload and refreshPages.
     */
    private int pageCount;
    /**
     * Index into the model; reload sets it to -1 when the model is empty.
     */
    private int currentPage;
    private Dragger horizontalDrag;
    private Dragger verticalDrag;
    private TapHandler tapHandler;
    /**
     * Set when a trade dialog is confirmed; while it is non-null, refreshPages does nothing and
     * onTransmute skips acceptOffer, until onTransmuteBatch clears it.
     */
    private UnitHolder<?> pendingCard;
    private CardView rightPage;
    /**
     * Horizontal pixel displacement of the pages: drags add to it, and onUpdate eases it back to 0
     * once the finger lifts.
     */
    private float scrollOffset;
    /**
     * Created only when the model is compact.
     */
    private RarityBars rarityBar;
    /**
     * Checked by onTouch and onDrag; cleared while dialogs or preview animations run, and set
     * again by enableInput.
     */
    private boolean inputEnabled = true;
    /**
     * Lifted copy of the center card's texture, created lazily on vertical drag and removed by
     * clearPreview.
     */
    private CurvedBorder previewCard;
    private final CardBadge offerBadge;
    private CardRarityFrame tradeEffect;
    private final CardBadge wantBadge;
    private final TextWidget emptyLabel;
    /**
     * Tween key for the dismissal animation, so a new vertical drag can cancel a preview that is
     * still springing back.
     */
    private final Object lockKey = new Object();
    /**
     * Card under the finger at press time; a tap acts only if the center card is still this one.
     */
    private Unit lastCard;
    /**
     * View the badges are anchored to in layoutPages, set whenever a badge value is applied.
     */
    private CardView previousCenter;

    public TradeScreen(CardListModel source) {
        model = source;
        // May be out of range here; reload clamps it.
        currentPage = source.getStartIndex();

        this.emptyLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        emptyLabel.setColor(Palette.paletteColor56);
        emptyLabel.setAlignment(Alignment.CENTER);
        emptyLabel.setVisible(false);
        emptyLabel.setX(0);
        emptyLabel.setWidth(preferredWidth());
        emptyLabel.setY(400);
        add(emptyLabel);

        this.leftPage = source.createView();
        // Initial offsets only; layoutPages recomputes all three positions from scrollOffset.
        leftPage.setX(-leftPage.getCardWidth() - source.getSpacing());
        add(leftPage);

        this.centerPage = source.createView();
        add(centerPage);

        this.rightPage = source.createView();
        rightPage.setX(rightPage.getCardWidth() + source.getSpacing());
        add(rightPage);

        this.offerBadge = new CardBadge();
        offerBadge.setY(-12);
        offerBadge.setVisible(false);
        add(offerBadge);

        this.wantBadge = new CardBadge(Palette.paletteColor33);
        wantBadge.setY(-12);
        wantBadge.setVisible(false);
        add(wantBadge);

        // Rarity bars and the fatigue listener exist only in compact mode; unregister removes the
        // listener either way, guarded by a session check.
        if (source.isCompact()) {
            this.rarityBar = new RarityBars();
            rarityBar.setX(-12);
            rarityBar.setY(offerBadge.getY());
            add(rarityBar);

            // Passing false sets the starting values without the animated update used after
            // trades.
            rarityBar.setProgress(Rarity.Common, source.getRarityBonus(Rarity.Common), false);
            rarityBar.setProgress(Rarity.Uncommon, source.getRarityBonus(Rarity.Uncommon), false);
            rarityBar.setProgress(Rarity.Rare, source.getRarityBonus(Rarity.Rare), false);
            rarityBar.setProgress(Rarity.Unique, source.getRarityBonus(Rarity.Unique), false);

            GameState.session.getLocalPlayer().fatigueTracker.listeners.add(this);
        }

        // Hands this screen to the model as stage and layout; unregister sets both back to null.
        source.setStage(this);
        source.setLayout(this);

        // Draggers must exist before the touch listener is added below, since onTouch uses them
        // without null checks.
        initGestures();
        // Binds the views, sets pageCount and shows the first badges before the screen size is
        // set.
        reload();

        setWidth(preferredWidth());
        setHeight(preferredHeight());

        onTouch.add(this);
        onScroll.add(this);

        GameState.world.add(this);
    }

    @Override
    public void onBlock(UnitHolder card, int amount, boolean useCardFrom) {
        if (useCardFrom) {
            reload();
        } else {
            refreshPages(amount);
        }
    }

    /**
     * @return Unit of current page; or null if there is none.
     */
    public Unit currentCard() {
        // Null when the center view is hidden or is not a CachedView.
        CardView card = currentCardSlot();
        if (card == null) {
            return null;
        }
        return card.getCard();
    }

    @Override
    public void transmute() {
        if (pageCount <= 0) {
            return;
        }

        if (Math.round(scrollOffset) != 0 || horizontalDrag.isDragging()) {
            return;
        }

        int cardsInPage = model.getCardLimit(currentPage);
        if (cardsInPage <= 0) {
            return;
        }
        if (!model.isEnabled(currentPage)) {
            return;
        }

        if (!model.isFoilOnly()) {
            return;
        }

        Unit selectedCard = currentCard();
        if (selectedCard == null) {
            return;
        }

        // A press on one card followed by a swipe to another page ends here, so the tap cannot
        // trade a card the user did not press.
        if (selectedCard != lastCard) {
            return;
        }

        // Cards with flavor text get the choice dialog; others disable input and ask for
        // confirmation, and the dialog's secondary click re-enables input.
        if (selectedCard.getFlavorText()) {
            showCardDetails(selectedCard);
        } else {
            disableInput();
            openTradeDialog(selectedCard, cardsInPage);
        }
    }

    @Override
    public void dispose() {
        // unregister runs first and only once thanks to its disposed flag, so a second dispose
        // will not detach listeners twice.
        unregister();
        model.dispose();

        super.dispose();
    }

    @Override
    public void onDrag(ScrollEvent event) {
        if (!inputEnabled) {
            return;
        }
        if (horizontalDrag.isDragging()
                || verticalDrag.isDragging()) {
            return;
        }
        if (event.deltaY > 0) {
            moveNext();
        } else if (event.deltaY < 0) {
            movePrevious();
        }
    }

    @Override
    public void onTransmuteBatch(Rarity rarity, Collection<UnitHolder> acquiredCards, int totalBonus) {
        boolean missingCard = model.indexOfCard(pendingCard) < 0;
        pendingCard = null;

        GameState.profile.play("sounds/trade-single.mp3", null, 0.75f);
        rarityBar.setProgress(rarity, model.getRarityBonus(rarity), true);

        // With no acquired cards or exactly one, input comes back and the pager closes the gap if
        // the traded card vanished; one card also gets acceptOffer.
        if (acquiredCards == null
                || acquiredCards.isEmpty()) {
            enableInput();
            if (missingCard) refreshPages(0);
        } else {
            if (acquiredCards.size() == 1) {
                enableInput();
                if (missingCard) refreshPages(0);
                acceptOffer(acquiredCards.iterator().next(), false);
            } else {
                // The rarity effect uses the leader of the first acquired card only.
                playTradeAnimation(acquiredCards.iterator().next().getLeader().getRarity());
                List<StashEntry> items = BuildingScreen.toStashEntries(acquiredCards);
                boolean selectedAll = allTradable(acquiredCards);

                if (selectedAll) {
                    // When every acquired card is selectable, the pager jumps to the last entry's
                    // card; for example three results land on the page of the third.
                    currentPage = model.indexOfCard(items.get(items.size() - 1).card);
                    reload();
                } else if (missingCard) refreshPages(0);

                GameState.mainStage.kill(offerBadge);
                offerBadge.setVisible(false);

                CardListView overlay = new CardListView(items);
                // The overlay goes in at the rarity bar's child index, which is why this path
                // relies on the compact-mode bar.
                GameState.renderer.push(overlay, new ContainerAddTransition(this, getChildIndex(rarityBar), selectedAll));
            }
        }
    }

    @Override
    public void onPress() {
        lastCard = currentCard();
    }

    @Override
    public void onTouch(TouchEvent event) {
        if (!inputEnabled) {
            return;
        }

        if (!verticalDrag.isDragging()) {
            horizontalDrag.handleTouch(event);
        }
        if (!horizontalDrag.isDragging()) {
            verticalDrag.handleTouch(event);
        }

        tapHandler.handleTouch(event);
    }

    @Override
    public void onUpdate(float deltaTime) {
        if (horizontalDrag.isDragging()) {
            return;
        }

        float dx = -scrollOffset;
        // Stops once the offset rounds to 0, so anything under half a pixel is left as is.
        if (Math.round(dx) != 0) {
            float cappedDeltaTime = deltaTime * 10f;
            if (cappedDeltaTime >= 1f) {
                cappedDeltaTime = 1f;
            }
            scrollOffset += cappedDeltaTime * dx;
            layoutPages();
        }
    }

    @Override
    public void onTransmute(Rarity rarity, UnitHolder card, boolean allCards) {
        GameState.profile.play("sounds/trade-single.mp3", null, 0.75f);
        rarityBar.setProgress(rarity, model.getRarityBonus(rarity), true);

        if (card != null
                && pendingCard == null) {
            acceptOffer(card, allCards);
        }
    }

    @Override
    public void onToggle(UnitHolder card, boolean newState) {
        reload();
    }

    /**
     * Returns early during a pending trade; with a positive count it only redraws the offer badge,
     * otherwise it slides the right neighbour in if shown, else the left, else just re-enables
     * input.
     */
    private void refreshPages(int pretradeCardCount) {
        if (pendingCard != null) {
            return;
        }

        pageCount = model.getCount();

        // Zero hides the want badge before either branch runs.
        updateWantBadge(0);

        if (pretradeCardCount > 0) {
            showWantBadge(pretradeCardCount);
        } else {
            centerPage.setVisible(pageCount > 0);
            if (rightPage.isVisible()) {
                slideLeft();
            } else if (leftPage.isVisible()) {
                slideRight();
            } else {
                enableInput();
            }

            if (pageCount <= 0) {
                showEmptyMessage();
            }

            pageListeners.notifyCard(currentCard());
        }
    }

    /**
     * Returns true for an empty collection.
     */
    private boolean allTradable(Collection<UnitHolder> cards) {
        for (UnitHolder card : cards) {
            if (!model.isSelected(card)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A flick faster than 6 turns the page by its direction (negative goes forward); slower
     * releases turn only past half a slot. For example width 300 and spacing 20 with offset -170
     * gives -0.53 and moves next. If neither case applies, onUpdate springs the page back.
     */
    private void onDragEnd(float velocity) {
        if (Math.abs(velocity) > 6) {
            if (velocity < 0) {
                moveNext();
            } else if (velocity > 0) {
                movePrevious();
            }
        } else {
            float pageDistance = 0.5f;
            float currentDistance = scrollOffset / (centerPage.getCardWidth() + model.getSpacing());
            if (currentDistance < -pageDistance)
                moveNext();
            else if (currentDistance > pageDistance)
                movePrevious();
        }
    }

    /**
     * Input stays off until the commit or dismissal path ends in clearPreview or a dialog choice.
     * An upward flick below -20, or a preview raised past 40 percent of its height (y -180 on
     * height 400 gives -0.45), commits; anything else springs back.
     */
    private void onVerticalDragEnd(float velocity) {
        if (previewCard != null) {
            disableInput();

            float previewDistance = previewCard.getY() / previewCard.getHeight();
            if (velocity < 0 && velocity < -20) {
                showCardPreview();
            } else if (previewDistance < -0.4f) {
                showCardPreview();
            } else {
                dismissPreview();
            }
        }
    }

    /**
     * Adds the drag to scrollOffset, with a rubber-band brake past either end of the list.
     */
    private void onHorizontalDrag(float dx, float dy) {
        if (centerPage != null) {
            // dampen dragging beyond the first or last page
            if ((currentPage >= pageCount - 1) && (scrollOffset < 0) && dy < 0) {
                // Braking factor is (1 + offset / cardWidth) cubed: half a card past the last page
                // gives 0.5^3 = 0.125 of the drag.
                dy *= (1 + scrollOffset / centerPage.getCardWidth()) * (1 + scrollOffset / centerPage.getCardWidth()) * (1 + scrollOffset / centerPage.getCardWidth());
            } else if ((currentPage <= 0) && (scrollOffset > 0) && dy > 0) {
                dy *= (1 - scrollOffset / centerPage.getCardWidth()) * (1 - scrollOffset / centerPage.getCardWidth()) * (1 - scrollOffset / centerPage.getCardWidth());
            }

            scrollOffset += dy;
            layoutPages();
        }
    }

    /**
     * Skips empty lists, disabled pages and NoteCard pages; otherwise lifts a copy of the center
     * card and moves it with the finger.
     */
    private void onVerticalDrag(float dx, float dy) {
        if (pageCount <= 0) {
            return;
        }

        if (!model.isEnabled(currentPage)) {
            return;
        }

        if (centerPage.getCard() instanceof NoteCard) {
            return;
        }

        if (previewCard == null) {
            CachedView image = (CachedView) centerPage;
            if (image != null) {
                Texture imageToClone = image.getTextureActor();
                if (imageToClone != null) {
                    previewCard = new CurvedBorder(imageToClone);
                    previewCard.setWidth(image.getCardWidth());
                    previewCard.setHeight(image.getCardHeight());
                    // Inserted just below offerBadge so the badges stay drawn above the lifted
                    // card.
                    add(previewCard, getChildIndex(offerBadge));

                    // With a single card on the page, the center is hidden so the card itself
                    // seems to lift; with a stack the rest stays visible.
                    if (model.getCardLimit(currentPage) == 1) {
                        centerPage.setVisible(false);
                    }
                }
            }
        }

        if (previewCard != null) {
            // Cancels a running dismissal keyed on lockKey so the finger takes over; alpha is
            // reset when kill returns true.
            if (GameState.mainStage.kill(lockKey)) {
                previewCard.setAlpha(1);
            }
            previewCard.setY(previewCard.getY() + dy);
            // Clamped at 0: the preview can only move up from its resting place.
            if (previewCard.getY() > 0) {
                previewCard.setY(0);
            }
            updatePreviewScale();
        }
    }

    /**
     * Shared end of both commit and dismissal paths; it always re-enables input, even with no
     * preview.
     */
    private void clearPreview() {
        if (previewCard != null) {
            previewCard.removeFromParent();
            previewCard = null;
        }
        enableInput();
    }

    /**
     * The frame is built once and reused, raised to the top child each time, then rotated 45
     * degrees while alpha drops 1 to 0.5 and scale 4 to 1 over 0.5 s; fadeOutEffect then fades it
     * to 0.
     */
    private void playTradeAnimation(Rarity leaderRarity) {
        if (tradeEffect == null) {
            tradeEffect = new CardRarityFrame();

            tradeEffect.setX(preferredWidth() * 0.475f);
            tradeEffect.setY(preferredHeight() * 0.42f);
            add(tradeEffect);
        }

        setChildIndex(tradeEffect, getChildCount() - 1);
        tradeEffect.setRarity(leaderRarity);

        final TradeScreen self = this;
        GameState.mainStage.tween(tradeEffect)
                .setDuration(0.5f)
                .setEasing(LinearEase.INSTANCE)
                .addListener(new FloatTween(tradeEffect.getRotation(), tradeEffect.getRotation() + 45, tradeEffect::setRotation))
                .addListener(new FloatTween(1, 0.5f, tradeEffect::setAlpha))
                .addListener(new FloatTween(4, 1, tradeEffect::setScale))
                .setOnComplete(self::fadeOutEffect);
        GameState.profile.play("sounds/trade-complete.mp3");
    }

    /**
     * Hides the offer badge and fades the empty message in from alpha 0 over 0.5 s.
     */
    private void showEmptyMessage() {
        offerBadge.setVisible(false);

        emptyLabel.setVisible(true);
        emptyLabel.setText(model.getEmptyMessage());
        emptyLabel.setAlpha(0);

        GameState.mainStage.tween(emptyLabel)
                .setDuration(0.5f)
                .addListener(new FloatTween(0, 1, emptyLabel::setAlpha));
    }

    /**
     * Does nothing on the last page. The view leaving the left edge is recycled as the new right
     * view and rebound to currentPage + 1.
     */
    private void moveNext() {
        if (currentPage + 1 >= pageCount) {
            return;
        }

        // onClose must reach the outgoing center before the references rotate.
        resetCurrentPage();

        CardView left = leftPage;
        leftPage = centerPage;
        centerPage = rightPage;
        rightPage = left;

        // Starting from the new center's current x keeps the swap seamless; onUpdate then eases
        // the offset to 0. After a drag to -200 with a 320 slot, the new center starts at 120.
        scrollOffset = centerPage.getX();

        currentPage++;
        // Visibility is set before binding, so the isVisible check below skips neighbours beyond
        // the ends.
        updatePageVisibility();
        refreshAfterMove();
        layoutPages();

        if (rightPage.isVisible()) {
            model.bindView(rightPage, currentPage + 1);
        }
    }

    /**
     * Mirror of moveNext: the view leaving the right edge becomes the new left and is bound to
     * currentPage - 1.
     */
    private void movePrevious() {
        if (currentPage <= 0) {
            return;
        }

        resetCurrentPage();

        CardView right = rightPage;
        rightPage = centerPage;
        centerPage = leftPage;
        leftPage = right;

        scrollOffset = centerPage.getX();

        currentPage--;
        updatePageVisibility();
        refreshAfterMove();
        layoutPages();

        if (leftPage.isVisible()) {
            model.bindView(leftPage, currentPage - 1);
        }
    }

    /**
     * Animates the right view into the center over 0.2 s, re-enabling input at the end;
     * currentPage stays as is, while slideRight decrements it.
     */
    private void slideLeft() {
        final TradeScreen self = this;
        GameState.mainStage.tween(rightPage)
                .setDuration(0.2f)
                .addListener(new FloatTween(rightPage.getX(), centerPage.getX(), rightPage::setX))
                .setOnComplete(self::enableInput);

        // The old center jumps to the right slot and is rebound to currentPage + 1, or hidden on
        // the last page.
        centerPage.setX(rightPage.getX());

        CardView center = centerPage;
        centerPage = rightPage;
        rightPage = center;

        if (currentPage + 1 < pageCount) {
            model.bindView(center, currentPage + 1);
        } else {
            center.setVisible(false);
        }

        showWantBadge(model.getCardLimit(currentPage));
        updateWantBadge(model.getOffsetFor(currentPage));
    }

    private void slideRight() {
        final TradeScreen self = this;
        GameState.mainStage.tween(leftPage)
                .setDuration(0.2f)
                .addListener(new FloatTween(leftPage.getX(), centerPage.getX(), leftPage::setX))
                .setOnComplete(self::enableInput);

        centerPage.setX(leftPage.getX());

        CardView center = centerPage;
        centerPage = leftPage;
        leftPage = center;

        // Index - 2 because currentPage drops by one below: with old page 5, page 4 slides in and
        // the recycled view is bound to 3.
        if (currentPage - 2 >= 0) {
            model.bindView(center, currentPage - 2);
        } else {
            center.setVisible(false);
        }

        // Pre-decrement runs before the badge lookups, so both use the new page.
        showWantBadge(model.getCardLimit(--currentPage));
        updateWantBadge(model.getOffsetFor(currentPage));
    }

    private void showCardPreview() {
        try {
            // Any failure from getCard or the trade path falls back to dismissal, which restores
            // the center card and input.
            showPreview(model.getCard(currentPage));
        } catch (Exception e) {
            dismissPreview();
        }
    }

    private void initGestures() {
        final TradeScreen self = this;
        // Each Dragger gets a move callback and an end callback that receives the release
        // velocity.
        horizontalDrag = new Dragger(Dragger.Axis.X, 24f, self::onHorizontalDrag, self::onDragEnd);
        verticalDrag = new Dragger(Dragger.Axis.Y, 24f, self::onVerticalDrag, self::onVerticalDragEnd);
        tapHandler = new TapHandler(this);
    }

    /**
     * Slides the preview off its top at a constant rate, then removes it; the model is told of the
     * card change whether or not a preview exists.
     */
    private void completeTrade(Unit card) {
        if (previewCard != null) {
            // Duration scales with the distance left: height 400 at y -200 gives 0.4 * 200 / 400 =
            // 0.2 s.
            float t = 0.8f * 0.5f * (previewCard.getHeight() + previewCard.getY()) / previewCard.getHeight();
            final TradeScreen self = this;
            GameState.mainStage.tween(previewCard)
                    .setDuration(t)
                    .setEasing(LinearEase.INSTANCE)
                    .addListener(new FloatTween(previewCard.getY(), -previewCard.getHeight(), previewCard::setY))
                    .setOnUpdate(self::onTradeMoved)
                    .setOnComplete(self::clearPreview);
        }

        model.onCardChanged(card.getClassDef());
    }

    /**
     * Runs a three-step chain: scale 4 to 1 over 0.5 s, a 0.5 s hold in fadeInCard (its tween has
     * no listeners), then fadeOutCard shrinks, fades and disposes the copy.
     */
    private void addCardView(CardView card) {
        CachedView cachedCard = new CachedView(card);
        cachedCard.setPivot(0.5f, 0.5f);
        cachedCard.setX(0.5f * cachedCard.getWidth());
        cachedCard.setY(0.5f * cachedCard.getHeight());
        add(cachedCard);
        cachedCard.renderToBuffer();

        final TradeScreen self = this;
        GameState.mainStage.tween(cachedCard)
                .setDuration(0.5f)
                .addListener(new FloatTween(4, 1, cachedCard::setScale))
                .setOnComplete(() -> self.onCardArrived(cachedCard));
    }

    /**
     * Only the two leader-bearing types get a flying card; any other holder returns without
     * animation.
     */
    private void addPageFor(UnitHolder<?> change) {
        UnitCardView cardView;
        if (change instanceof CardDustType) {
            cardView = new HeroTitleBar();
            cardView.setCard(((CardDustType) change).getLeader());
        } else if (change instanceof AchievementId) {
            cardView = new CardTitle();
            cardView.setCard(((AchievementId) change).getLeader());
        } else {
            return;
        }

        addCardView(cardView);
    }

    /**
     * Counts above threshold fade the badge out (if shown) and back in with the new value over
     * 0.25 s each. Counts at or below fade it to alpha 0, or, when hidden, cancel its tweens and
     * store the value directly.
     */
    private void updateBadge(CardBadge badge, int amount, int threshold, Rarity rarity) {
        if (amount > threshold) {
            if (badge.isVisible()) {
                final TradeScreen self = this;
                GameState.mainStage.tween(badge)
                        .setDuration(0.25f)
                        .addListener(new FloatTween(badge.getAlpha(), 0, badge::setAlpha))
                        .setOnComplete(() -> self.onBadgeFaded(badge, amount, rarity));
            } else {
                fadeInBadge(badge, amount, rarity);
            }
        } else {
            if (badge.isVisible()) {
                GameState.mainStage.tween(badge)
                        .setDuration(0.25f)
                        .addListener(new FloatTween(badge.getAlpha(), 0, badge::setAlpha))
                        .setOnComplete(() -> hideBadge(badge, amount));
            } else {
                GameState.mainStage.kill(badge);
                badge.setAlpha(0);
                badge.setValue(amount);
            }
        }
    }

    /**
     * Immediate version of updateBadge with no tweens.
     */
    private void setBadge(CardBadge badge, int amount, int threshold, Rarity rarity) {
        if (amount > threshold) {
            applyBadge(badge, amount, rarity);
            badge.setAlpha(1);
        } else {
            badge.setValue(amount);
            badge.setAlpha(0);
        }
    }

    /**
     * Only the want badge is recoloured by rarity, with a palette default when rarity is null;
     * applying a value also re-anchors both badges to the current center.
     */
    private void applyBadge(CardBadge badge, int amount, Rarity rarity) {
        badge.setValue(amount);
        if (badge == wantBadge) {
            if (rarity != null) {
                badge.setBackgroundColor(ColorLookup.rarityColor(rarity));
            } else {
                badge.setBackgroundColor(Palette.paletteColor33);
            }
        }
        previousCenter = centerPage;
        layoutPages();
    }

    private void updatePreviewScale() {
        if (previewCard != null) {
            // Shift grows as the preview rises: y at minus one card height gives 0.85.
            previewCard.setShift(-0.85f * previewCard.getY() / centerPage.getCardHeight());
        }
    }

    /**
     * Hidden views are skipped; an out-of-range index from the model hides the view.
     */
    private void updatePage(CardView card, int index) {
        if (card.isVisible()) {
            try {
                model.bindView(card, index);
            } catch (IndexOutOfBoundsException error) {
                card.setVisible(false);
            }
        }
    }

    /**
     * Confirming records the card's class def as pendingCard for onTransmuteBatch; the secondary
     * click only re-enables input.
     */
    private void openTradeDialog(Unit selectedCard, int cardsInPage) {
        CardTransmuteDialog confirmDialog = new CardTransmuteDialog(selectedCard, cardsInPage, (AbstractDeck) model);
        final TradeScreen self = this;
        confirmDialog.setOnConfirm(() -> self.setPendingCard(selectedCard));
        confirmDialog.addSecondaryClick(self::onDialogClosed);
        GameState.renderer.push(confirmDialog, new PageSlideTransition());
    }

    /**
     * Visibility by case: no pages hides all, one page shows only the center, and the first or
     * last page hides the missing neighbour.
     */
    private void updatePageVisibility() {
        if (pageCount == 0) {
            leftPage.setVisible(false);
            centerPage.setVisible(false);
            rightPage.setVisible(false);
        } else if (pageCount == 1) {
            leftPage.setVisible(false);
            centerPage.setVisible(true);
            rightPage.setVisible(false);
        } else if (currentPage == 0) {
            leftPage.setVisible(false);
            centerPage.setVisible(true);
            rightPage.setVisible(true);
        } else if (currentPage == pageCount - 1) {
            leftPage.setVisible(true);
            centerPage.setVisible(true);
            rightPage.setVisible(false);
        } else {
            leftPage.setVisible(true);
            centerPage.setVisible(true);
            rightPage.setVisible(true);
        }
    }

    /**
     * The first choice commits through completeTrade; the second calls dismissPreview, which with
     * no preview just re-enables input.
     */
    private void showCardDetails(Unit selectedCard) {
        ChoiceDialog detailsDialog = BuildingScreen.createTransmuteChoice(selectedCard);
        final TradeScreen self = this;
        detailsDialog.addFirstClickListener(dialog -> self.onDialogTrade(selectedCard, dialog));
        detailsDialog.addSecondClickListener(self::onDialogCancel);
        GameState.renderer.pushDialog(detailsDialog);
    }

    private void updateWantBadge(int amount) {
        // Rarity is looked up only for positive amounts; zero hides the badge with a null rarity.
        updateBadge(wantBadge, amount, 0, amount > 0 ? model.getRarityFor(currentPage) : null);
    }

    /**
     * Keyed on lockKey so onVerticalDrag can cancel it; returns the preview to y 0 over 0.4 s,
     * then shows the center again and clears the preview.
     */
    private void dismissPreview() {
        if (previewCard != null) {
            final TradeScreen self = this;
            GameState.mainStage.tween(lockKey)
                    .setDuration(0.4f)
                    .addListener(new FloatTween(previewCard.getY(), 0, previewCard::setY))
                    .setOnUpdate(self::onCardFadedOutPreview)
                    .setOnComplete(self::restoreCenter);
        } else {
            enableInput();
        }
    }

    private float preferredHeight() {
        return 840;
    }

    private float preferredWidth() {
        return 640;
    }

    private void layoutPages() {
        // Rounded so views land on whole pixels while scrollOffset keeps its fraction.
        float xOffset = Math.round(scrollOffset);

        centerPage.setX(xOffset);
        rightPage.setX(xOffset + rightPage.getCardWidth() + model.getSpacing());
        leftPage.setX(xOffset - leftPage.getCardWidth() - model.getSpacing());

        if (previousCenter != null) {
            offerBadge.setX(previousCenter.getX() + previousCenter.getCardWidth() - offerBadge.getWidth());

            // The offer badge is shown only above 1, so the want badge sits beside it then and
            // takes its corner otherwise.
            if (offerBadge.getValue() > 1) {
                wantBadge.setX(offerBadge.getX() - wantBadge.getWidth());
            } else {
                wantBadge.setX(previousCenter.getX() + previousCenter.getCardWidth() - wantBadge.getWidth());
            }
        }

        if (previewCard != null) {
            previewCard.setX(xOffset);
        }
    }

    /**
     * Returns the view wrapped by the center CachedView, or null when the center is hidden or not
     * cached.
     */
    public CardView currentCardSlot() {
        if (centerPage.isVisible()
                && centerPage instanceof CachedView) {
            return ((CachedView) centerPage).getContent();
        }

        return null;
    }

    /**
     * With pages it hides the empty label, refreshes both badges, opens the center, tells the
     * model of the selection, then notifies listeners.
     */
    private void refreshAfterMove() {
        if (pageCount == 0) {
            showEmptyMessage();
        } else {
            emptyLabel.setVisible(false);

            showWantBadge(model.getCardLimit(currentPage));
            updateWantBadge(model.getOffsetFor(currentPage));

            centerPage.onOpen();
            model.onSelect(currentPage);

            pageListeners.notifyCard(currentCard());
        }
    }

    private void resetCurrentPage() {
        CardView previous = centerPage;
        if (previous != null) {
            previous.onClose();
        }
    }

    private void disableInput() {
        inputEnabled = false;
    }

    /**
     * Final step of the trade effect, fading it from its current alpha to 0.
     */
    private void fadeOutEffect() {
        GameState.mainStage.tween(tradeEffect)
                .setDuration(0.5f)
                .addListener(new FloatTween(tradeEffect.getAlpha(), 0, tradeEffect::setAlpha));
    }

    private void fadeInCard(CachedView cachedCard) {
        final TradeScreen self = this;
        GameState.mainStage.tween(cachedCard)
                .setDuration(0.5f)
                .setOnComplete(() -> self.onCardFadedOut(cachedCard));
    }

    private void fadeInBadge(CardBadge badge, int amount, Rarity rarity) {
        applyBadge(badge, amount, rarity);
        badge.setVisible(true);

        GameState.mainStage.tween(badge)
                .setDuration(0.25f)
                .addListener(new FloatTween(badge.getAlpha(), 1, badge::setAlpha));
    }

    private void fadeOutCard(CachedView cachedCard) {
        GameState.mainStage.tween(cachedCard)
                .setDuration(0.5f)
                .addListener(new FloatTween(1, 0, cachedCard::setAlpha))
                .addListener(new FloatTween(cachedCard.getScaleX(), 0.01f, cachedCard::setScale))
                .setOnComplete(() -> cachedCard.removeAndDispose());
    }

    private void restoreCenter() {
        centerPage.setVisible(true);
        clearPreview();
    }

    private void onCardFadedOutPreview(float t) {
        updatePreviewScale();
    }

    // gets you the current card count
    public int currentCount() {
        // Returns 0 when currentPage is -1, which reload sets for an empty model.
        if (currentPage >= 0) {
            return model.getCardLimit(currentPage);
        }

        return 0;
    }

    protected void showPreview(Unit show) {
        // Flavor-text cards need the choice dialog before trading; others go straight to the
        // trade.
        if (show.getFlavorText()) {
            showCardDetails(show);
        } else {
            completeTrade(show);
        }
    }

    private void onCardFadedOut(CachedView cachedCard) {
        fadeOutCard(cachedCard);
    }

    private void onTradeMoved(float t) {
        updatePreviewScale();
    }

    private void onBadgeFaded(CardBadge badge, int amount, Rarity rarity) {
        fadeInBadge(badge, amount, rarity);
    }

    /**
     * Alpha is already 0 when this runs, so only the stored value changes.
     */
    private static void hideBadge(CardBadge badge, int amount) {
        badge.setValue(amount);
    }

    private void showWantBadge(int amount) {
        // Updates offerBadge with threshold 1, so counts of 0 or 1 keep it hidden.
        updateBadge(offerBadge, amount, 1, null);
    }

    private void resumeInput() {
        enableInput();
    }

    private void onCardArrived(CachedView cachedCard) {
        fadeInCard(cachedCard);
    }

    private void setPendingCard(Unit card) {
        pendingCard = card.getClassDef();
    }

    private void onDialogClosed(InteractiveElement i) {
        resumeInput();
    }

    private void onDialogTrade(Unit selectedCard, InteractiveElement click) {
        completeTrade(selectedCard);
    }

    private void onDialogCancel(InteractiveElement click) {
        dismissPreview();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void acceptOffer(UnitHolder<?> offer, boolean selectedAll) {
        // Selecting all only reloads, with no animation; a single selectable offer moves to its
        // page when found, otherwise a flying card shows it, and the rarity effect plays in both
        // single cases.
        if (selectedAll) {
            if (model.isSelected(offer)) {
                reload();
            }
        } else {
            if (model.isSelected(offer)) {
                int acquiredCard = model.indexOfCard(offer);
                if (acquiredCard >= 0) {
                    currentPage = acquiredCard;
                }
                reload();
            } else {
                addPageFor(offer);
            }
            playTradeAnimation(offer.getLeader().getRarity());
        }
    }


    public void positionOnScreen() {
        setX(15);

        float menuBarHeight = GameState.screen == null ? 0 : GameState.screen.getMenuBarHeight();
        // Centres the screen between the menu bar and the bottom margin, capped at bottom
        // alignment. Scaled height 1000, menu 60 and height 840 give min(60 + 6, 72) = 66.
        setY(Math.min(menuBarHeight + Math.round((GameState.game.getScaledHeight() - 106 - menuBarHeight - getHeight() + 18) * 0.5f), GameState.game.getScaledHeight() - 106 - getHeight() + 18));
    }

    public void reload() {
        // Clamps the page: 5 becomes 2 when three pages remain, and an empty model leaves -1 so
        // every view hides and the empty message shows.
        pageCount = model.getCount();
        if (currentPage >= pageCount) {
            currentPage = pageCount - 1;
        }
        if (currentPage < 0 && pageCount > 0) {
            currentPage = 0;
        }

        updatePageVisibility();
        resetCurrentPage();

        // Hidden neighbours are skipped by updatePage, so -1 or pageCount is never bound.
        updatePage(centerPage, currentPage);
        updatePage(rightPage, currentPage + 1);
        updatePage(leftPage, currentPage - 1);

        refreshAfterMove();
    }

    public void unregister() {
        // The disposed flag makes repeated calls harmless.
        if (!disposed) {
            onTouch.remove(this);
            onScroll.remove(this);
            GameState.world.remove(this);

            if (GameState.session != null) {
                GameState.session.getLocalPlayer().fatigueTracker.listeners.remove(this);
            }

            pageListeners.clear();
            model.setStage(null);
            model.setLayout(null);

            disposed = true;
        }
    }

    public void refreshBadges() {
        // Immediate badge refresh with the same thresholds as the animated path: offer above 1,
        // want above 0.
        setBadge(offerBadge, model.getCardLimit(currentPage), 1, null);
        setBadge(wantBadge, model.getOffsetFor(currentPage), 0, model.getRarityFor(currentPage));
    }

    public interface PageListener {

        void onCardChanged(Unit unit);
    }

    /**
     * Forwards each page change to every registered PageListener in turn.
     */
    public static class PageListeners extends ListenerList<PageListener> {

        public void notifyCard(Unit card) {
            for (PageListener listener : this) {
                listener.onCardChanged(card);
            }
        }
    }
}
