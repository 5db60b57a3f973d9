package app.maps;

import app.model.Actor;
import com.badlogic.gdx.math.GridPoint2;
import game.Path;
import game.Session;
import java.util.ArrayList;
import java.util.List;

/**
 * A map: its tiles row by row, the board origin, and the creeps' routes from the spawn to the
 * castle. It is an actor so that it can be registered with the game and owned by a wizard.
 */
public abstract strictfp class Options extends Actor {
    private final List<TilePlacement> placements = new ArrayList<>();
    private int offsetX;
    private int offsetY;
    private int columns = 11;
    private Location location;
    private transient TileGrid grid;
    private transient Path route;
    private transient Path altRoute;

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void add(TilePlacement placement) {
        placements.add(placement);
    }

    public List<TilePlacement> getPlacements() {
        return placements;
    }

    public int getOriginX() {
        return offsetX;
    }

    public int getOriginY() {
        return offsetY;
    }

    public int getColumns() {
        return columns;
    }

    public Location getLocation() {
        return location;
    }

    void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Built on first use, after the subclass has added its tiles.
     */
    public TileGrid getGrid() {
        if (grid == null) {
            grid = new TileGrid(placements, columns);
        }
        return grid;
    }

    public GridPoint2 getCastle() {
        return getGrid().castle;
    }

    /**
     * @return the flying creeps' route from the spawn to the castle
     */
    public Path getRoute() {
        if (route == null) {
            TileGrid g = getGrid();
            route = g.findPath(g.spawn.x, g.spawn.y, g.castle.x, g.castle.y, TilePlacements.airPlacements);
        }
        return route;
    }

    /**
     * @return the walking creeps' route from the spawn to the castle
     */
    public Path getAltRoute() {
        if (altRoute == null) {
            TileGrid g = getGrid();
            altRoute = g.findPath(g.spawn.x, g.spawn.y, g.castle.x, g.castle.y, TilePlacements.groundPlacements);
        }
        return altRoute;
    }

    /**
     * @return the path of the map's tile atlas
     */
    public abstract String getTilesPath(Session session);

    public abstract int getMapIndex();

    @Override
    public String getDisplayName() {
        return "map";
    }
}
