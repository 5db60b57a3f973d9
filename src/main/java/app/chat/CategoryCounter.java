/*
 * Shows a count badge and a value badge for one kind of unit, reading both from the session's stat
 * cache. It registers as a listener with the stash tracker for its kind and with the cache entry.
 * Every toggle or change notification recomputes both badges and lays out the group again, and
 * dispose unregisters from both.
 */
package app.chat;

import app.deck.Palette;
import app.deck.ColorLookup;
import app.events.ToggleListener;
import stats.StatCache;
import app.config.GameState;
import app.ui.Group;
import color.ColorUtils;
import game.Kind;
import game.Rarity;
import game.UnitHolder;
import inventory.Stashable;

/**
 * Counter for a specific category (e.g. towers).
 */
public class CategoryCounter extends Group implements ToggleListener, StatCache.Listener {
    private final Kind category;
    private final CardBadge countLabel = new CardBadge(Palette.countColor);
    private final CardBadge costLabel = new CardBadge(ColorUtils.white);
    /**
     * Initialised before the constructor body runs, so resolveStash and refresh can use it.
     */
    private final StatCache tracker = GameState.session.getStatCache();
    private final Stashable stash;

    public CategoryCounter(Kind category) {
        this.category = category;
        this.stash = resolveStash(category);

        stash.getTracker().listeners.add(this);
        tracker.get(category).listeners.add(this);

        add(countLabel);
        add(costLabel);

        refresh();
    }

    private Stashable resolveStash(Kind category) {
        switch (category) {
            case Item:
                return GameState.session.getBuffs();
            case Potion:
                return GameState.session.getActions();
            case Tower:
                return GameState.session.getAbilities();
            default:
                // this.category is already assigned when the constructor calls here, so the
                // message names the unsupported kind; such kinds fail construction before any
                // listener is registered.
                throw new IllegalStateException("Unsupported category " + this.category);
        }
    }

    private void updateCount() {
        int count = tracker.get(category).getCount();
        countLabel.setValue(count);
        countLabel.setVisible(count > 0);
    }

    private void updateValue() {
        int value = tracker.get(category).getValue();
        costLabel.setValue(value);
        costLabel.setVisible(value > 0);

        if (value > 0) {
            // default color is white - override it with rarity color
            Rarity rarity = tracker.get(category).getRarity();
            costLabel.setBackgroundColor(ColorLookup.rarityColor(rarity));
        }
    }

    private void refresh() {
        updateCount();
        updateValue();

        // When both badges are visible, the value badge goes right of the count, so a count 40
        // wide and a value 30 wide give a group 70 wide. With only one visible, the group takes
        // that badge's size; with neither visible, it takes the value badge's size.
        if (countLabel.isVisible() && costLabel.isVisible()) {
            costLabel.setX(countLabel.getWidth());
            setSize(countLabel.getWidth() + costLabel.getWidth(), countLabel.getHeight());
        } else if (countLabel.isVisible()) {
            countLabel.setX(0);
            setSize(countLabel);
        } else {
            costLabel.setX(0);
            setSize(costLabel);
        }
    }

    @Override
    public void dispose() {
        stash.getTracker().listeners.remove(this);
        tracker.get(category).listeners.remove(this);
        super.dispose();
    }

    @Override
    public void onToggle(UnitHolder holder, boolean isSelected) {
        refresh();
    }

    @Override
    public void onChanged(UnitHolder holder) {
        refresh();
    }
}
