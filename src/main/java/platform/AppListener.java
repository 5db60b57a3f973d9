package platform;

import com.badlogic.gdx.ApplicationListener;

/**
 * The application's lifecycle (create, resize, render, pause, resume, dispose), as the libGDX
 * backend calls it.
 */
public interface AppListener extends ApplicationListener {
}
