/*
 * Selects which of a stash's three per-rarity drop indexes pickRandomBelowLevel reads.
 */
package inventory;

public strictfp enum DropMode
{
   Dropable,
   DropableIncludingEldritchCards,
   DropableExcludingSupporterCards
}
