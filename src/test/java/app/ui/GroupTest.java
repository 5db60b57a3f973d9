/*
 * Checks Group's two tree walks, touch hit testing and dispatch through a moved and scaled parent,
 * and conversion between local and global coordinates. The walk tests build a small named tree
 * afresh for each walk. The touch tests send events through a TouchDispatcher root and record what
 * the target's onTouch listeners receive.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.valdarix.scenegraph.ui.InteractiveElement;
import com.valdarix.scenegraph.ui.TouchDispatcher;
import events.TouchEvent;
import events.TouchPhase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GroupTest {
    /**
     * A Group carrying a label, so the order of a walk can be written down as a list of names. It
     * adds its children in the order given.
     */
    private static class Named extends Group {
        final String name;

        Named(String name, Group... children) {
            this.name = name;
            for (Group child : children) {
                add(child);
            }
        }
    }

    /**
     * root holds a and b; a holds a1 and a2; b holds b1.
     */
    private static Named tree() {
        return new Named("root", new Named("a", new Named("a1"), new Named("a2")), new Named("b", new Named("b1")));
    }

    @Test
    public void bottomUpSkipsTheSubtreeOfTrueAndTopDownStopsAtTheFirstTrue() {
        List<String> visited = new ArrayList<>();
        // This walk goes parent before children, in insertion order. Returning true at "a" leaves
        // out a1 and a2, but the walk still goes on to b and b1.
        tree().visitBottomUp(Named.class, node -> {
            visited.add(node.name);
            return node.name.equals("a");
        });
        assertEquals(List.of("root", "a", "b", "b1"), visited);

        visited.clear();
        // This walk goes children before parent and the last child first, so root comes last.
        tree().visitTopDown(Named.class, node -> {
            visited.add(node.name);
            return false;
        });
        assertEquals(List.of("b1", "b", "a2", "a1", "a", "root"), visited);

        visited.clear();
        // The walk returns true once a callback does and visits nothing after it: a1, a and root
        // are never reached.
        assertTrue(tree().visitTopDown(Named.class, node -> {
            visited.add(node.name);
            return node.name.equals("a2");
        }));
        assertEquals(List.of("b1", "b", "a2"), visited);
    }

    @Test
    public void touchReachesAnElementThroughAMovedAndScaledParent() {
        // The parent is at (100, 50) with scale 2. The target's 20x20 box at (10, 10) inside it
        // covers x 120..160 and y 70..110 globally.
        TouchDispatcher root = new TouchDispatcher();
        Group parent = new Group();
        parent.setPosition(100, 50);
        parent.setScale(2);
        root.add(parent);
        InteractiveElement target = new InteractiveElement();
        target.setPosition(10, 10);
        target.setSize(20, 20);
        parent.add(target);
        List<TouchEvent> received = new ArrayList<>();
        target.onTouch.add(received::add);

        // Unscaled, (125, 65) would lie inside the target; scaled by 2 it lies above it.
        assertFalse(target.hitTest(125, 65));
        root.dispatch(touch(125, 65, TouchPhase.Begin));
        assertTrue(received.isEmpty());

        // x 150 lies within 120..160 and y 90 within 70..110, so the press reaches the listener.
        assertTrue(target.hitTest(150, 90));
        root.dispatch(touch(150, 90, TouchPhase.Begin));
        assertEquals(1, received.size());
    }

    @Test
    public void aReleaseOnThePressedElementEndsItAndOneElsewhereLosesIt() {
        // The target sits at the origin with a 20x20 box, so (10, 10) is inside it and (50, 50) is
        // outside.
        TouchDispatcher root = new TouchDispatcher();
        InteractiveElement target = new InteractiveElement();
        target.setSize(20, 20);
        root.add(target);
        List<TouchPhase> phases = new ArrayList<>();
        target.onTouch.add(event -> phases.add(event.phase));

        root.dispatch(touch(10, 10, TouchPhase.Begin));
        root.dispatch(touch(10, 10, TouchPhase.End));
        assertEquals(List.of(TouchPhase.Begin, TouchPhase.End), phases);

        phases.clear();
        root.dispatch(touch(10, 10, TouchPhase.Begin));
        // A release outside the pressed element arrives at that element as Lost, not as End.
        root.dispatch(touch(50, 50, TouchPhase.End));
        assertEquals(List.of(TouchPhase.Begin, TouchPhase.Lost), phases);
    }

    @Test
    public void localToGlobalOfANestedNodeAppliesEveryAncestor() {
        Group parent = new Group();
        parent.setPosition(100, 50);
        parent.setScale(2);
        Group child = new Group();
        child.setSize(20, 20);
        child.setPivot(0.5f, 0.5f);
        child.setPosition(10, 10);
        child.setRotation(90);
        parent.add(child);
        Group grandChild = new Group();
        grandChild.setPosition(5, 0);
        child.add(grandChild);

        // (0,0) of the grandchild is (5,0) in the child: 5 right of and 10 above its centre,
        // turned by 90 degrees to (20,5) in the parent, which doubles and moves it.
        Vector2 global = grandChild.localToGlobal(0, 0);
        // (20, 5) doubled is (40, 10), and adding the parent's (100, 50) gives (140, 60).
        assertEquals(140, global.x, 1e-3f);
        assertEquals(60, global.y, 1e-3f);

        // globalToLocal undoes the same chain of transforms and writes into the vector passed in,
        // bringing the point back to the grandchild's origin.
        Vector2 back = grandChild.globalToLocal(global.x, global.y, new Vector2());
        assertEquals(0, back.x, 1e-3f);
        assertEquals(0, back.y, 1e-3f);
    }

    /**
     * Builds a bare event with only position and phase set.
     */
    private static TouchEvent touch(float x, float y, TouchPhase phase) {
        TouchEvent event = new TouchEvent();
        event.x = x;
        event.y = y;
        event.phase = phase;
        return event;
    }
}
