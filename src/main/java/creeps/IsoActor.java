package creeps;

import app.ui.Group;

/**
 * A node standing on the isometric board. gridX and gridY are its tile coordinates and height its
 * height above the ground, in tiles; Board turns them into the screen position (screenX, screenY)
 * and the depth it sorts by. The offsets give the actor's extent around its position, from which
 * Board computes the bounds min/max X/Y/Z. An actor may wobble: its horizontal and vertical scale
 * swing between the wobble bounds around the scale it was given.
 */
public class IsoActor extends Group {
    public float gridX;
    public float gridY;
    public float height;

    public float depth;
    public float minX, maxX, minY, maxY, minZ, maxZ;
    public float offsetMinX, offsetMaxX, offsetMinY, offsetMaxY, offsetMinZ, offsetMaxZ;

    public float screenX;
    public float screenY;
    /**
     * Set for actors placed outside the board, whose screen position is mapped into their parent.
     */
    public boolean screenSpace;

    public float wobbleMinX, wobbleMaxX, wobbleMinY, wobbleMaxY;
    /**
     * How far the horizontal stretch moves per update; the vertical one moves wobbleSpeed times as
     * far.
     */
    public float wobbleStep;
    public float wobbleSpeed;

    private float baseScaleX = 1.0f;
    private float baseScaleY = 1.0f;
    private float wobbleX;
    private float wobbleY;
    private float wobbleDirX = 1.0f;
    private float wobbleDirY = -1.0f;

    @Override
    public void setScale(float scale) {
        baseScaleX = scale;
        baseScaleY = scale;
        super.setScale(scale);
    }

    /**
     * Called once per frame by Board.updateActors.
     */
    public void update() {
        if (wobbleStep == 0.0f) {
            return;
        }
        wobbleX += wobbleDirX * wobbleStep;
        if (wobbleX > wobbleMaxX || wobbleX < wobbleMinX) {
            wobbleDirX = -wobbleDirX;
            wobbleX = Math.max(wobbleMinX, Math.min(wobbleMaxX, wobbleX));
        }
        wobbleY += wobbleDirY * wobbleStep * wobbleSpeed;
        if (wobbleY > wobbleMaxY || wobbleY < wobbleMinY) {
            wobbleDirY = -wobbleDirY;
            wobbleY = Math.max(wobbleMinY, Math.min(wobbleMaxY, wobbleY));
        }
        super.setScale(baseScaleX * (1.0f + wobbleX), baseScaleY * (1.0f + wobbleY));
    }
}
