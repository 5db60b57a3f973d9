/*
 * Holds a client and its binding config, and builds a default handler from what the client looks
 * up under the config's key.
 */
package app.binding;

import core.Client;
import core.DefaultHandler;
import core.Handler;

public class Binding implements Bindable {
  protected final Client client;
  protected final BindingConfig config;
  protected final Handler handler;

  public Binding(Client client, BindingConfig config) {
    this.client = client;
    this.config = config;
    handler = new DefaultHandler(client.lookup(config.getKey()));
  }
}
