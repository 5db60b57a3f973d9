/*
 * Maps each rarity to a style name in the shared theme and finds the style widget by that name; it
 * also gives a glow offset per rarity.
 */
package app.deck;

import app.config.GameState;
import assets.AssetKey;
import game.Rarity;
import ui.layout.Widget;
import ui.layout.WidgetRegistry;

public final class RarityStyles {
	private static final AssetKey<WidgetRegistry> sharedTheme = Assets.sharedTheme;

	public static String rarityStyleName(Rarity rarity) {
		switch (rarity) {
			case Common: return "card-rarity-common";
			case Uncommon: return "card-rarity-uncommon";
			case Rare: return "card-rarity-rare";
			case Unique: return "card-rarity-unique";
			case Legendary: return "card-rarity-legendary";
			default: throw new IllegalArgumentException("Unknown rarity " + rarity);
		}
	}

	public static Widget rarityStyle(Rarity rarity) {
		// Calls load on the shared theme key at every call and then finds the widget named by
		// rarityStyleName, so an unlisted rarity throws before any lookup.
		return GameState.assets.load(sharedTheme).find(rarityStyleName(rarity));
	}

	public static float rarityGlowOffset(Rarity rarity) {
		// Only Legendary shifts the glow, by -18; every other rarity gets 0.
		if (rarity == Rarity.Legendary) {
			return -18f;
		}
		return 0f;
	}
}
