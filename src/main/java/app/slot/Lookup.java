package app.slot;

import asset.AssetRegistry;

import resource.Asset;

public interface Lookup {
    Asset find(String query);

    class DefaultLookup implements Lookup {
        public final AssetRegistry registry;

        public DefaultLookup(AssetRegistry registry) {
            this.registry = registry;
        }

        @Override
        public Asset find(String query) {
            // Resolves the query through the registry, asking for an Asset-typed result.
            return registry.get(query, Asset.class);
        }
    }
}
