/*
 * Places a dialog at a fixed point given from the top left: x is used as is and y is flipped, so
 * an offsetY of 100 on a 720-high screen gives 620.
 */
package app.tutorial;

import app.config.GameState;
import com.badlogic.gdx.math.Vector2;

public class ScreenPositioner implements TutorialListener {
    private final float offsetX;
    private final float offsetY;

    public ScreenPositioner(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onEvent(Vector2 position) {
        position.x = offsetX;
        position.y = GameState.game.getScaledHeight() - offsetY;
    }
}
