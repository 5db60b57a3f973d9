package trophies;

/**
 * Behaves exactly as KeyTrophy; its own class gives the sequence a third, separate key step.
 */
public strictfp class ThirdKeyTrophy extends KeyTrophy {}
