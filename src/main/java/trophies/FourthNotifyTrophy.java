/*
 * Behaves exactly as NotifyTrophy; its own class makes it a separate fourth step object.
 */
package trophies;

public strictfp class FourthNotifyTrophy extends NotifyTrophy {}
