package assets;

import com.badlogic.gdx.assets.AssetDescriptor;

/**
 * An asset's file path with the type it is loaded as.
 */
public class AssetKey<T> extends AssetDescriptor<T> {
    public AssetKey(String fileName, Class<T> type) {
        super(fileName, type);
    }
}
