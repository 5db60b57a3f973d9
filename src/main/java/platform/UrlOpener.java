package platform;

import com.badlogic.gdx.Gdx;

/**
 * Opens web addresses in the system browser.
 */
public class UrlOpener {
    public static final UrlOpener browser = new UrlOpener();

    /**
     * @return false when no browser could be started
     */
    public boolean open(String url) {
        return Gdx.net.openURI(url);
    }
}
