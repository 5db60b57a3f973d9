package app.content;

import game.ability.ChargedAbility;

/**
 * A charged ability that runs with Mr. Iron's engine turned down: his view lowers the engine while
 * one is attached and raises it again once one loads. No tower of this program carries one.
 */
public abstract strictfp class EngineAbility extends ChargedAbility {
}
