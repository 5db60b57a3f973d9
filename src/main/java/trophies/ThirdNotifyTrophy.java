package trophies;

/**
 * Behaves exactly as NotifyTrophy; its own class gives the sequence a third, separate notify step.
 */
public strictfp class ThirdNotifyTrophy extends NotifyTrophy {}
