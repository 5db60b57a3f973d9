package assets;

import app.audio.ClockLoader;
import app.config.GameState;
import app.core.Clock;
import atlas.TextureAtlasLoader;
import fonts.FontLoader;
import text.Font;
import ui.layout.WidgetRegistry;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Wraps two managers, one per AssetScope. Lookups consult rootManager first, so a name known to
 * both resolves to the root copy.
 */
public class AssetGateway {

    private final AssetManager rootManager = createManager();
    private final AssetManager gameManager = createManager();

    /**
     * Both managers get the same WidgetRegistry, Font and sound loaders, so atlases, fonts and
     * sounds can live in either scope.
     */
    private AssetManager createManager() {
        var manager = new AssetManager();
        manager.setLoader(WidgetRegistry.class, new TextureAtlasLoader(manager.getFileHandleResolver()));
        manager.setLoader(Font.class, new FontLoader(manager.getFileHandleResolver()));
        manager.setLoader(Clock.class, new ClockLoader(manager.getFileHandleResolver()));
        return manager;
    }

    private AssetManager managerFor(AssetScope scope) {
        // Every scope other than Game, which here means Root, goes to rootManager.
        return scope == AssetScope.Game ? gameManager : rootManager;
    }

    public <T> T load(AssetDescriptor<T> assetDesc) {
        return rootManager.isLoaded(assetDesc.fileName)
                ? rootManager.get(assetDesc)
                : gameManager.get(assetDesc);
    }

    public <T> T get(String fileName) {
        return rootManager.isLoaded(fileName)
                ? rootManager.get(fileName)
                : gameManager.get(fileName);
    }

    /**
     * Loads an asset if it is not loaded yet and waits until that asset has finished loading.
     * @param fileName the asset file name
     * @param type the asset type
     * @return the loaded asset
     */
    public <T> T loadAsync(String fileName, Class<T> type, AssetScope assetScope) {
        // Queuing is skipped when isLoadedAs is true for either manager, even when the asset sits
        // in the other scope.
        if (!isLoadedAs(fileName, type)) {
            final var manager = managerFor(assetScope);
            manager.load(fileName, type);
            manager.finishLoadingAsset(fileName);
        }
        // Reads through get, which checks rootManager first rather than the manager chosen by
        // assetScope.
        return get(fileName);
    }

    /**
     * Synchronously loads an asset and blocks the current thread until loading is finished.
     * @param fileName the asset file name
     * @param type the asset type
     * @return the loaded asset
     */
    public <T> T loadNow(String fileName, Class<T> type, AssetScope assetScope) {
        final var manager = managerFor(assetScope);
        // Unlike loadAsync, this queues even when the asset is already present.
        manager.load(fileName, type);
        manager.finishLoading();
        return get(fileName);
    }

    public void unloadSafely(String fileName, AssetScope assetScope) {
        try {
            managerFor(assetScope).unload(fileName);
        } catch (GdxRuntimeException e) {
            // Only GdxRuntimeException failures are logged and swallowed; any other exception still propagates.
            GameState.log.i("AssetGateway", "Failed to unload, will continue", e);
        }
    }

    public float getProgress(AssetScope assetScope) {
        return managerFor(assetScope).getProgress();
    }

    public boolean isLoaded(AssetDescriptor<?> desc) {
        return rootManager.isLoaded(desc.fileName) || gameManager.isLoaded(desc.fileName);
    }

    public <T> boolean isLoadedAs(String name, Class<T> clazz) {
        return rootManager.isLoaded(name, clazz) || gameManager.isLoaded(name, clazz);
    }

    public <T> void queue(AssetDescriptor<T> assetDesc, AssetScope assetScope) {
        managerFor(assetScope).load(assetDesc);
    }

    public <T> void enqueue(String name, Class<T> clazz, AssetScope assetScope) {
        managerFor(assetScope).load(name, clazz);
    }

    public void finishLoading(AssetScope assetScope) {
        managerFor(assetScope).clear();
    }

    public boolean isFinished(AssetScope assetScope) {
        return managerFor(assetScope).update();
    }

}
