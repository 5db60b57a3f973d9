package app.tutorial;

import com.badlogic.gdx.math.Vector2;

/**
 * Callback that receives one Vector2 for each event.
 */
public interface TutorialListener {
    void onEvent(Vector2 element);
}
