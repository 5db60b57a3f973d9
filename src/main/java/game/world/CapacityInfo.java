/*
 * Declares a getter for a total capacity and a getter for the amount of it in use.
 */
package game.world;

public interface CapacityInfo {
  int getCapacity();

  int getUsed();
}
