/*
 * A slot tile shows a unit's slot frame, icon, rarity star and two count badges, reacts to
 * touches, and starts transmutation flows. Subclasses supply the icon and the tap action.
 * buildLayout must run before updateCounts, onTouch or transmute, because it creates the badges
 * and the tap handler. When a transmutation is confirmed, the slot registers with the local
 * player's fatigue tracker. A later transmute callback unregisters it, plays a sound and slides in
 * a list of the resulting cards.
 */
package app.chat;

import building.BuildingScreen;

import color.ColorUtils;

import com.valdarix.scenegraph.ui.InteractiveElement;

import app.config.GameState;

import app.deck.AbstractDeck;
import app.deck.Assets;
import app.deck.ColorLookup;
import app.deck.Palette;
import app.deck.RarityStyles;

import events.TouchEvent;
import events.TouchPhase;

import game.Rarity;
import game.Unit;
import game.UnitHolder;

import inventory.StashEntry;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.listeners.TouchListener;

import app.screens.CardListView;
import app.screens.CardTransmuteDialog;
import app.screens.ChoiceDialog;
import app.screens.GameScene;

import app.session.GameSession;

import gestures.TapHandler;

import app.events.FatigueListener;

import ui.transition.PageSlideTransition;
import ui.transition.TradeCompleteTransition;

import app.ui.TextureImage;
import app.ui.Group;

public abstract class TradeSlot<C extends Unit> extends InteractiveElement implements TouchListener, TapHandler.TapListener, FatigueListener {
    /**
     * Grey tint put on the slot frame while a finger is down; white restores it.
     */
    private static final int pressedTint = ColorUtils.parseColor("#666");

    protected final C source;
    protected final AbstractDeck<?> owner;

    private final TextureImage slotImage;
    private CardBadge quantityLabel;
    private CardBadge secondaryLabel;
    private TapHandler touchHandler;
    /**
     * Position at touch begin, compared with the end position to tell a tap from a drag.
     */
    private float pressX, pressY;
    /**
     * Only stored and returned here; set from outside through setIndex.
     */
    private int index;

    protected TradeSlot(C source, AbstractDeck<?> owner) {
        this.source = source;
        this.owner = owner;

        slotImage = new TextureImage(GameState.assets.load(Assets.hudTheme).find("tower-inventory-item-slot"));
        add(slotImage);

        // The element takes the frame's size, so badge and star positions are measured against the
        // frame.
        setSize(slotImage);

        onTouch.add(this);
    }

    /**
     * First-click listener of the choice dialog: it registers for the result callbacks, then tells
     * the owning deck that this unit's class changed.
     */
    private void onConfirm(InteractiveElement element) {
        subscribe();
        TradeSlot.this.owner.onCardChanged(TradeSlot.this.source.getClassDef());
    }

    private void subscribe() {
        GameSession session = GameState.session;
        if (session != null) {
            session.getLocalPlayer().fatigueTracker.listeners.add(this);
        }
    }

    /**
     * updateCounts passes hideBelow 1 for the quantity badge, so a single copy shows no badge, and
     * 0 for the secondary badge, so any nonzero count shows.
     */
    private void updateLabel(int count, int hideBelow, CardBadge quantityLabel, Rarity rarity) {
        // Counts at or below hideBelow hide the badge; its value still follows the count.
        if (count <= hideBelow) {
            quantityLabel.setVisible(false);
            quantityLabel.setValue(count);
        } else {
            quantityLabel.setVisible(true);
            quantityLabel.setValue(count);
            // Only the secondary badge is tinted by rarity
            if (quantityLabel == secondaryLabel) {
                if (rarity != null) {
                    quantityLabel.setBackgroundColor(ColorLookup.rarityColor(rarity));
                } else {
                    quantityLabel.setBackgroundColor(Palette.paletteColor33);
                }
            }
        }
    }

    @Override
    public void transmute() {
        if (source.getIconName()) {
            if (source.getFlavorText()) {
                ChoiceDialog dialog = BuildingScreen.createTransmuteChoice(source);
                dialog.addFirstClickListener(this::onConfirm);
                GameState.renderer.pushDialog(dialog);
            } else {
                // With the quantity badge visible at 3, the dialog may take up to 3; with it
                // hidden, the limit is 1.
                int limit = Math.max(1, quantityLabel.isVisible() ? quantityLabel.getValue() : 1);
                CardTransmuteDialog dialog = new CardTransmuteDialog(source, limit, owner);
                // Registering only on confirm means cancelling the dialog leaves no listener
                // behind.
                dialog.setOnConfirm(this::subscribe);
                GameState.renderer.push(dialog, new PageSlideTransition());
            }
        } else {
            // Fallback for sources that fail the first check: a plain message naming the unit's
            // class.
            ChoiceDialog dialog = new ChoiceDialog("Not possible", GameState.input.nameOf(source.getClassDef()) + " cannot be transmuted.");
            GameState.renderer.pushDialog(dialog);
        }
    }

    protected void buildLayout() {
        Group overlay = createOverlay();
        if (overlay != null) {
            // Inserted at the front of the children, ahead of the frame added in the constructor.
            addFirst(overlay);
        }

        TextureImage icon = createSlotImage();
        layoutIcon(icon);
        add(icon);

        quantityLabel = new CardBadge();
        quantityLabel.setY(-12f);
        quantityLabel.setVisible(false);
        quantityLabel.setScale(0.9f);
        add(quantityLabel);

        secondaryLabel = new CardBadge(Palette.paletteColor33);
        secondaryLabel.setY(-12f);
        secondaryLabel.setVisible(false);
        secondaryLabel.setScale(0.9f);
        add(secondaryLabel);

        Group starImage = new TextureImage(RarityStyles.rarityStyle(source.getRarity()));
        starImage.setScale(0.9f);
        // The star is centred on the frame by its scaled width; for example, a frame 176 wide and
        // a star 40 wide at 0.9 give x = (176 - 36) * 0.5 = 70.
        starImage.setX(Math.round((slotImage.getWidth() - starImage.getScaleX()*starImage.getWidth()) * 0.5f));
        starImage.setY(Math.round(slotImage.getHeight() - 0.5f*80f + starImage.getScaleY() * RarityStyles.rarityGlowOffset(source.getRarity())));
        add(starImage);

        // Created last; onTouch dereferences it, so touches before buildLayout would fail.
        touchHandler = new TapHandler(this);
    }

    protected void layoutIcon(TextureImage icon) {
        icon.setX(16f);
        icon.setY(14f);
        icon.setWidth(144f);
        icon.setHeight(144f);
    }

    public void updateCounts(int quantity, int forgedQuantity, Rarity rarity) {
        updateLabel(quantity, 1, quantityLabel, null);
        updateLabel(forgedQuantity, 0, secondaryLabel, rarity);

        // The quantity badge's right edge lines up with the frame's right edge.
        quantityLabel.setX(slotImage.getX() + slotImage.getWidth() - quantityLabel.getWidth() * quantityLabel.getScaleX());
        // The secondary badge sits just left of the quantity badge when that value exceeds 1,
        // otherwise it takes the quantity badge's place.
        if (quantityLabel.getValue() > 1) {
            secondaryLabel.setX(quantityLabel.getX() - secondaryLabel.getWidth() * secondaryLabel.getScaleX());
        } else {
            // For example, quantity 1 and forged 2: the quantity badge is hidden with value 1, so
            // the secondary badge moves into its spot.
            secondaryLabel.setX(quantityLabel.getX());
        }
    }

    @Override
    public void dispose() {
        GameSession session = GameState.session;
        if (session != null) {
            // Drops the tracker's reference to this slot before the element is torn down.
            session.getLocalPlayer().fatigueTracker.listeners.remove(this);
        }

        super.dispose();
    }

    @Override
    public void onTransmuteBatch(Rarity rarity, Collection<UnitHolder> entries, int tickets) {
        GameSession session = GameState.session;
        if (session != null) {
            // Unregistering first means one confirmation yields one result display.
            session.getLocalPlayer().fatigueTracker.listeners.remove(this);
        }
        GameState.profile.play("sounds/trade-single.mp3", null, 0.75f);
        if (entries != null && !entries.isEmpty()) {
            UnitHolder item = entries.iterator().next();
            if (item == null) return; // Sanity check
            List<StashEntry> items = BuildingScreen.toStashEntries(entries);
            CardListView view = new CardListView(items);
            view.setScale(0.9f);
            // The list is centred horizontally on a width of 621 after scaling; at 0.9 this gives
            // 0.1 * 0.5 * 621 + 15 = 46.05.
            view.setX((1f - view.getScaleX()) * 0.5f * 621f + 15f);

            GameScene scene = GameState.screen;
            // Example: height 1280, menu bar 100 and scale 0.9 make the list 756 tall. The centred
            // y is 100 + round(336 * 0.5) = 268, and the cap is 436, so y is 268.
            float topOffset;
            if (scene == null) {
                topOffset = 0f;
            } else {
                topOffset = scene.getMenuBarHeight();
            }
            // Centre the list below the top offset, but never lower than its bottom limit
            view.setY(Math.min(topOffset + Math.round((GameState.game.getScaledHeight() - 106f - topOffset - view.getScaleY() * 840f + 18f) * 0.5f),
                    GameState.game.getScaledHeight() - 106f - view.getScaleY() * 840f + 18f));

            // The transition is styled by the rarity of the first entry's leader.
            GameState.renderer.push(view, new TradeCompleteTransition(item.getLeader().getRarity()));
        }
    }

    @Override
    public void onTouch(TouchEvent event) {
        // The tap handler sees every event before the tint and tap logic below.
        touchHandler.handleTouch(event);

        TouchPhase phase = event.phase;
        if (phase == TouchPhase.Begin) {
            slotImage.setColor(pressedTint);
            pressX = event.x;
            pressY = event.y;
        } else if (phase == TouchPhase.End) {
            slotImage.setColor(ColorUtils.white);
            float deltaX = Math.abs(pressX - event.x);
            float deltaY = Math.abs(pressY - event.y);
            // A press from (100,100) to (110,115) counts as a tap; one ending at (120,100) does
            // not.
            if (deltaX < 16f && deltaY < 16f) {
                onTap(source);
            }
        } else if (phase == TouchPhase.Lost) {
            // A lost touch only restores the tint and never fires onTap.
            slotImage.setColor(ColorUtils.white);
        }
    }

    public UnitHolder<?> getItem() {
        return source.getClassDef();
    }

    public int getIndex() {
        return index;
    }

    /**
     * Called from onTouch when a press ends within 16 units of where it began.
     */
    protected abstract void onTap(C source);

    protected abstract TextureImage createSlotImage();

    /**
     * By default there is no overlay, so buildLayout adds nothing behind the frame.
     */
    protected Group createOverlay() {
        return null;
    }

    @Override
    public void onTransmute(Rarity rarity, UnitHolder item, boolean busy) {
        // Wraps the single item as a one-element batch with one ticket, so both callbacks share
        // the same handling.
        onTransmuteBatch(rarity, Collections.singletonList(item), 1);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
