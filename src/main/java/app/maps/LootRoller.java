package app.maps;

import game.Path;

/**
 * Movement along paths.
 */
public final strictfp class LootRoller {
    private LootRoller() {
    }

    /**
     * Moves from x, y along the path by dist (backwards when negative), starting on the segment
     * after drop.index, and stores the position and the index of the last path point passed in
     * drop. Returns {@code null} for an empty path.
     */
    public static Drop advance(float x, float y, float dist, Path path, Drop drop) {
        if (path == null || path.size() == 0) {
            return null;
        }
        int i = StrictMath.max(0, StrictMath.min(drop.index, path.size() - 1));
        float cx = x;
        float cy = y;
        boolean back = dist < 0;
        float left = back ? -dist : dist;
        while (left > 0) {
            int target = back ? i : i + 1;
            if (target >= path.size()) {
                break;
            }
            float tx = path.getX(target) - cx;
            float ty = path.getY(target) - cy;
            float d = (float) StrictMath.sqrt(tx * tx + ty * ty);
            if (d > left) {
                cx += tx * left / d;
                cy += ty * left / d;
                left = 0;
            } else {
                cx = path.getX(target);
                cy = path.getY(target);
                left -= d;
                if (back) {
                    if (i == 0) {
                        break;
                    }
                    i--;
                } else {
                    i++;
                }
            }
        }
        drop.index = i;
        drop.x = cx;
        drop.y = cy;
        return drop;
    }

    /**
     * @return the point of the walking route nearest to x, y, with its index
     */
    public static Drop findSpawnPoint(float x, float y, TileGrid grid) {
        Path path = grid.findPath(grid.spawn.x, grid.spawn.y, grid.castle.x, grid.castle.y, TileGrid.PASSABLE);
        Drop drop = new Drop();
        float best = Float.MAX_VALUE;
        for (int i = 0; path != null && i < path.size(); i++) {
            float dx = path.getX(i) - x;
            float dy = path.getY(i) - y;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                drop.index = i;
                drop.x = path.getX(i);
                drop.y = path.getY(i);
            }
        }
        return drop;
    }
}
