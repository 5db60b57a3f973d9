package input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import events.CommandEvent;
import events.Event;
import events.KeyEvent;
import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Receives the backend's input and queues it as events for the render thread. Touch positions
 * arrive in window units and are turned into logical units through the inverse of the projection
 * given to setTransform; the left mouse button touches, the other buttons send their number as a
 * command.
 */
public class InputEventQueue implements InputProcessor {
    private final ConcurrentLinkedQueue<Event> events = new ConcurrentLinkedQueue<>();
    private final Matrix4 inverse = new Matrix4();
    private final Vector3 point = new Vector3();

    /**
     * Copies the projection from logical units to the window, so the caller may reuse its matrix.
     */
    public synchronized void setTransform(Matrix4 projection) {
        inverse.set(projection).inv();
    }

    /**
     * @return the oldest queued event, or null when none is left
     */
    public Event poll() {
        return events.poll();
    }

    private synchronized void touch(int screenX, int screenY, int pointer, TouchPhase phase) {
        // The game area is the window less the safe insets, y growing downwards.
        final float top = Gdx.graphics.getSafeInsetTop();
        final float height = Gdx.graphics.getHeight() - top - Gdx.graphics.getSafeInsetBottom();
        point.set(2f * screenX / Gdx.graphics.getWidth() - 1f, 1f - 2f * (screenY - top) / height, 0f).prj(inverse);
        final TouchEvent event = new TouchEvent();
        event.id = pointer;
        event.x = point.x;
        event.y = point.y;
        event.phase = phase;
        events.add(event);
    }

    @Override
    public boolean keyDown(int keycode) {
        final KeyEvent event = new KeyEvent();
        event.keyCode = keycode;
        events.add(event);
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        final KeyEvent event = new KeyEvent();
        event.character = character;
        events.add(event);
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (button == Input.Buttons.LEFT) {
            touch(screenX, screenY, pointer, TouchPhase.Begin);
        } else {
            final CommandEvent event = new CommandEvent();
            event.command = button;
            events.add(event);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (button != Input.Buttons.LEFT) return false;
        touch(screenX, screenY, pointer, TouchPhase.End);
        return true;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        touch(screenX, screenY, pointer, TouchPhase.Lost);
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touch(screenX, screenY, pointer, TouchPhase.Move);
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        touch(screenX, screenY, 0, TouchPhase.Hover);
        return true;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        final ScrollEvent event = new ScrollEvent();
        event.deltaX = amountX;
        event.deltaY = amountY;
        events.add(event);
        return true;
    }
}
