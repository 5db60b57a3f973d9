/*
 * Owns one Session created with the holder and returns that instance and its options field
 * directly.
 */
package game.world;

import app.maps.Options;
import game.Session;

public strictfp class SessionHolder {
  private final Session session = new Session();

  public Session getSession() {
    return this.session;
  }

  public Options getConfig() {
    return this.session.options;
  }
}
