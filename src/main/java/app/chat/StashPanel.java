/*
 * Shows the Adventurer's getStrength as a centred count above an ItemGrid of its inventory slots,
 * and redraws the count on each measure event from the speed listener list. dispose unregisters
 * first, then disposes the grid, which removes its own listeners.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.events.MeasureListener;
import app.model.Actor;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import color.ColorUtils;
import creeps.IsoActor;
import text.Alignment;

public class StashPanel extends IsoActor implements MeasureListener {
    private final Adventurer game;
    private final ItemGrid itemGrid;
    private final TextWidget countLabel;

    public StashPanel(Adventurer game) {
        this.game = game;

        countLabel = new RichTextLabel(GameState.assets.load(Assets.overlayFont));
        countLabel.setAlignment(Alignment.CENTER);
        countLabel.setColor(ColorUtils.white);
        countLabel.setScale(0.75f);
        countLabel.setY(-60f);
        add(countLabel);

        itemGrid = new ItemGrid(game);
        // Places the grid one unit above the scaled bottom of the count text. With y at -60, scale
        // 0.75 and a text height of 40, y = -60 + 30 - 1 = -31.
        itemGrid.setY(countLabel.getY() + countLabel.getScaleY() * countLabel.getTextHeight() - 1f);
        add(itemGrid);

        updateCount();

        game.speedListeners.listeners.add(this);
    }

    @Override
    public void dispose() {
        game.speedListeners.listeners.remove(this);
        itemGrid.dispose();
        super.dispose();
    }

    private void updateCount() {
        countLabel.setText("" + game.getStrength());
    }

    @Override
    public void onMeasure(Actor actor, int i, int j) {
        updateCount();
    }
}
