/*
 * Loads a level's tile atlas and builds a Board from the level's placements, with one UnitView per
 * placement, an optional aura spinner, and an optional snow emitter. build must run first, because
 * addUnit reads the atlas and board it creates. getBoard and getSnowEffect return null until then.
 */
package creeps;

import app.maps.DamageModifier;
import app.maps.Options;
import app.maps.TilePlacement;
import app.maps.TileSpec;
import app.ui.TextureImage;
import assets.AssetGateway;
import color.ColorUtils;
import effects.SnowEmitter;
import render.BlendMode;
import game.Session;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public class BoardBuilder {
    private final AssetGateway assets;

    private final Options level;
    private final Session settings;

    private WidgetRegistry atlas;
    private Board board;

    private SnowEmitter snowEffect;

    /**
     * The spinner's frame is set from the value colorOf returns for the modifier.
     */
    private Spinner createAuraLabel(DamageModifier modifier) {
        Spinner aura = new Spinner(atlas.find("aura"));
        aura.setFrame(colorOf(modifier));
        return aura;
    }

    /**
     * Modifiers not listed here fall back to white.
     */
    private int colorOf(DamageModifier modifier) {
        switch(modifier) {
            default:
                return ColorUtils.white;
            case IncreasedRange:
                return ColorUtils.toOpaque(46335);
            case DecreasedRange:
                return ColorUtils.toOpaque(16711833);
            case DamageAgainstAir:
                return ColorUtils.toOpaque(16764057);
            }
    }

    public BoardBuilder(final AssetGateway assets, final Options level, final Session settings) {
        this.assets = assets;
        this.level = level;
        this.settings = settings;
    }

    public void addUnit(TilePlacement placement, int gridX, int gridY) {
        final TileSpec spec = placement.spec;

        final Widget textureName = atlas.find(spec.textureName);

        final TextureImage image = new TextureImage(textureName);
        // The spec's blend mode is skipped in dark mode or when the spec names none. The name must
        // match a BlendMode constant.
        if(spec.blend != null && !settings.isDarkMode()) {
            image.setMode(BlendMode.valueOf(spec.blend));
        }
        image.setAlpha(spec.alpha);
        final UnitView view = new UnitView(board, placement, image);
        view.gridX = gridX;
        view.gridY = gridY;
        view.height = (placement.height);
        view.setPivot(spec.pivotX, spec.pivotY);

        final DamageModifier modifier = placement.modifier;
        if (modifier != null) {
            Spinner aura = createAuraLabel(modifier);
            // Places the aura at the view's pivot point, shifted 10 lower on y.
            aura.setX(view.getWidth() * view.getPivotX());
            aura.setY(view.getHeight() * view.getPivotY() - 10.0f);
            view.attachLabel(aura);
        }
        // A negative layer puts the tile in unitLayer; zero and above go to depthLayer, which
        // sortActors orders by depth.
        if (placement.layer < 0) {
            board.unitLayer.add(view);
        } else {
            board.depthLayer.add(view);
        }
    }

    public void build() {
        atlas = (WidgetRegistry) assets.get(level.getTilesPath(settings));
        board = new Board();
        board.setX(-80.0f);
        board.setY(level.getOriginY());
        // A tile width of 160 gives half sizes of 80 and 40 for projection.
        board.setTileWidth(160.0f);
        board.setOriginX(level.getOriginX());
        board.setOriginY(level.getOriginY());

        int index = 0;
        // Placements are row-major, and each row is shifted by its row index. With 4 columns,
        // index 6 is row 1 and lands at gridX 3, gridY 1.
        for (final TilePlacement placement : level.getPlacements()) {
            int row = index / level.getColumns();
            addUnit(placement, index % level.getColumns() + row, row);
            index++;
        }

        Widget snow = atlas.find("snow");
        // If the atlas has no snow widget, no emitter is created.
        if (snow != null) {
            snowEffect = new SnowEmitter(snow);
        }

    }

    public Board getBoard() {
        return this.board;
    }

    public SnowEmitter getSnowEffect() {
        return this.snowEffect;
    }
}
