/*
 * Static begin, clip and end hooks that take the pass, and the region for clip, as arguments.
 */
package render;

import app.geom.Rectangle;

public final class RenderPassUtil{

    public static void begin(RenderPass pass){
    }
    public static void clip(RenderPass pass, Rectangle region){
    }
    public static void end(RenderPass pass){
    }

}
