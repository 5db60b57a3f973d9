/*
 * Fixed server settings for each deployment target; each constant builds a REST base URL from
 * protocol, host and an optional port suffix, and keeps a separate numeric port.
 */
package app.config;

public enum Environment {

    Debug(
            "localhost",
            34780,
            "http://",
            ":8080"
    ),

    Development(
            "dev.game-server.example",
            34780,
            "https://",
            ""
    ),

    Production(
            "game-server.example",
            3478,
            "https://",
            ""
    );

    public final String host;
    public final String baseUrl;
    public final int port;

    Environment(String host, int port, String protocol, String debugHost) {
        this.host = host;
        this.baseUrl = protocol + host + debugHost + "/rest/";
        this.port = port;
    }

}
