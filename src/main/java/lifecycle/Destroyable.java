package lifecycle;

/**
 * Something holding resources that destroy releases.
 */
public interface Destroyable {
    void destroy();
}
