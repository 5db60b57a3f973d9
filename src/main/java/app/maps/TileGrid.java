package app.maps;

import com.badlogic.gdx.math.GridPoint2;
import game.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import util.Matcher;

/**
 * The tiles of a map on board coordinates: placements come row by row, and each row is shifted
 * right by its row index, so the tile in row r and column c stands at (c + r, r). Knows the castle
 * (the base tile) and the spawn (the walkable tile farthest from the castle) and finds paths.
 */
public strictfp class TileGrid {
    /**
     * The tiles walking creeps cross.
     */
    public static final Matcher<TilePlacement> PASSABLE = TilePlacements.groundPlacements;

    private static final int[] STEP_X = {1, -1, 0, 0};
    private static final int[] STEP_Y = {0, 0, 1, -1};

    private final TilePlacement[] tiles;
    private final int columns;
    private final int rows;
    private final int width;
    public final GridPoint2 castle = new GridPoint2();
    public final GridPoint2 spawn = new GridPoint2();

    public TileGrid(List<TilePlacement> placements, int columns) {
        this.tiles = placements.toArray(new TilePlacement[0]);
        this.columns = columns;
        this.rows = (tiles.length + columns - 1) / columns;
        this.width = columns + rows;
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i].spec.base) {
                castle.set(i % columns + i / columns, i / columns);
            }
        }
        int[] distance = distancesFrom(castle.x, castle.y, PASSABLE, castle.x, castle.y);
        int far = -1;
        for (int i = 0; i < distance.length; i++) {
            if (distance[i] > far) {
                far = distance[i];
                spawn.set(i % width, i / width);
            }
        }
    }

    /**
     * @return the tile at board position x, y, or {@code null} off the map
     */
    public TilePlacement tileAt(int x, int y) {
        int col = x - y;
        if (y < 0 || y >= rows || col < 0 || col >= columns) {
            return null;
        }
        int index = y * columns + col;
        return index < tiles.length ? tiles[index] : null;
    }

    /**
     * Shortest path over tiles that pass the matcher, from one board position to another (both
     * ends count as passable), one tile per step; {@code null} when there is none.
     */
    public Path findPath(int fromX, int fromY, int toX, int toY, Matcher<TilePlacement> passable) {
        int[] distance = distancesFrom(toX, toY, passable, fromX, fromY);
        if (!inside(fromX, fromY) || distance[fromY * width + fromX] < 0) {
            return null;
        }
        int steps = distance[fromY * width + fromX];
        float[] xs = new float[steps + 1];
        float[] ys = new float[steps + 1];
        int x = fromX;
        int y = fromY;
        for (int i = 0; i <= steps; i++) {
            xs[i] = x;
            ys[i] = y;
            for (int d = 0; d < 4 && i < steps; d++) {
                int nx = x + STEP_X[d];
                int ny = y + STEP_Y[d];
                if (inside(nx, ny) && distance[ny * width + nx] == steps - i - 1) {
                    x = nx;
                    y = ny;
                    break;
                }
            }
        }
        return new Path(xs, ys);
    }

    private boolean inside(int x, int y) {
        return x >= 0 && y >= 0 && x < width && y < rows;
    }

    /**
     * Steps from every board position to the target over passable tiles and the one open tile;
     * -1 where it can't be reached.
     */
    private int[] distancesFrom(int toX, int toY, Matcher<TilePlacement> passable, int openX, int openY) {
        int[] distance = new int[width * rows];
        Arrays.fill(distance, -1);
        if (!inside(toX, toY)) {
            return distance;
        }
        ArrayDeque<Integer> open = new ArrayDeque<>();
        distance[toY * width + toX] = 0;
        open.add(toY * width + toX);
        while (!open.isEmpty()) {
            int at = open.poll();
            int x = at % width;
            int y = at / width;
            for (int d = 0; d < 4; d++) {
                int nx = x + STEP_X[d];
                int ny = y + STEP_Y[d];
                if (!inside(nx, ny) || distance[ny * width + nx] >= 0) {
                    continue;
                }
                TilePlacement tile = tileAt(nx, ny);
                if (tile != null && (passable.test(tile) || nx == openX && ny == openY)) {
                    distance[ny * width + nx] = distance[at] + 1;
                    open.add(ny * width + nx);
                }
            }
        }
        return distance;
    }
}
