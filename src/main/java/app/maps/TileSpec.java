package app.maps;

/**
 * How one kind of map tile looks and what it allows: towers on land or water, the creeps' path,
 * the castle.
 */
public strictfp class TileSpec {
    public final String textureName;
    public final float pivotX;
    public final float pivotY;
    public String blend;
    public float alpha = 1.0f;
    public boolean landPlaceable;
    public boolean waterPlaceable;
    /**
     * A tower placed here can shoot.
     */
    public boolean ranged;
    /**
     * Flying creeps cross it.
     */
    public boolean flying = true;
    /**
     * Walking creeps cross it.
     */
    public boolean walkable;
    public boolean base;

    public TileSpec(String textureName, float pivotX, float pivotY) {
        this.textureName = textureName;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public TileSpec asGrass() {
        landPlaceable = true;
        ranged = true;
        return this;
    }

    /**
     * Open water: scenery only.
     */
    public TileSpec asWater() {
        return this;
    }

    /**
     * Shallow water beside the path, where water towers stand.
     */
    public TileSpec asWaterLayer() {
        waterPlaceable = true;
        ranged = true;
        return this;
    }

    public TileSpec asStones() {
        walkable = true;
        return this;
    }

    public TileSpec asBase() {
        walkable = true;
        base = true;
        return this;
    }
}
