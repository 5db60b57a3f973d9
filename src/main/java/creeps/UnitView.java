/*
 * A single map tile drawn from its texture, optionally carrying a spinning label and a tower
 * standing on it. Its hit test checks the tower first, then accepts only the diamond-shaped top
 * above the pivot. The build and flight flags come from the placement spec.
 */
package creeps;

import app.maps.TilePlacement;
import app.ui.TextureImage;

public class UnitView
        extends IsoActor {
    public TowerActor tower;
    public final Board board;
    public final TextureImage image;
    private final TilePlacement placement;
    private Spinner attachment;

    public UnitView(Board level, TilePlacement tile, TextureImage image) {
        this.board = level;
        this.placement = tile;
        this.image = image;
        this.add(image);
        this.setWidth(image.getWidth());
        this.setHeight(image.getHeight());

        // Layout bounds cover the whole cell and reach 2 below its height.
        offsetMinX = -0.5f;
        offsetMaxX = 0.5f;
        offsetMinY = -0.5f;
        offsetMaxY = 0.5f;
        offsetMinZ = -2.0f;
        offsetMaxZ = 0.0f;
    }

    @Override
    public void update() {
        if(attachment != null) {
            attachment.spin();
        }
    }

    public void attachLabel(Spinner decoration) {
        attachment = decoration;
        this.add(decoration);
    }

    @Override
    public boolean hitTest(float x, float y) {
        // A hit on the tower standing here also counts as a hit on the tile.
        if(tower != null && tower.hitTest(x, y)) {
            return true;
        }
        return super.hitTest(x, y);
    }
    @Override
    public boolean hitTestLocal(float x, float y) {
        if(super.hitTestLocal(x, y)) {
            // Moves the origin to the pivot. With halfTileHeight 40, a point straight above the
            // pivot counts up to 40 away, at x 40 up to 20 away, and at x 80 not at all.
            x -= getPivotX() * getWidth();
            y -= getPivotY() * getHeight();
            // above the pivot, only points inside the diamond-shaped tile top count
            if(y < 0.0f) {
                if(x < 0) {
                    return (-0.5f*x - y - board.getHalfTileHeight()) < 0;
                }
                return (0.5f*x - y - board.getHalfTileHeight()) < 0;
            }

            return true;
        }
        return false;
    }
    public boolean isOccupied() {
        return tower != null;
    }
    public boolean isBuildable() {
        // A tile is buildable when either land or water placement is allowed.
        return isLandBuildable() || isWaterBuildable();
    }
    public boolean isRanged() {
        return placement.spec.ranged;
    }
    public boolean isFlying() {
        return placement.spec.flying;
    }
    public boolean isLandBuildable() {
        return placement.spec.landPlaceable;
    }
    public boolean isWaterBuildable() {
        return placement.spec.waterPlaceable;
    }
}
