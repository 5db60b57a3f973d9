/*
 * Two bolt looks, Lightning and RedLightning, with no fields or behavior.
 */
package app.game.projectile;

public strictfp enum BoltStyle{
    Lightning,
    RedLightning
}
