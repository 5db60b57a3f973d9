/*
 * Contract for a render pass over groups, with clipping, begin and end brackets, and flushing.
 */
package render;

import app.geom.Rectangle;
import app.ui.Group;

public interface RenderPass {
    void flush();

    void visit(Group group);

    void clip(Rectangle region);

    void begin();

    void end();
}
