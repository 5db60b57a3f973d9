/*
 * Builds a border from 32 bands of one texture, split between two child groups at a jagged
 * boundary taken from a fixed offset table, and moves those groups in opposite directions with
 * setShift. The constructor fills both groups once, and setShift only repositions the groups, so
 * it can be called again and again without rebuilding anything.
 */
package app.chat;

import com.badlogic.gdx.graphics.Texture;
import app.ui.Group;
import app.ui.TransformedActor;

public class CurvedBorder extends Group {
    /**
     * Shared by every instance and filled on the first call to getCurveOffsets. It holds 33
     * entries because band i reads entries i and i + 1.
     */
    private static float[] curveOffsets;
    private final Group topEdge;
    private final Group bottomEdge;

    public CurvedBorder(Texture texture) {
        super();

        topEdge = new Group();
        add(topEdge);

        bottomEdge = new Group();
        add(bottomEdge);

        float[] curveOffsets = getCurveOffsets();
        float xMaxStitch = 0.5f;
        // Each pass builds one band, and yStitch is i / 32, so band 0 spans 0 to 0.03125 and band
        // 31 ends at exactly 1. For band 0, xBase0 = -0.08 + 0.5 = 0.42 and xBase1 = -0.045 + 0.5
        // = 0.455.
        for (int i = 0; i < 32; i++) {
            float xBase0 = curveOffsets[i] + xMaxStitch;
            float xBase1 = curveOffsets[i + 1] + xMaxStitch;
            float yStitch = i * 0.0625f * 0.5f;

            // The top-edge actor takes values from 0 up to the two boundary points, and the
            // bottom-edge actor takes values from those points up to 1, so in every band the pair
            // meet at the same boundary.
            TransformedActor actor = new TransformedActor(texture);
            actor.rotation = actor.offsetY = yStitch;
            actor.shearX = 0;
            actor.offsetX = 0;
            actor.scaleX = xBase0;
            actor.scaleY = yStitch + 0.0625f * 0.5f;
            actor.tintRed = xBase1;
            actor.tintGreen = yStitch + 0.0625f * 0.5f;
            topEdge.add(actor);

            actor = new TransformedActor(texture);
            actor.rotation = actor.offsetY = yStitch;
            actor.shearX = xBase1;
            actor.offsetX = xBase0;
            actor.scaleX = 1;
            actor.scaleY = yStitch + 0.0625f * 0.5f;
            actor.tintRed = 1;
            actor.tintGreen = yStitch + 0.0625f * 0.5f;
            bottomEdge.add(actor);
        }
    }

    private float[] getCurveOffsets() {
        if (curveOffsets == null) {
            curveOffsets = new float[33];
            curveOffsets[0] = -0.08f;
            curveOffsets[1] = -0.045f;
            curveOffsets[2] = -0.03f;
            curveOffsets[3] = -0.01f;
            curveOffsets[4] = -0.015f;
            curveOffsets[5] = 0.005f;
            curveOffsets[6] = 0.01f;
            curveOffsets[7] = 0.03f;
            curveOffsets[8] = -0.010f;
            curveOffsets[9] = -0.005f;
            curveOffsets[10] = 0.01f;
            curveOffsets[11] = 0.025f;
            curveOffsets[12] = 0.02f;
            curveOffsets[13] = 0.025f;
            curveOffsets[14] = 0.045f;
            curveOffsets[15] = 0.005f;
            curveOffsets[16] = -0.035f;
            curveOffsets[17] = -0.05f;
            curveOffsets[18] = -0.015f;
            curveOffsets[19] = 0.015f;
            curveOffsets[20] = 0.01f;
            curveOffsets[21] = -0.015f;
            curveOffsets[22] = 0.03f;
            curveOffsets[23] = 0.03f;
            curveOffsets[24] = 0.015f;
            curveOffsets[25] = -0.015f;
            curveOffsets[26] = 0.03f;
            curveOffsets[27] = 0.06f;
            curveOffsets[28] = 0.055f;
            curveOffsets[29] = 0.01f;
            curveOffsets[30] = 0.005f;
            curveOffsets[31] = -0.025f;
            curveOffsets[32] = -0.045f;
        }
        return curveOffsets;
    }

    /**
     * The shift is squared, so -0.5 and 0.5 both give 0.25 and move the top group to x = -50 and
     * the bottom group to x = 50. A shift of zero puts both groups back at x = 0.
     */
    public void setShift(float shift) {
        shift *= shift;
        topEdge.setX(-200 * shift);
        bottomEdge.setX(200 * shift);
    }
}
