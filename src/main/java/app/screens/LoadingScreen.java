package app.screens;

import app.config.GameState;
import app.deck.Assets;
import com.valdarix.ladder.entities.PlayerProfile;
import loading.AssetManager;
import loading.LoadScope;
import screens.Screen;

/**
 * Starts the menu music, queues the root assets, then switches to the main menu once they are
 * loaded.
 */
public class LoadingScreen extends Screen {
    private final AssetManager assets = GameState.assets;

    @Override
    public void onStart() {
        PlayerProfile profile = GameState.scenes.getProfile();
        // Volumes come from the profile and are set before playback starts.
        GameState.music.setVolume(profile.musicVolume);
        GameState.sound.setVolume(profile.soundVolume);
        GameState.music.play("music/skull beneath the skin_v2.mp3");
        LoadScope scope = LoadScope.Root;
        assets.queue(Assets.mainTheme, scope);
        assets.queue(Assets.uiAtlas, scope);
        assets.queue(Assets.baseFont, scope);
        assets.queue(Assets.smallFont, scope);
        assets.queue(Assets.bigFont, scope);
        assets.queue(Assets.menuAssets, scope);
        assets.queue(Assets.cardAssets, scope);
        assets.queue(Assets.iconAssets, scope);
    }

    @Override
    public void onResume() {
        // Checked on every resume; the screen stays until all Root-scope assets are loaded.
        if (assets.isLoaded(LoadScope.Root)) {
            GameState.renderer.setScreen(new MainMenuScreen(), true);
        }
    }
}
