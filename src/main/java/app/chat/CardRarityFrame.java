/*
 * Centre-pivoted frame made of two identical, additively blended aura images at the same spot,
 * both tinted by card rarity through setRarity.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.TextureImage;
import color.ColorUtils;
import render.BlendMode;
import game.Rarity;

public class CardRarityFrame extends Group {

	/**
	 * This field initializer runs after super() but before the constructor body, so the body can
	 * add it first; auraBottom is created in the body and added second.
	 */
	private final TextureImage auraTop = createAura();
	private final TextureImage auraBottom;
	
	public CardRarityFrame() {
		super();
		add(auraTop);
		auraBottom = createAura();
		add(auraBottom);
		
		setSize(auraTop);
		setPivot(0.5f, 0.5f);
	}

	private TextureImage createAura() {
		TextureImage image = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("aura"));
		image.setMode(BlendMode.Add);
		return image;
	}

	/**
	 * A null rarity yields 0 instead of an opaque tint.
	 */
	private int rarityColor(Rarity rarity) {
		// Any rarity outside the five checked here also gets 0, which applyTint passes to both
		// auras unchanged.
		if(rarity == Rarity.Common) {
			return ColorUtils.toOpaque(0x999999);
		}
		if(rarity == Rarity.Uncommon) {
			return ColorUtils.toOpaque(0x44AAFF);
		}
		if(rarity == Rarity.Rare) {
			return ColorUtils.toOpaque(0xFFFF88);
		}
		if(rarity == Rarity.Unique) {
			return ColorUtils.toOpaque(0xA800FF);
		}
		if(rarity == Rarity.Legendary) {
			return ColorUtils.toOpaque(0xFFAB00);
		}
		return 0;
	}
	
	private void applyTint(int tint) {
		auraTop.setColor(tint);
		auraBottom.setColor(tint);
	}

	public void setRarity(Rarity rarity) {
		applyTint(rarityColor(rarity));
	}

}
