/*
 * Attack speed boost built with 0 and 0.005 that is not auto-cast.
 */
package app.content;

import game.ability.AttackSpeedBoost;

public strictfp class PassiveUpgrade extends AttackSpeedBoost
{
    public PassiveUpgrade()
    {
        super(0, 0.005f);
    }

    @Override
    public boolean isAutoCast()
    {
        return false;
    }

}
