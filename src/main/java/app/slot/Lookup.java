/*
 * Maps a string query to a Texture, with DefaultLookup delegating to a libGDX AssetManager.
 */
package app.slot;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public interface Lookup {
    Texture find(String query);

    class DefaultLookup implements Lookup {
        /**
         * The asset must already be loaded, because AssetManager.get throws otherwise.
         */
        public final AssetManager registry;

        public DefaultLookup(AssetManager registry) {
            this.registry = registry;
        }

        @Override
        public Texture find(String query) {
            // Resolves the query through the registry, asking for a Texture.
            return registry.get(query, Texture.class);
        }
    }
}
