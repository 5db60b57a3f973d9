package app.content;

import game.ability.ChargedAbility;

/**
 * A charged ability during which the Phoenix has vanished: its view hides while one is attached
 * and shows again once one loads. No tower of this program carries one.
 */
public abstract strictfp class VanishAbility extends ChargedAbility {
}
