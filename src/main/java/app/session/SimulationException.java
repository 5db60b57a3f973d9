/*
 * Unchecked wrapper that writeReplay throws when restoring a save fails.
 */
package app.session;

public class SimulationException extends RuntimeException {
   public SimulationException(String message, Throwable cause) {
      super(message, cause);
   }
}
