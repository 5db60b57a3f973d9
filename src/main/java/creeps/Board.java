/*
 * Holds the isometric scene as a stack of layer groups and places actors on screen from their grid
 * position and height. sortActors lays out every IsoActor, setting its projected bounds, screen
 * position, depth and viewport-based visibility, and then orders depthLayer by depth. Picking
 * walks depthLayer first and then unitLayer. Tile width must be set before layout, because the
 * half-tile sizes start at zero. Removing a model either fades a Creep out with a tween and then
 * disposes it, or disposes any other actor at once.
 */
package creeps;

import app.config.GameState;
import app.game.projectile.ProjectileType;
import app.geom.Rectangle;
import app.model.Actor;
import app.ui.Group;
import util.Matcher;
import animation.FloatTween;
import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;
import java.util.EnumMap;

public class Board extends Group {
    public final Group unitLayer;
    public final Group depthLayer;
    public final Group rangeLayer;
    public final Group towerLayer;
    public final Group projectileLayer;
    public final Group effectLayer;
    /**
     * The towers' mini stats; the screen shows or hides the whole layer.
     */
    public final Group statsPanel;
    public final Group overlayLayer;

    /**
     * Set only by setTileWidth. halfTileHeight is half of halfTileWidth, so a tile is twice as
     * wide as it is tall.
     */
    private float halfTileWidth, halfTileHeight;
    private int originX, originY;
    /**
     * Culling rectangle that layoutActor reads on every sort; callers update its fields.
     */
    public final Rectangle viewport;
    /**
     * Holds one group per ProjectileType, each nested inside rangeLayer and created by the
     * constructor.
     */
    private final EnumMap<ProjectileType, Group> layersByType;
    /**
     * Reused by every pickActorAt call, which resets its fields first.
     */
    private final HitFinder hitFinder;

    private final static Vector2 tmpVector = new Vector2();


    /**
     * Scales the depth difference by 1000 and truncates it to int, so depths closer than 0.001
     * compare equal: depths 2.0005 and 2.0 give 0.5, which becomes 0.
     */
    private static final Comparator<Group> zOrder = (a, b) -> {
        IsoActor actorA = (IsoActor) a;
        IsoActor actorB = (IsoActor) b;
        return (int) ((actorA.depth - actorB.depth) * 1000.0f);
    };

    public Board() {
        this.unitLayer = new Group();
        this.depthLayer = new Group();
        this.rangeLayer = new Group();
        this.towerLayer = new Group();
        this.projectileLayer = new Group();
        this.effectLayer = new Group();
        this.statsPanel = new Group();
        this.overlayLayer = new Group();

        this.viewport = new Rectangle();
        this.layersByType = new EnumMap<>(ProjectileType.class);
        this.hitFinder = new HitFinder();

        add(unitLayer);
        add(depthLayer);
        add(rangeLayer);
        add(towerLayer);
        add(projectileLayer);
        add(effectLayer);
        add(statsPanel);
        add(overlayLayer);

        // Child ordering is turned off for five layers; unitLayer, depthLayer and rangeLayer keep
        // the Group default.
        towerLayer.setOrderChildren(false);
        projectileLayer.setOrderChildren(false);
        effectLayer.setOrderChildren(false);
        statsPanel.setOrderChildren(false);
        overlayLayer.setOrderChildren(false);

        // Every enum value gets a group here, so addProjectile finds one for any non-null type.
        for (ProjectileType type : ProjectileType.values()) {
            Group bolts = new Group();
            bolts.setOrderChildren(false);
            layersByType.put(type, bolts);
            rangeLayer.add(bolts);
        }
    }

    private void removeActor(ModelActor<?> tower) {
        tower.removeFromParent();
        tower.dispose();
    }

    /**
     * Tweens alpha from its current value to 0 with duration 2.0, then removes and disposes the
     * actor through removeTower.
     */
    private void fadeOutTower(final Creep tower) {
        GameState.activeStage
                .tween(tower)
                .setDuration(2.0f)
                .addListener(new FloatTween(tower.getAlpha(),
                                  0.0f,
                                  tower::setAlpha))
                .setOnComplete(() ->removeTower(tower));
    }

    /**
     * Matcher used for picking. Creep actors are skipped, and an actor whose hitTest accepts the
     * point is stored in hit.
     */
    private static final class HitFinder
            implements Matcher<IsoActor> {
        public IsoActor hit;
        public float x;
        public float y;

        @Override
        public boolean test(IsoActor unitActor) {
            if (unitActor instanceof Creep) {
                return false;
            }
            if (unitActor.hitTest(x, y)) {
                hit = unitActor;
                return true;
            }
            return false;
        }
    }

    private static int compareZ(Group first, Group second) {
        return zOrder.compare(first, second);
    }

    /**
     * Bounds are the grid position plus per-actor offsets, with height used for z.
     */
    private void layoutActor(IsoActor actor) {
        actor.minX = actor.gridX + actor.offsetMinX;
        actor.maxX = actor.gridX + actor.offsetMaxX;
        actor.minY = actor.gridY + actor.offsetMinY;
        actor.maxY = actor.gridY + actor.offsetMaxY;
        actor.minZ = actor.height + actor.offsetMinZ;
        actor.maxZ = actor.height + actor.offsetMaxZ;

        // Screen-space actors get the iso point converted from board space into their parent's
        // local space; other actors take it directly.
        if (!actor.screenSpace) {
            computeIsoPosition(actor);
            actor.setPosition(actor.screenX, actor.screenY);
        } else {
            computeIsoPosition(actor);
            Vector2 vector2 = localToGlobal(actor.screenX, actor.screenY, tmpVector);
            Group parent = (Group) actor.getParent();
            parent.globalToLocal(vector2.x, vector2.y, vector2);
            actor.setX(vector2.x);
            actor.setY(vector2.y);
        }
        // Depth uses the minimum corner of the bounds: minX 3 and minY 1 give 2.0, which zOrder
        // then compares.
        actor.depth = 0.5f * actor.minX + 0.5f * actor.minY;

        // Projected screen box of the bounds, offset by the board position. With halfTileWidth 80,
        // minX 2 and minY 1, the left edge is getX() + 80 - 80 = getX().
        final float minicilk = getX() + (actor.minX - actor.minY) * halfTileWidth - halfTileWidth;
        final float maxicilk = getX() + (actor.maxX - actor.maxY) * halfTileWidth + halfTileWidth;
        final float miniax = getY() + (actor.minX + actor.minY - actor.maxZ) * halfTileHeight - halfTileWidth;
        final float maxiax = getY() + (actor.maxX + actor.maxY - actor.minZ) * halfTileHeight + halfTileWidth;

        final Rectangle viewport = this.viewport;

        // hide actors whose projected bounds lie outside the viewport
        if (maxicilk < viewport.x || minicilk > viewport.x + viewport.width || maxiax < viewport.y || miniax > viewport.y + viewport.height) {
            actor.setVisible(false);
        } else {
            actor.setVisible(true);
        }

    }

    public int getOriginX() {
        return originX;
    }

    private void removeTower(Creep creep) {
        removeActor(creep);
    }

    /**
     * Projectiles go into the per-type group inside rangeLayer, not into projectileLayer.
     */
    public void addProjectile(Projectile effect) {
        layersByType.get(effect.getTargetType()).add(effect);
    }

    /**
     * With tile width 160 (half sizes 80 and 40), gridX 3, gridY 1 and height 0 give screenX 160
     * and screenY 160. More height lowers screenY.
     */
    public void computeIsoPosition(IsoActor actor) {
        actor.screenX = (actor.gridX - actor.gridY) * halfTileWidth;
        actor.screenY = (actor.gridX + actor.gridY - actor.height) * halfTileHeight;
    }

    /**
     * Works through the model's controller, and a model without one is ignored. Creeps fade out
     * first; other actors are disposed at once.
     */
    public void removeModel(Actor model) {
        ModelActor<?> modelActor = (ModelActor<?>) model.controller;
        if (modelActor != null) {
            if (modelActor instanceof Creep) {
                fadeOutTower((Creep) modelActor);
            } else {
                removeActor(modelActor);
            }
        }
    }

    public void setTileWidth(float value) {
        halfTileWidth = value * 0.5f;
        halfTileHeight = halfTileWidth * 0.5f;
    }

    /**
     * Layout runs before sorting because the comparator reads the depth that layout writes. An
     * IllegalArgumentException thrown by the sort is caught and ignored.
     */
    public void sortActors() {
        visitAll(IsoActor.class, this::layoutActor);

        try {
            depthLayer.sort(zOrder);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * x and y are grid coordinates compared by exact float equality. depthLayer is searched first,
     * then the direct children of unitLayer.
     */
    public UnitView pickUnitAt(float x, float y) {
        UnitView unitView = findUnitAtExact(x, y);
        if (unitView != null) {
            return unitView;
        }
        return unitLayer.findDirectChild(UnitView.class, child -> matchesPositionAlt(x, y, child));
    }

    private static boolean matchesPosition(float x, float y, UnitView child) {
        return (child.gridX == x && child.gridY == y);
    }

    private static boolean matchesPositionAlt(float x, float y, UnitView child) {
        return (child.gridX == x && child.gridY == y);
    }

    /**
     * depthLayer takes precedence, and unitLayer is searched only when nothing there was hit.
     * Returns null when neither layer has a match.
     */
    public IsoActor pickActorAt(float x, float y) {
        hitFinder.x = x;
        hitFinder.y = y;
        hitFinder.hit = null;
        depthLayer.visitBottomUp(IsoActor.class, hitFinder);
        if (hitFinder.hit == null) {
            unitLayer.visitBottomUp(IsoActor.class, hitFinder);
        }
        return hitFinder.hit;
    }

    /**
     * The highest board y that keeps the top of the tiles at or above the screen's top edge.
     */
    public float getMaxScrollY() {
        return -getTileExtent(true);
    }

    /**
     * The lowest board y that keeps the bottom of the tiles at or below the screen's bottom edge.
     */
    public float getMinScrollY(float screenHeight) {
        return screenHeight - getTileExtent(false);
    }

    /**
     * The top (or bottom) screen y of the tiles in board space.
     */
    private float getTileExtent(boolean top) {
        // Starts at the opposite extreme so the first tile sets it. If no UnitView is found, the
        // starting value survives and 0 is returned.
        float extent = top ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (Group layer : new Group[] {unitLayer, depthLayer}) {
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (!(layer.getChild(i) instanceof UnitView)) continue;
                UnitView tile = (UnitView) layer.getChild(i);
                // Same y as computeIsoPosition. With halfTileHeight 40, gridX 2, gridY 3 and
                // height 1, y is 160, so a tile 100 tall with pivotY 0.5 spans 110 to 210.
                float y = (tile.gridX + tile.gridY - tile.height) * halfTileHeight;
                extent = top ? Math.min(extent, y - tile.getPivotY() * tile.getHeight()) : Math.max(extent, y + (1.0f - tile.getPivotY()) * tile.getHeight());
            }
        }
        return extent == Float.MAX_VALUE || extent == -Float.MAX_VALUE ? 0.0f : extent;
    }

    public float getHalfTileHeight() {
        return halfTileHeight;
    }

    /**
     * Truncates screenX toward zero: originX 5 and screenX 1000.7 give 5 + 1000 - 960 = 45.
     */
    public int toGridCoord(float screenX) {
        return originX + (((int) screenX) - 960);
    }

    public UnitView findUnitAtExact(float x, float y) {
        return depthLayer.findDirectChild(UnitView.class, child -> matchesPosition(x, y, child));
    }

    /**
     * The board counts as full at 50 or more children in towerLayer; TowerActor.onChain adds no
     * lightning then.
     */
    public boolean isFull() {
        return towerLayer.getChildCount() >= 50;
    }

    /**
     * Only the direct Creep children of depthLayer fade, and each is disposed when its tween ends.
     */
    public void fadeAllTowers() {
        depthLayer.visitAllDirectChildren(Creep.class, this::fadeOutTower);
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    /**
     * Calls update on every IsoActor that visitAll reaches, separately from layout.
     */
    public void updateActors() {
        visitAll(IsoActor.class, IsoActor::update);
    }
}
