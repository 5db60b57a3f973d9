package app.tutorial;

import app.config.GameState;
import creeps.UnitView;
import com.badlogic.gdx.math.Vector2;

public class HighlightPointer implements TutorialListener {
    private float offsetX;
    private float offsetY;
    private final UnitView target;

    /**
     * Constructing a pointer scrolls the board so the target tile is in view, and closes any open
     * tile menu, as the pointer starts on the tile itself.
     */
    public HighlightPointer(int tileX, int tileY) {
        GameState.screen.clearSelection();
        target = GameState.screen.getBoard().pickUnitAt(tileX, tileY);
        GameState.screen.scrollBoardToTile(target);
    }

    @Override
    public void onEvent(Vector2 position) {
        // Anchors at the tile's horizontal centre and a quarter of its height; the offsets, which
        // the tweens animate, are added on top.
        target.localToGlobal(target.getWidth() * 0.5f, target.getHeight() * 0.25f, position);
        position.x += offsetX;
        position.y += offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public UnitView getTarget() {
        return target;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
