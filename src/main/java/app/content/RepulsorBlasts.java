/*
 * Auto-cast toggle effect that, on each refresh, lets the base class run and then fires the owning
 * adventurer's attack event in lightning bolt style at the refreshed unit.
 */
package app.content;

import app.game.projectile.BoltStyle;
import game.ability.ToggleEffect;
import game.unit.Combatant;

public strictfp class RepulsorBlasts extends ToggleEffect
{
    /**
     * One shared empty array serves as the extra-targets argument, so refreshes allocate nothing.
     */
    private static final Combatant[] noTargets = new Combatant[0];

    @Override
    public void onRefresh(Combatant unit)
    {
        // The cast requires the owner to be an Adventurer; any other owner type throws
        // ClassCastException.
        super.onRefresh(unit);
        ((Adventurer) getOwner()).attackEvents.fire(BoltStyle.Lightning, unit, noTargets, 0);
    }

    @Override
    public String getFlavorText()
    {
        return "Repulsor Blasts";
    }

    @Override
    public boolean isAutoCast()
    {
        return true;
    }

    @Override
    public String getDescription()
    {
        return "Shoots two powerful blasts of energy. Does not attack while upgrading.";
    }

    @Override
    public String getIconName()
    {
        return "0068_lightning_512";
    }

}
