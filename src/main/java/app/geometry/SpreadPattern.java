package app.geometry;

import com.badlogic.gdx.math.Plane;

/**
 * A cone of fire bounded by planes (lanes): a point is covered when it lies on no lane's front
 * side.
 */
public strictfp class SpreadPattern {
    public final Plane[] lanes;

    public SpreadPattern(int laneCount) {
        lanes = new Plane[laneCount];
        for (int i = 0; i < laneCount; i++) {
            lanes[i] = new Plane();
        }
    }

    public boolean covers(float x, float y, float z) {
        for (Plane lane : lanes) {
            if (lane.testPoint(x, y, z) == Plane.PlaneSide.Front) {
                return false;
            }
        }
        return true;
    }
}
