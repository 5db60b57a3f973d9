/*
 * Regional quest whose region set holds only the Nature armor weight.
 */
package achievement;

import game.ArmorWeight;
import java.util.EnumSet;

public strictfp class NatureWrathQuest extends RegionalQuest {

	public NatureWrathQuest() {
		super(EnumSet.of(ArmorWeight.Nature));
	}

	@Override
	public String getFlavorText() {
		return "Nature's Wrath";
	}
}
