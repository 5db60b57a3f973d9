package render;

import app.geom.Rectangle;
import app.ui.Group;
import util.Matcher;

/**
 * A group visitor that works with clip rect graphs to clip groups from the top to the bottom. Be aware that this algorithm
 * does not compute any intersections. Nested clip rects will be overwritten.
 */
public class ClippedRenderVisitor implements RenderPass, Matcher<Group> {
    private final RenderPass target;
    private final Rectangle clipBounds = new Rectangle();
    private Group clipOwner;

    public ClippedRenderVisitor(RenderPass target) {
        this.target = target;
    }

    @Override
    public void visit(Group group) {
        target.begin();
        group.visitBottomUp(Group.class, this);
        target.end();
        // Reset so the next traversal does not test nodes against an owner from this one.
        clipOwner = null;
    }

    @Override
    public boolean test(Group node) {
        // cancel clipping if our clip owner is not an ancestor of us any more
        if (clipOwner != null && !node.descendsFrom(clipOwner)) {
            target.clip(null);
            clipOwner = null;
        }

        // Checked after the owner test, so a hidden node still ends a clip it lies outside. A
        // hidden node's own clip rect is never applied.
        if (!node.isVisible()) {
            return true;
        }

        if (node.getClipRect() != null) {
            // translate clip rect to global space
            node.localToGlobal(node.getClipRect(), clipBounds);

            // clipBounds is one reused buffer and is overwritten by each clipping node.
            target.clip(clipBounds);
            clipOwner = node;
        }

        if (node.isRenderable()) {
            target.visit(node);
        }

        return false;
    }

    @Override
    public void flush() {
        target.flush();
    }

    @Override
    public void clip(Rectangle region) {
        RenderPassUtil.clip(this, region);
    }

    @Override
    public void begin() {
        RenderPassUtil.begin(this);
    }

    @Override
    public void end() {
        RenderPassUtil.end(this);
    }
}
