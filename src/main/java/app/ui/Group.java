package app.ui;

import app.geom.Rectangle;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.ObjIntConsumer;
import util.Handler;
import util.Matcher;

/**
 * The scene node: position, size, pivot, scale, rotation, alpha and visibility, a parent and an
 * ordered list of children. The position is where the pivot sits in the parent; the pivot is a
 * fraction of the size, so (0.5, 0.5) turns and scales the node about its centre. Children are
 * drawn after their parent, in list order, so the last child is the front-most.
 */
public class Group {
    private final ArrayList<Group> children = new ArrayList<>();
    private Group parent;
    private float x, y;
    private float width, height;
    private float pivotX, pivotY;
    private float scaleX = 1, scaleY = 1;
    private float rotation;
    private float alpha = 1;
    private boolean visible = true;
    private boolean snapToGrid;
    private boolean orderChildren = true;
    private Rectangle clipRect;

    public Group() {}

    public void add(Group child) {
        add(child, children.size());
    }

    /** Adds the child at the given index, taking it from its former parent first. */
    public void add(Group child, int index) {
        if (child.parent != null) {
            child.parent.remove(child);
        }
        children.add(Math.min(index, children.size()), child);
        child.parent = this;
    }

    public void addFirst(Group child) {
        add(child, 0);
    }

    public void remove(Group child) {
        int index = children.indexOf(child);
        if (index < 0) {
            return;
        }
        // Without ordered children the last child fills the gap, which spares the shift.
        int last = children.size() - 1;
        if (!orderChildren && index != last) {
            children.set(index, children.remove(last));
        } else {
            children.remove(index);
        }
        child.parent = null;
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.remove(this);
        }
    }

    public void removeAll() {
        for (Group child : children) {
            child.parent = null;
        }
        children.clear();
    }

    public void removeAllAndDispose() {
        Group[] removed = children.toArray(new Group[0]);
        removeAll();
        for (Group child : removed) {
            child.dispose();
        }
    }

    /** Disposes the children; the node stays where it is. */
    public void dispose() {
        for (Group child : children.toArray(new Group[0])) {
            child.dispose();
        }
    }

    public Group getParent() {
        return parent;
    }

    /** The nearest ancestor of the given type, or null. */
    public <T> T getParent(Class<T> type) {
        for (Group node = parent; node != null; node = node.parent) {
            if (type.isInstance(node)) {
                return type.cast(node);
            }
        }
        return null;
    }

    /** True if the given node is this node or one of its ancestors. */
    public boolean descendsFrom(Group ancestor) {
        for (Group node = this; node != null; node = node.parent) {
            if (node == ancestor) {
                return true;
            }
        }
        return false;
    }

    public int getChildCount() {
        return children.size();
    }

    public Group getChild(int index) {
        return children.get(index);
    }

    public int getChildIndex(Group child) {
        return children.indexOf(child);
    }

    public void setChildIndex(Group child, int index) {
        if (children.remove(child)) {
            children.add(Math.min(index, children.size()), child);
        }
    }

    /** Moves this node to the front of its parent's children. */
    public void bringToFront() {
        if (parent != null) {
            parent.setChildIndex(this, parent.children.size());
        }
    }

    public void sort(Comparator<? super Group> comparator) {
        children.sort(comparator);
    }

    /** With false, removing a child may change the order of the others. */
    public void setOrderChildren(boolean orderChildren) {
        this.orderChildren = orderChildren;
    }

    /**
     * Visits the front-most node first: the children from the last to the first, each with its
     * own subtree, and then this node. The walk stops at the first node the matcher accepts.
     * @return true if a node was accepted.
     */
    public <T> boolean visitTopDown(Class<T> type, Matcher<T> matcher) {
        for (int i = children.size() - 1; i >= 0; i--) {
            // A visit may remove children; the index is kept inside the list.
            if (i >= children.size()) {
                continue;
            }
            if (children.get(i).visitTopDown(type, matcher)) {
                return true;
            }
        }
        return type.isInstance(this) && matcher.test(type.cast(this));
    }

    /**
     * Visits in drawing order: this node first, then the children from the first to the last.
     * A node the matcher answers true for is visited, but its children are skipped.
     */
    public <T> void visitBottomUp(Class<T> type, Matcher<T> matcher) {
        if (type.isInstance(this) && matcher.test(type.cast(this))) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).visitBottomUp(type, matcher);
        }
    }

    /** Hands every node of the given type in this subtree, this node first, to the handler. */
    public <T> void visitAll(Class<T> type, Handler<T> handler) {
        if (type.isInstance(this)) {
            handler.accept(type.cast(this));
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).visitAll(type, handler);
        }
    }

    public <T> void visitAllDirectChildren(Class<T> type, Handler<T> handler) {
        for (Group child : children.toArray(new Group[0])) {
            if (type.isInstance(child)) {
                handler.accept(type.cast(child));
            }
        }
    }

    /** The handler gets each direct child of the type with its count among them, from 0. */
    public <T> void visitAllDirectChildren(Class<T> type, ObjIntConsumer<T> handler) {
        int index = 0;
        for (Group child : children.toArray(new Group[0])) {
            if (type.isInstance(child)) {
                handler.accept(type.cast(child), index++);
            }
        }
    }

    /** The first direct child of the type that the matcher accepts, or null. */
    public <T> T findDirectChild(Class<T> type, Matcher<T> matcher) {
        for (Group child : children) {
            if (type.isInstance(child) && matcher.test(type.cast(child))) {
                return type.cast(child);
            }
        }
        return null;
    }

    public float getX() {
        return x;
    }

    public Group setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public Group setY(float y) {
        this.y = y;
        return this;
    }

    public Group setPosition(float x, float y) {
        setX(x);
        setY(y);
        return this;
    }

    /** Takes the other node's position. */
    public Group setPosition(Group other) {
        return setPosition(other.getX(), other.getY());
    }

    public Group setPosition(Vector2 position) {
        return setPosition(position.x, position.y);
    }

    public float getWidth() {
        return width;
    }

    public Group setWidth(float width) {
        this.width = width;
        return this;
    }

    public float getHeight() {
        return height;
    }

    public Group setHeight(float height) {
        this.height = height;
        return this;
    }

    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    /** Takes the other node's width and height. */
    public void setSize(Group other) {
        setSize(other.getWidth(), other.getHeight());
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** In degrees. */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    /** Whether the renderer rounds this node's position to whole pixels. */
    public boolean isSnapToGrid() {
        return snapToGrid;
    }

    public void setSnapToGrid(boolean snapToGrid) {
        this.snapToGrid = snapToGrid;
    }

    /** Own alpha; the drawn alpha is multiplied by every ancestor's. */
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** True if this node and all its ancestors are visible. */
    public boolean isVisibleCombined() {
        for (Group node = this; node != null; node = node.parent) {
            if (!node.isVisible()) {
                return false;
            }
        }
        return true;
    }

    /** The clip rectangle in local coordinates, or null for no clipping. */
    public Rectangle getClipRect() {
        return clipRect;
    }

    public void setClipRect(Rectangle clipRect) {
        this.clipRect = clipRect;
    }

    /** Whether the renderer draws this node itself (its children are visited either way). */
    public boolean isRenderable() {
        return false;
    }

    /** Tests a point given in global (stage) coordinates. */
    public boolean hitTest(float x, float y) {
        Vector2 local = globalToLocal(x, y, new Vector2());
        return hitTestLocal(local.x, local.y);
    }

    /** Tests a point given in local coordinates against the node's bounds. */
    public boolean hitTestLocal(float x, float y) {
        return x >= 0 && y >= 0 && x < width && y < height;
    }

    /**
     * Sets out to the transform from this node's local coordinates to global ones: for each node,
     * translate to the position, rotate, scale, and move the pivot to the origin.
     */
    public Affine2 getGlobalTransform(Affine2 out) {
        out.idt();
        Affine2 local = new Affine2();
        for (Group node = this; node != null; node = node.parent) {
            local.setToTrnRotScl(node.x, node.y, node.rotation, node.scaleX, node.scaleY)
                    .translate(-node.pivotX * node.width, -node.pivotY * node.height);
            out.preMul(local);
        }
        return out;
    }

    public Vector2 localToGlobal(float x, float y) {
        return localToGlobal(x, y, new Vector2());
    }

    public Vector2 localToGlobal(float x, float y, Vector2 out) {
        getGlobalTransform(new Affine2()).applyTo(out.set(x, y));
        return out;
    }

    /** Sets out to the global axis-aligned bounds of the local rectangle. */
    public Rectangle localToGlobal(Rectangle local, Rectangle out) {
        Affine2 transform = getGlobalTransform(new Affine2());
        Vector2 corner = new Vector2();
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            transform.applyTo(corner.set(local.x + (i & 1) * local.width, local.y + (i >> 1) * local.height));
            minX = Math.min(minX, corner.x);
            minY = Math.min(minY, corner.y);
            maxX = Math.max(maxX, corner.x);
            maxY = Math.max(maxY, corner.y);
        }
        out.x = minX;
        out.y = minY;
        out.width = maxX - minX;
        out.height = maxY - minY;
        return out;
    }

    /**
     * Sets out to the given global point in this node's local coordinates. A node scaled to 0
     * gives a point outside every bounds.
     */
    public Vector2 globalToLocal(float x, float y, Vector2 out) {
        if (parent != null) {
            parent.globalToLocal(x, y, out);
        } else {
            out.set(x, y);
        }
        // Undo this node's own step: translation, rotation, scale, pivot.
        float dx = out.x - this.x;
        float dy = out.y - this.y;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        out.x = (dx * cos + dy * sin) / scaleX + pivotX * width;
        out.y = (-dx * sin + dy * cos) / scaleY + pivotY * height;
        return out;
    }
}
