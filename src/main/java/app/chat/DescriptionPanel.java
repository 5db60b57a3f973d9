/*
 * Stacks a centred ability title above a wrapped, centred description with flavor text. Both are
 * coloured by one rule: SetCountEffect first, then the unit's target type, then a default.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import app.items.SetCountEffect;
import app.content.Adventurer;
import app.ui.RichTextLabel;
import app.ui.Group;
import game.Unit;
import game.ability.Ability;
import text.Alignment;

public class DescriptionPanel extends Group {
	public DescriptionPanel(Unit unit, Ability<Adventurer> effect, float width) {
		RichTextLabel title = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		title.setX(0);
		title.setY(0);
		title.setWidth(width - title.getX());
		title.setAlignment(Alignment.CENTER);
		// The SetCountEffect check wins even when getTargetType is true.
		if (effect instanceof SetCountEffect) {
			title.setColor(Palette.paletteColor49);
		} else if (unit.getTargetType()) {
			title.setColor(Palette.paletteColor48);
		} else {
			title.setColor(Palette.paletteColor47);
		}
		add(title);

		RichTextLabel description = new RichTextLabel(GameState.assets.load(Assets.baseFont));
		description.setX(title.getX());
		description.setY(title.getY() + 40);
		description.setWidth(title.getWidth());
		description.setAlignment(Alignment.CENTER);
		description.setWrapped(true);
		if (effect instanceof SetCountEffect) {
			description.setColor(Palette.paletteColor50);
		} else if (unit.getTargetType()) {
			description.setColor(Palette.paletteColor37);
		} else {
			description.setColor(Palette.paletteColor36);
		}
		add(description);

		// Text is set before the height is computed, because the height uses the description's
		// text height.
		title.setText(effect.getTitle());
		description.setText(buildDescription(effect));


		setWidth(width);
		setHeight(description.getY() + description.getTextHeight());
	}

	/**
	 * A newline separates flavor text only if the description is non-empty. An empty description
	 * with flavor "X" yields just the tagged "X".
	 */
	private String buildDescription(Ability<Adventurer> effect) {
		String description = effect.getDescription();
		if (effect.getFlavorText() != null) {
			if (!description.isEmpty()) {
				description = description + "\n";
			}
			description = description + "<c=#fff8c6>" + effect.getFlavorText() + "</c>";
		}
		return description;
	}
}
