package app.maps;

/**
 * One tile of a map: its spec, its height, its drawing layer (below zero: under the board) and an
 * optional area modifier for towers placed on it.
 */
public strictfp class TilePlacement {
    public final TileSpec spec;
    public final float height;
    public int layer;
    public DamageModifier modifier;

    public TilePlacement(TileSpec spec) {
        this(spec, 0.0f, 0);
    }

    public TilePlacement(TileSpec spec, float height) {
        this(spec, height, 0);
    }

    public TilePlacement(TileSpec spec, float height, int layer) {
        this.spec = spec;
        this.height = height;
        this.layer = layer;
    }

    public TilePlacement withLayer(int layer) {
        this.layer = layer;
        return this;
    }
}
