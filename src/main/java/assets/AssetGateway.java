package assets;

import app.config.GameState;
import atlas.TextureAtlasLoader;
import fonts.FontLoader;
import text.Font;
import ui.layout.WidgetRegistry;

import b.e_2;

import b0.j_2;

/**
 * Wraps two managers, one per AssetScope. Lookups consult rootManager first, so a name known to
 * both resolves to the root copy.
 */
public class AssetGateway {

    private final e_2 rootManager = createManager();
    private final e_2 gameManager = createManager();

    /**
     * Both managers get the same WidgetRegistry and Font loaders, so atlases and fonts can live in
     * either scope.
     */
    private e_2 createManager() {
        var manager = new e_2();
        manager.X(WidgetRegistry.class, new TextureAtlasLoader(manager.I()));
        manager.X(Font.class, new FontLoader(manager.I()));
        return manager;
    }

    private e_2 managerFor(AssetScope scope) {
        // Every scope other than Game, which here means Root, goes to rootManager.
        return scope == AssetScope.Game ? gameManager : rootManager;
    }

    public <T> T load(b.a_2<T> assetDesc) {
        return rootManager.R(assetDesc.a)
                ? rootManager.B(assetDesc)
                : gameManager.B(assetDesc);
    }

    public <T> T get(String fileName) {
        return rootManager.R(fileName)
                ? rootManager.C(fileName)
                : gameManager.C(fileName);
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
            manager.U(fileName, type);
            manager.A(fileName);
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
        manager.U(fileName, type);
        manager.z();
        return get(fileName);
    }

    public void unloadSafely(String fileName, AssetScope assetScope) {
        try {
            managerFor(assetScope).b0(fileName);
        } catch (j_2 e) {
            // Only j_2 failures are logged and swallowed; any other exception still propagates.
            GameState.log.i("AssetGateway", "Failed to unload, will continue", e);
        }
    }

    public float getProgress(AssetScope assetScope) {
        return managerFor(assetScope).L();
    }

    public boolean isLoaded(b.a_2<?> desc) {
        return rootManager.R(desc.a) || gameManager.R(desc.a);
    }

    public <T> boolean isLoadedAs(String name, Class<T> clazz) {
        return rootManager.S(name, clazz) || gameManager.S(name, clazz);
    }

    public <T> void unload(b.a_2<T> assetDesc, AssetScope assetScope) {
        managerFor(assetScope).T(assetDesc);
    }

    public <T> void enqueue(String name, Class<T> clazz, AssetScope assetScope) {
        managerFor(assetScope).U(name, clazz);
    }

    public void finishLoading(AssetScope assetScope) {
        managerFor(assetScope).y();
    }

    public boolean isFinished(AssetScope assetScope) {
        return managerFor(assetScope).c0();
    }

}
