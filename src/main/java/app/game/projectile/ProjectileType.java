/*
 * Names each kind of projectile; ProjectileSystem.spawn stores the chosen one in Projectile.type.
 */
package app.game.projectile;

/** all projectile types */
public strictfp enum ProjectileType{
    Dandelion,
    Wood,
    Carrot,
    FrogSpit,
    Banana,
    Axe,
    ChemicalPotion,
    Knive,
    Beer,
    Bandage,
    Crow,
    Spell,
    BlueSpell,
    Web,
    Fireball,
    LaserBeam
}
