/*
 * Regional quest whose region set holds both the Nature and the Metropolis armor weights; only the
 * flavor text is set here.
 */
package achievement;

import game.ArmorWeight;
import java.util.EnumSet;

public strictfp class GreenCityQuest extends RegionalQuest {

	public GreenCityQuest() {
		super(EnumSet.of(ArmorWeight.Nature, ArmorWeight.Metropolis));
	}

	@Override
	public String getFlavorText() {
		return "Green City";
	}
}
