/*
 * Declares three fixed modifier constants that carry no fields or behaviour.
 */
package app.maps;

public strictfp enum DamageModifier
{
	IncreasedRange,
	DecreasedRange,
	DamageAgainstAir;

}
