/*
 * Row for one ability: a 128px icon on a background tile, with the title and wrapped description
 * to its right. Colours follow the unit's target type. The panel's height is whichever ends lower,
 * the icon or the description.
 */
package app.chat;

import app.config.GameState;
import app.content.Adventurer;
import app.deck.Assets;
import app.deck.Palette;
import app.ui.RichTextLabel;
import app.ui.TextureImage;
import app.ui.Group;
import game.ability.Ability;
import game.ability.ChargedAbility;
import render.BlendMode;

public class ItemInfoPanel extends Group {
	private final Ability<Adventurer> item;

	public ItemInfoPanel(Adventurer unit, Ability<Adventurer> effect, float width) {
		this.item = effect;

		TextureImage iconBg = new TextureImage(GameState.assets.load(Assets.sharedTheme).find("card-icon-bg"));
		add(iconBg);

		RichTextLabel title = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		// Text starts 20 units past the icon background. The description takes the remaining
		// width.
		title.setX(iconBg.getWidth() + 20);
		title.setY(-6);

		if (unit.getTargetType()) {
			title.setColor(Palette.paletteColor48);
		} else {
			title.setColor(Palette.paletteColor47);
		}
		add(title);

		RichTextLabel description = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		description.setX(title.getX());
		description.setY(title.getY() + 40);
		description.setWidth(width - description.getX());
		description.setWrapped(true);
		if (unit.getTargetType()) {
			description.setColor(Palette.paletteColor37);
		} else {
			description.setColor(Palette.paletteColor36);
		}
		add(description);

		IconImage icon = new IconImage("icons/128/" + effect.getIconName() + ".jpg");
		// Placed 4 units inside the background tile and drawn with screen blending over it.
		icon.setMode(BlendMode.Screen);
		icon.setX(iconBg.getX() + 4);
		icon.setY(iconBg.getY() + 4);
		add(icon);

		title.setText(getTitle());
		description.setText(getDescription());


		setWidth(width);
		// Example: icon bottom 132 and description bottom 98 give height 132.
		setHeight(Math.max(icon.getY() + icon.getHeight(), description.getY() + description.getTextHeight()));
	}

	/**
	 * The newline is inserted even when the description is empty.
	 */
	private String getDescription() {
		String description = item.getDescription();
		if (item.getFlavorText() != null) {
			description = description + "\n<c=#fff8c6>" + item.getFlavorText() + "</c>";
		}
		return description;
	}

	/**
	 * Example: a ChargedAbility titled "Fireball" shows as "Fireball (Active)".
	 */
	private String getTitle() {
		if (item instanceof ChargedAbility) {
			return item.getTitle() + " (Active)";
		} else {
			return item.getTitle();
		}
	}
}
