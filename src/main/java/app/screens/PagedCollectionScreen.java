/*
 * Displays the controller's cards in a horizontally paged grid of 3 columns by 4 rows, kept in
 * step with toggle, block and transmute callbacks. Touches on the ScrollArea go to a Dragger. Its
 * drag deltas move scrollOffset, and its release velocity picks a page. onUpdate then eases
 * scrollOffset back to zero, and the grid's x is set only from pageIndex and that offset.
 * Subclasses supply the card views, the optional confirm button, the starting page and a showPage
 * hook. The constructor registers with the controller, onAttach builds the cards and joins
 * GameState.world, and closeDialog undoes those registrations before popping.
 */
package app.screens;

import app.chat.BackgroundPanel;
import app.chat.RarityBars;
import app.chat.TradeSlot;
import app.config.GameState;
import app.deck.AbstractDeck;
import app.events.BlockListener;
import app.events.FatigueListener;
import app.events.ToggleListener;
import app.geom.Rectangle;
import app.session.GameSession;
import app.ui.Group;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.InteractiveElement;

import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;

import game.Rarity;
import game.Unit;
import game.UnitHolder;

import screens.Screen;

import ui.listeners.DragListener;
import ui.listeners.FloatUpdateListener;
import ui.listeners.TouchListener;
import drag.Dragger;
import ui.transition.Transition;

import widgets.TextButton;

import java.util.Collection;

public abstract class PagedCollectionScreen<Controller extends AbstractDeck<C>, C extends Unit> extends Screen implements ToggleListener, BlockListener, FatigueListener, FloatUpdateListener {
    private Dragger dragScroller;
    /**
     * Displacement from the current page's resting position: 0 at rest, negative when dragged
     * toward the next page.
     */
    private float scrollOffset;
    private int pageIndex;
    private final int columnCount = 3;
    private final int rowCount = 4;
    /**
     * Twelve cards per page; a card's page, row and column all come from its index alone.
     */
    private final int pageSize = columnCount * rowCount;
    protected final Controller controller;
    private final BackgroundPanel gridLayer;
    private final Group cardGrid;
    private final PagedCollectionScreen<Controller, C>.ScrollArea scrollArea;
    private final Button primaryButton;
    private final Button cancelButton;
    private RarityBars rarityLegend;

    public PagedCollectionScreen(Controller controller) {
        this.controller = controller;
        gridLayer = new BackgroundPanel();
        add(gridLayer);

        cardGrid = new Group();
        add(cardGrid);

        scrollArea = new ScrollArea();
        add(scrollArea);

        if (hasConfirmAction()) {
            primaryButton = new Button(new TextButton("card-action-2"));
            primaryButton.setText(getConfirmText());
            primaryButton.onClick.add(this::onConfirm);
            add(primaryButton);

            cancelButton = new Button(new TextButton("card-action-2"));
            cancelButton.setText("Cancel");
            cancelButton.onClick.add(e -> closeDialog());
            add(cancelButton);
        } else {
            primaryButton = null;

            cancelButton = new Button(new TextButton("card-action-1"));
            cancelButton.setText("Done");
            cancelButton.onClick.add(e -> closeDialog());
            add(cancelButton);
        }

        // A compact controller gets a rarity legend and a subscription to the local player's
        // fatigue tracker, which unregisterListeners removes again.
        if (controller.isCompact()) {
            rarityLegend = new RarityBars();
            add(rarityLegend);
            rarityLegend.setProgress(Rarity.Common, controller.getRarityBonus(Rarity.Common), false);
            rarityLegend.setProgress(Rarity.Uncommon, controller.getRarityBonus(Rarity.Uncommon), false);
            rarityLegend.setProgress(Rarity.Rare, controller.getRarityBonus(Rarity.Rare), false);
            rarityLegend.setProgress(Rarity.Unique, controller.getRarityBonus(Rarity.Unique), false);

            GameState.session.getLocalPlayer().fatigueTracker.listeners.add(this);
        }

        controller.setLayout(this);
        controller.setStage(this);

        initScroller();
    }

    private void addCard(int index, C item) {
        TradeSlot<C> icon = createCardView(item);
        icon.setIndex(index);
        layoutCard(icon);
        updateCard(icon);
        cardGrid.add(icon);
    }

    private int pageCount() {
        int count = cardGrid.getChildCount();
        // Rounds up: 12 cards give 1 page, 13 give 2, and no cards give 0.
        int pages = count / pageSize;
        if (count % pageSize == 0) {
            return pages;
        }
        return pages + 1;
    }

    private void onCardVisible(TradeSlot tradeSlot) {
        // Only cards on the current page are passed to controller.removeItem.
        int page = tradeSlot.getIndex() / pageSize;
        if (page == pageIndex) {
            controller.removeItem(tradeSlot.getItem());
        }
    }

    private void compactAfterRemoval(TradeSlot removedItem, TradeSlot discardPaperIcon) {
        // Keeps indices contiguous after a removal: with index 5 removed, the card at 6 becomes 5
        // and is laid out again.
        if (discardPaperIcon.getIndex() > removedItem.getIndex()) {
            discardPaperIcon.setIndex(discardPaperIcon.getIndex() - 1);
            layoutCard(discardPaperIcon);
        }
    }

    private void layoutCard(TradeSlot<C> icon) {
        int index = icon.getIndex();

        int column = index % columnCount;
        int row = (index / columnCount) % rowCount;
        int page = index / pageSize;

        // Index 14 gives column 2, row 0 and page 1, so x is one grid width plus 40 plus two card
        // widths and gaps, and y is 30.
        icon.setX(page * gridLayer.getWidth() + 40 + column * (icon.getWidth() + 10));
        icon.setY(row * (icon.getHeight() + 10) + 30);
    }

    private void unregisterListeners() {
        GameSession session = GameState.session;
        if (session != null) {
            session.getLocalPlayer().fatigueTracker.listeners.remove(this);
        }

        // Undoes the setLayout and setStage calls from the constructor and the world.add from
        // onAttach.
        controller.setLayout(null);
        controller.setStage(null);
        GameState.world.remove(this);
    }

    private void snapToPage(float velocity) {
        // A release faster than 6 turns the page by direction alone: negative velocity goes
        // forward, positive goes back.
        if (Math.abs(velocity) > 6) {
            if (velocity < 0) {
                nextPage();
            } else if (velocity > 0) {
                previousPage();
            }
            return;
        }
        // Otherwise the page changes only past half a width. For example, offset -350 on a
        // 600-wide grid is -0.58, which goes to the next page.
        float multiple = scrollOffset / gridLayer.getWidth();
        if (multiple < -0.5f) {
            nextPage();
            return;
        }
        if (multiple > 0.5f) {
            previousPage();
        }
    }

    private void onDrag(float x, float y) {
        if (cardGrid.getChildCount() <= 0) {
            return;
        }

        // Dampen dragging beyond the first or last page
        if (pageIndex >= pageCount() - 1 && scrollOffset < 0 && y < 0) {
            float v = 1 + (scrollOffset / gridLayer.getWidth());
            y *= (v * v * v);
        } else if (pageIndex <= 0 && scrollOffset > 0 && y > 0) {
            float v = 1 - (scrollOffset / gridLayer.getWidth());
            y *= (v * v * v);
        }
        scrollOffset += y;
        applyScrollOffset();
    }

    private void rebuildCards() {
        // Takes the same lock as onToggle and onBlock, so those callbacks wait until the grid is
        // fully rebuilt.
        synchronized (GameState.analytics.self()) {
            cardGrid.removeAll();
            for (int i = 0; i < controller.getCount(); i++) {
                addCard(i, controller.getCard(i));
            }
        }
    }

    private void nextPage() {
        if (pageIndex + 1 >= pageCount()) {
            return;
        }

        pageIndex++;
        showPage(pageIndex);
        // Adding a width while advancing the page leaves cardGrid's x unchanged. For example, page
        // 0 at offset -350 becomes page 1 at 250, still x -350, and onUpdate then eases the 250 to
        // 0.
        scrollOffset += gridLayer.getWidth();
        applyScrollOffset();
        refreshVisibleCards();
    }

    private void previousPage() {
        if (pageIndex <= 0) {
            return;
        }

        pageIndex--;
        showPage(pageIndex);
        // The mirror of nextPage: subtracting a width keeps the grid where it is on screen.
        scrollOffset -= gridLayer.getWidth();
        applyScrollOffset();
        refreshVisibleCards();
    }

    private void updateCard(TradeSlot<C> icon) {
        icon.updateCounts(controller.getCardLimit(icon.getIndex()), controller.getOffsetFor(icon.getIndex()), controller.getRarityFor(icon.getIndex()));
    }

    @Override
    public void onAttach() {
        super.onAttach();

        rebuildCards();
        GameState.world.add(this);
        refreshVisibleCards();

        // Clamps the subclass's start page to the existing pages; with no cards, pageCount() - 1
        // is -1 and the max gives 0.
        pageIndex = Math.max(0, Math.min(pageCount() - 1, getInitialPage()));
        applyScrollOffset();
    }

    @Override
    public void onResize(int w, int h) {
        // Clips drawing to the screen, so the grid's other pages laid out to the side stay hidden.
        setClipRect(new Rectangle(0, 0, w, h));

        float menuBarHeight = 0;
        GameScene scene = GameState.screen;
        if (scene != null) {
            menuBarHeight = scene.getMenuBarHeight();
        }
        gridLayer.resizeBackground(w, h);

        if (primaryButton != null) {
            primaryButton.setX(20);
            primaryButton.setY(h - 106);

            // With a confirm button the two buttons share a row, and Cancel starts about halfway
            // across the grid.
            cancelButton.setX(Math.round((gridLayer.getWidth() + 18) * 0.5f));
            cancelButton.setY(primaryButton.getY());
        } else {
            cancelButton.setX(20);
            cancelButton.setY(h - 106);
        }

        scrollArea.setY(menuBarHeight);
        scrollArea.setWidth(w);
        // The touch area covers everything from the menu bar down to the buttons, so drags
        // anywhere there page the grid.
        scrollArea.setHeight(cancelButton.getY() - menuBarHeight);

        float buttonTop = h - 106;
        // Centres a block 822 high between the menu bar and the buttons. The min only applies when
        // the gap is shorter than that, and then it aligns the block's bottom with buttonTop. For
        // example, h 1200 with a 60-high bar gives offsetY 166 against a limit of 272, so 166.
        float offsetY = menuBarHeight + Math.round((buttonTop - menuBarHeight - 840 + 18) * 0.5f);
        cardGrid.setY(Math.min(offsetY, buttonTop - 840 + 18));

        if (rarityLegend != null) {
            rarityLegend.setX(2);
            rarityLegend.setY(cardGrid.getY() - 12);
        }
    }

    @Override
    public void onTransmute(Rarity rarity, UnitHolder item, boolean isDrag) {
        rarityLegend.setProgress(rarity, controller.getRarityBonus(rarity), true);
        // Only a non-drag transmute of a selected item removes that item and rebuilds the grid.
        if (item != null && !isDrag) {
            if (controller.isSelected(item)) {
                controller.removeItem(item);
                rebuildCards();
            }
        }
    }

    @Override
    public void onToggle(UnitHolder card, boolean selected) {
        synchronized (GameState.analytics.self()) {
            TradeSlot<C> inventoryIcon = findCard(card);
            if (inventoryIcon != null) {
                updateCard(inventoryIcon);
            } else {
                // A card that is not yet shown is appended after the last slot, built from the
                // holder's leader cast to C.
                addCard(cardGrid.getChildCount(), (C) card.getLeader());
            }
        }
    }

    protected void closeDialog() {
        unregisterListeners();
        GameState.renderer.popScreen(this);
    }

    @Override
    public void onBlock(UnitHolder unit, int quantity, boolean isBlocking) {
        synchronized (GameState.analytics.self()) {
            TradeSlot<C> tradeSlot = findCard(unit);
            if (tradeSlot != null) {
                // A quantity of zero or less removes the slot, renumbers the later ones, then
                // steps back while the page is past the end. For example, going from 13 cards to
                // 12 leaves one page, so page 1 returns to page 0.
                if (quantity <= 0) {
                    tradeSlot.removeFromParent();
                    cardGrid.visitAllDirectChildren(TradeSlot.class, icon -> compactAfterRemoval(tradeSlot, icon));
                    while (pageIndex > 0 && pageIndex >= pageCount()) {
                        previousPage();
                    }
                } else {
                    updateCard(tradeSlot);
                }
            }
        }
    }

    @Override
    public void dispose() {
        // The controller is disposed before the screen's own teardown runs.
        controller.dispose();

        super.dispose();
    }

    @Override
    public void onTransmuteBatch(Rarity item, Collection<UnitHolder> instances, int count) {
        rarityLegend.setProgress(item, controller.getRarityBonus(item), true);
        boolean dirty = false;
        if (instances != null) {
            // Removes every selected instance but rebuilds only once, and only if something was
            // removed.
            for (UnitHolder instance : instances) {
                if (controller.isSelected(instance)) {
                    controller.removeItem(instance);
                    dirty = true;
                }
            }
        }
        if (dirty) {
            rebuildCards();
        }
    }

    @Override
    public void onUpdate(float delta) {
        // While dragging, the user's offset is left alone. Otherwise each update removes a
        // fraction min(delta*10, 1) of it: delta 0.016 takes 16%, turning 250 into 210. Easing
        // stops once the offset rounds to 0.
        if (!dragScroller.isDragging()) {
            float rest = -scrollOffset;
            int roundedRest = Math.round(rest);
            if (roundedRest != 0) {
                float velocity = delta * 10;
                if (velocity >= 1.0f) {
                    velocity = 1.0f;
                }
                scrollOffset += velocity * rest;
                applyScrollOffset();
            }
        }
    }

    private void initScroller() {
        // The Dragger works on the X axis, reporting movement to onDrag and a velocity to
        // snapToPage.
        dragScroller = new Dragger(Dragger.Axis.X, 24, this::onDrag, this::snapToPage);
    }

    private TradeSlot<C> findCard(UnitHolder<?> card) {
        return cardGrid.findDirectChild(TradeSlot.class, i -> matchesCard(card, i));
    }

    private static boolean matchesCard(UnitHolder unit, TradeSlot i) {
        // Matches by reference, not by equals.
        return i.getItem() == unit;
    }

    private void refreshVisibleCards() {
        cardGrid.visitAllDirectChildren(TradeSlot.class, this::onCardVisible);
    }

    private void applyScrollOffset() {
        // For example, grid width 600, page 2 and offset -100 put the grid at x -1300.
        cardGrid.setX(scrollOffset - pageIndex * gridLayer.getWidth());
    }

    @Override
    public void onTransitionIn(Transition transition) {
        super.onTransitionIn(transition);
    }

    protected abstract TradeSlot<C> createCardView(C card);
    protected abstract String getConfirmText();
    protected abstract int getInitialPage();
    protected abstract boolean hasConfirmAction();
    protected abstract void onConfirm(InteractiveElement interactiveElement);
    protected abstract void showPage(int pageIndex);

    private class ScrollArea extends InteractiveElement implements TouchListener, DragListener {
        private final TouchEvent lastTouch = new TouchEvent();

        public ScrollArea() {
            onTouch.add(this);
            onScroll.add(this);
        }

        private void updateTouch(TouchEvent e) {
            // updateTouch runs from both hitTest and onTouch, so an event equal to the last one
            // forwarded is skipped instead of reaching the dragger twice.
            if (!e.equals(lastTouch)) {
                dragScroller.handleTouch(e);
                e.copyTo(lastTouch);
            }
        }

        @Override
        public void dispose() {
            onTouch.remove(this);
            onScroll.remove(this);
            super.dispose();
        }

        @Override
        public void onDrag(ScrollEvent e) {
            if (dragScroller.isDragging()) {
                return;
            }
            // Each scroll event turns one page: positive deltaY goes forward, negative goes back.
            if (e.deltaY > 0) {
                nextPage();
            } else if (e.deltaY < 0) {
                previousPage();
            }
        }

        @Override
        protected boolean hitTest(TouchEvent e) {
            if (super.hitTest(e)) {
                // Hover is claimed without reaching the dragger. Other phases are forwarded, and
                // the area claims the touch only while a drag is in progress.
                if (e.phase == TouchPhase.Hover) {
                    return true;
                }
                updateTouch(e);

                return dragScroller.isDragging();
            }
            return false;
        }

        @Override
        public void onTouch(TouchEvent e) {
            updateTouch(e);
        }
    }
}
