package projection;

import app.geom.Rectangle;
import app.ui.Group;
import app.ui.TextureImage;
import app.ui.TransformedActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.NumberUtils;
import render.BlendMode;
import render.RenderPass;
import ui.layout.Clip;
import ui.layout.TextureRegion;
import ui.layout.Widget;

import java.nio.IntBuffer;

/**
 * Draws the renderable nodes it is handed with a sprite batch, through a projection from logical
 * units (y growing downwards) to the viewport. A clip rectangle becomes a scissor box.
 */
public class ViewTransform implements RenderPass {
    private final Matrix4 projection = new Matrix4();
    private final Affine2 transform = new Affine2();
    private final float[] vertices = new float[20];
    private final IntBuffer viewport = BufferUtils.newIntBuffer(16);
    private final Vector3 corner = new Vector3();
    private SpriteBatch batch;

    /**
     * Copies the matrix, so the caller may reuse it.
     */
    public void setProjection(Matrix4 matrix) {
        projection.set(matrix);
        if (batch != null && !batch.isDrawing()) batch.setProjectionMatrix(projection);
    }

    @Override
    public void begin() {
        if (batch == null) batch = new SpriteBatch();
        // The viewport in place now, a frame buffer's or the window's, maps the projection.
        Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, viewport);
        batch.setProjectionMatrix(projection);
        batch.begin();
    }

    @Override
    public void end() {
        batch.end();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
    }

    @Override
    public void flush() {
        if (batch != null && batch.isDrawing()) batch.flush();
    }

    @Override
    public void clip(Rectangle region) {
        batch.flush();
        if (region == null) {
            Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            return;
        }
        corner.set(region.x, region.y + region.height, 0).prj(projection);
        final float x0 = toWindowX(corner.x), y0 = toWindowY(corner.y);
        corner.set(region.x + region.width, region.y, 0).prj(projection);
        final float x1 = toWindowX(corner.x), y1 = toWindowY(corner.y);
        final int left = Math.round(Math.min(x0, x1)), bottom = Math.round(Math.min(y0, y1));
        Gdx.gl.glScissor(left, bottom, Math.round(Math.max(x0, x1)) - left, Math.round(Math.max(y0, y1)) - bottom);
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
    }

    private float toWindowX(float ndc) {
        return viewport.get(0) + (ndc + 1) * 0.5f * viewport.get(2);
    }

    private float toWindowY(float ndc) {
        return viewport.get(1) + (ndc + 1) * 0.5f * viewport.get(3);
    }

    /**
     * Draws the node's texture region over its bounds, less the region's clip margins, in the
     * node's colour times the alpha of the node and its ancestors.
     */
    @Override
    public void visit(Group node) {
        if (!(node instanceof TextureImage)) return;
        final TextureImage image = (TextureImage) node;
        final Widget widget = image.getTexture();
        if (widget == null) return;

        float alpha = 1;
        for (Group n = node; n != null; n = n.getParent()) alpha *= n.getAlpha();
        final int color = image.getColor();
        final int alphaByte = Math.round((color >>> 24) * alpha);
        if (alphaByte <= 0) return;
        final float packed = NumberUtils.intToFloatColor((color & 0x00ffffff) | (alphaByte << 24));

        setBlendMode(image.getMode());

        // The node may be sized apart from its widget: the widget is stretched over the node.
        final float kx = node.getWidth() / widget.getWidth();
        final float ky = node.getHeight() / widget.getHeight();
        final Clip clip = widget.getClip();
        float x0 = 0, y0 = 0, x1 = widget.getWidth(), y1 = widget.getHeight();
        if (clip != null) {
            x0 = clip.left;
            y0 = clip.top;
            x1 -= clip.right;
            y1 -= clip.bottom;
        }
        x0 *= kx;
        x1 *= kx;
        y0 *= ky;
        y1 *= ky;

        node.getGlobalTransform(transform);
        if (node.isSnapToGrid()) {
            // Whole pixels for the node's origin.
            final float pixelsX = projection.val[Matrix4.M00] * 0.5f * viewport.get(2);
            final float pixelsY = projection.val[Matrix4.M11] * 0.5f * viewport.get(3);
            transform.m02 = Math.round(transform.m02 * pixelsX) / pixelsX;
            transform.m12 = Math.round(transform.m12 * pixelsY) / pixelsY;
        }

        // The region's bottom edge (its smaller v, the image's top row) goes to the node's top, y = 0.
        final TextureRegion region = widget.getRegion();
        if (image instanceof TransformedActor) {
            // Its four corners (top left, top right, bottom left, bottom right) are fractions of
            // both the bounds and the region, each with its own alpha.
            final TransformedActor t = (TransformedActor) image;
            corner(0, region, x0, y0, x1, y1, t.offsetX, t.offsetY, color, alphaByte * t.tintBlue);
            corner(5, region, x0, y0, x1, y1, t.shearX, t.scaleY, color, alphaByte * t.overlayRed);
            corner(10, region, x0, y0, x1, y1, t.tintRed, t.tintGreen, color, alphaByte * t.overlayGreen);
            corner(15, region, x0, y0, x1, y1, t.scaleX, t.rotation, color, alphaByte * t.tintAlpha);
        } else {
            vertex(0, x0, y0, packed, region.left, region.bottom);
            vertex(5, x0, y1, packed, region.left, region.top);
            vertex(10, x1, y1, packed, region.right, region.top);
            vertex(15, x1, y0, packed, region.right, region.bottom);
        }
        batch.draw((Texture) widget.getOwner(), vertices, 0, vertices.length);
    }

    private void corner(int offset, TextureRegion region, float x0, float y0, float x1, float y1, float fx, float fy, int color, float alpha) {
        final float packed = NumberUtils.intToFloatColor((color & 0x00ffffff) | (Math.round(alpha) << 24));
        vertex(offset, x0 + fx * (x1 - x0), y0 + fy * (y1 - y0), packed,
                region.left + fx * (region.right - region.left), region.bottom + fy * (region.top - region.bottom));
    }

    private void vertex(int offset, float x, float y, float color, float u, float v) {
        vertices[offset] = transform.m00 * x + transform.m01 * y + transform.m02;
        vertices[offset + 1] = transform.m10 * x + transform.m11 * y + transform.m12;
        vertices[offset + 2] = color;
        vertices[offset + 3] = u;
        vertices[offset + 4] = v;
    }

    private void setBlendMode(BlendMode mode) {
        switch (mode) {
            case None:
                batch.disableBlending();
                return;
            case Add:
                batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
                break;
            case Multiply:
                batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
                break;
            case Screen:
                batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_COLOR);
                break;
            default:
                batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                break;
        }
        batch.enableBlending();
    }
}
