/*
 * Applies the profile's music and sound volumes, starts the menu music, and queues the themes and
 * fonts in the Root asset scope. Once loading finishes, it moves on to the main menu.
 */
package app.screens;

import app.config.GameState;
import app.deck.Assets;
import assets.AssetGateway;
import assets.AssetScope;
import com.valdarix.ladder.entities.PlayerProfile;
import screens.Screen;

public class LoadingScreen extends Screen {
    private final AssetGateway assets = GameState.assets;

    @Override
    public void onAttach() {
        PlayerProfile profile = GameState.scenes.getProfile();
        GameState.progress.setVolume(profile.musicVolume);
        GameState.profile.setVolume(profile.soundVolume);
        GameState.progress.play("music/skull beneath the skin_v2.mp3");
        AssetScope scope = AssetScope.Root;
        assets.queue(Assets.mainTheme, scope);
        assets.queue(Assets.sharedTheme, scope);
        assets.queue(Assets.baseFont, scope);
        assets.queue(Assets.smallFont, scope);
        assets.queue(Assets.bigFont, scope);
        assets.queue(Assets.overlayFont, scope);
        assets.queue(Assets.rewardFont, scope);
        assets.queue(Assets.comicFont, scope);
    }

    @Override
    public void onResume() {
        // Nothing happens until every asset queued in the Root scope has loaded; after that, each
        // call pushes a MainMenuScreen.
        if (assets.isFinished(AssetScope.Root)) {
            GameState.renderer.push(new MainMenuScreen(), true);
        }
    }
}
