/*
 * Checks that an input queue turns libGDX input callbacks into queued game events. Touches are
 * mapped through the inverse of the projection given to setTransform and come out in call order as
 * Begin, Move and End events. The back mouse button becomes a command event and the wheel a scroll
 * event. Gdx.graphics is replaced by a reflective proxy, so the window size the queue sees is
 * chosen by the test.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Matrix4;
import events.CommandEvent;
import events.ScrollEvent;
import events.TouchEvent;
import events.TouchPhase;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class InputEventQueueTest {
    /** A window of the given size with no safe insets. */
    private static Graphics window(int width, int height) {
        // Every method other than getWidth and getHeight answers the int 0, so the proxy only
        // suits calls whose result can take that value.
        return (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getWidth") ? width
                        : method.getName().equals("getHeight") ? height : 0);
    }

    @Test
    public void touchesAreConvertedThroughTheInverseOfALetterboxedProjection() {
        // An 800 by 960 window is wider than 2:3, so the game keeps 640 by 960 and touches span
        // -80 to 720, as ValdarixGame.resize sets it up.
        Gdx.graphics = window(800, 960);
        InputEventQueue queue = new InputEventQueue();
        // setToOrtho(left -80, right 720, bottom 960, top 0) puts y = 0 at the top of the window,
        // so world y grows downward as screen y does.
        Matrix4 projection = new Matrix4().setToOrtho(-80, 720, 960, 0, 0, 1);
        queue.setTransform(projection);
        // The queue copies the matrix, so the caller may reuse it.
        projection.idt();

        // Screen x 80 is a tenth of 800, so it maps to -80 + 0.1 * 800 = 0; screen y 0 maps to the
        // top, 0.
        queue.touchDown(80, 0, 0, Input.Buttons.LEFT);
        // Both coordinates are halfway: x gives -80 + 400 = 320 and y gives 480 of 960.
        queue.touchDragged(400, 480, 0);
        queue.touchUp(800, 960, 0, Input.Buttons.LEFT);

        // poll hands back events in the order the callbacks were made.
        TouchEvent begin = (TouchEvent) queue.poll();
        assertEquals(TouchPhase.Begin, begin.phase);
        assertEquals(0, begin.x, 1e-3f);
        assertEquals(0, begin.y, 1e-3f);
        TouchEvent move = (TouchEvent) queue.poll();
        assertEquals(TouchPhase.Move, move.phase);
        assertEquals(320, move.x, 1e-3f);
        assertEquals(480, move.y, 1e-3f);
        TouchEvent end = (TouchEvent) queue.poll();
        assertEquals(TouchPhase.End, end.phase);
        assertEquals(720, end.x, 1e-3f);
        assertEquals(960, end.y, 1e-3f);
        assertNull(queue.poll());
    }

    @Test
    public void otherMouseButtonsAndTheWheelBecomeCommandAndScrollEvents() {
        InputEventQueue queue = new InputEventQueue();
        // BACK is not LEFT, so touchDown queues a CommandEvent carrying the button instead of a
        // TouchEvent.
        queue.touchDown(5, 5, 0, Input.Buttons.BACK);
        queue.scrolled(0, -2);

        assertEquals(Input.Buttons.BACK, ((CommandEvent) queue.poll()).command);
        ScrollEvent scroll = (ScrollEvent) queue.poll();
        assertTrue(scroll.deltaY == -2 && scroll.deltaX == 0);
        assertNull(queue.poll());
    }
}
