/*
 * Fills a selectable list entry for a difficulty: the enum name, a title image, and a description
 * that ends with an experience bonus line.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import game.Difficulty;

public class DifficultyItem extends SelectableItem<game.Difficulty> {

	public DifficultyItem() {
		super("difficulty-easy");
	}

	@Override
	protected void bindItem(Difficulty difficulty) {
		String text;
		valueLabel.setText(difficulty.name());
		if(difficulty == game.Difficulty.Normal) {
			titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-easy"));
			text = "- Creeps with normal hitpoints";
		} else if(difficulty == game.Difficulty.Nightmare) {
			titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-normal"));
			text = "- Creeps with nightmarish hitpoints";
		} else if(difficulty == game.Difficulty.Hell) {
			titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-hard"));
			text = "- Creeps with hellish hitpoints";
		} else {
			// Any other difficulty keeps whatever title texture the entry already had and shows
			// only a question mark before the bonus line.
			text = "?";
		}
		// The bonus is cast to float for formatPercent, and a literal % sign follows the formatted
		// number.
		text += "\n-You gain " + GameState.input.formatPercent((float)difficulty.getExperienceBonus()) + "% experience";
		detailLabel.setText(text);
	}	
}
