/*
 * Reroutes a combatant through a tower when this ability is attached. setOwner rounds the
 * combatant's and the tower's positions to tiles and finds a passable path from combatant to
 * tower. It then finds a path from the tower to the castle in the options, joins the two, and
 * attaches the result to the combatant.
 */
package app.content;

import app.maps.Options;
import app.maps.TileGrid;
import game.GameContext;
import game.Path;
import game.ability.Ability;
import game.unit.Combatant;

public class RangeAura extends Ability<Combatant>
{
    private final Tower tower;

    public RangeAura(final Tower tower)
    {
        this.tower = tower;

        setData(tower);
    }

    @Override
    protected strictfp void setOwner(final Combatant combatant)
    {
        super.setOwner(combatant);

        Options options = GameContext.get().sessionHolder.getConfig();
        TileGrid grid = options.getGrid();
        // Rounding is to the nearest tile, so 3.6 becomes 4 and 3.4 becomes 3.
        int cx = (int) StrictMath.round(combatant.getPosX());
        int cy = (int) StrictMath.round(combatant.getPosY());
        int tx = (int) StrictMath.round(tower.getPosX());
        int ty = (int) StrictMath.round(tower.getPosY());
        Path aa = grid.findPath(cx, cy, tx, ty, TileGrid.PASSABLE);

        Path bb = options.getGrid().findPath((int) StrictMath.round(tower.getPosX()), (int) StrictMath.round(tower.getPosY()),
                options.getCastle().x, options.getCastle().y, TileGrid.PASSABLE);


        // The combined path runs combatant to tower first, then tower to castle.
        Path cc = new Path(aa, bb);

        combatant.attachItem(cc);
    }
}
