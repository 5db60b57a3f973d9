package app.model;

/**
 * What towers are bought and sold with.
 */
public enum Currency {
    Gold("gold", "Gold"),
    Cookie("cookies", "Cookies");

    public final String name;
    public final String displayName;

    Currency(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }
}
