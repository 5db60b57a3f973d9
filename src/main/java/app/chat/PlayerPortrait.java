/*
 * Portrait image that adds a legendary-style badge with the supporter level printed on it when
 * that level is positive.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.deck.RarityStyles;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import app.ui.Group;
import com.valdarix.ladder.entities.PlayerProfile;
import game.Rarity;
import text.Alignment;

public class PlayerPortrait extends Group {
	public PlayerPortrait(PlayerProfile profile) {
		TextureImage portrait = new TextureImage(GameState.assets.load(Assets.mainTheme).find("wizard-portrait"));
		add(portrait);

		// Sized to the portrait before the badge is added, so the overhanging badge does not
		// enlarge the group.
		setSize(portrait);

		if (profile.supporterLevel > 0) {
			TextureImage b = new TextureImage(RarityStyles.rarityStyle(Rarity.Legendary));
			// Example: portrait width 120 and badge width 60 give x = round(64 * 0.5) = 32. The y
			// value leaves 40% of the badge below the portrait.
			b.setX(Math.round((portrait.getWidth() - b.getWidth() + 4) * 0.5f));
			b.setY(Math.round(portrait.getHeight() - b.getHeight() * 0.6f));
			add(b);

			RichTextLabel l = new RichTextLabel(GameState.assets.load(Assets.bigFont));
			l.setAlignment(Alignment.CENTER);
			l.setColor(Palette.paletteColor101);
			l.setY(b.getY() + 20);
			l.setX(b.getX());
			l.setWidth(b.getWidth());
			l.setHeight(36);
			l.setText(profile.supporterLevel + "");
			add(l);
		}
	}
}
