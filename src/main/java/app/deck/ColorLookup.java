/*
 * Maps game enums and unit states to packed display colors taken from Palette, and traits to hex
 * strings. Most of the enum switches throw IllegalArgumentException for a value they do not list,
 * while cardColor, levelColor and traitColorHex fall back to white or "#ffffff". The card body and
 * card frame colors check unit flags first and only then consult the enum lookups.
 */
package app.deck;

import app.game.projectile.BoltStyle;
import app.model.Gender;
import color.ColorUtils;
import game.ArmorWeight;
import game.Cultist;
import game.ElementColor;
import game.ElementFilter;
import game.Rarity;
import game.Unit;
import game.unit.Selector;

public final class ColorLookup {
	private static final int defaultColor = Palette.paletteColor1;

	public static int armorColor(ElementColor element) {
		// A null argument fails at the switch itself with a NullPointerException before the
		// default branch is reached; the same holds for every enum switch here.
		switch (element) {
			case Fal: return Palette.paletteColor21;
			case Ber: return Palette.paletteColor22;
			case Vex: return Palette.paletteColor23;
            // Zod armor shares paletteColor29 with the All attack filter below.
            case Zod: return Palette.paletteColor29;
			default: throw new IllegalArgumentException("unknown armor type " + element);
		}
	}

	public static int attackColor(ElementFilter element) {
		switch (element) {
			case Fal: return Palette.paletteColor26;
			case Ber: return Palette.paletteColor27;
			case Vex: return Palette.paletteColor28;
            case All: return Palette.paletteColor29;
			default: throw new IllegalArgumentException("unknown attack type " + element);
		}
	}

	public static int cardColor(Unit card) {
		// Order matters: a targetable card gets paletteColor45 even if it is also stunned or has a
		// listed description; the stunned check comes second.
		if (card.isTargetable()) return Palette.paletteColor45;
		if (card.isStunnedUnit()) return Palette.paletteColor46;

		switch (card.getDescription()) {
			case Nature: return Palette.paletteColor43;
			case Metropolis: return Palette.paletteColor44;
			case Darkness: return Palette.paletteColor42;
			// Descriptions other than the three listed use paletteColor42 when the card is
			// fighting, the same color as Darkness, and white otherwise.
			default: return card.isFighting() ? Palette.paletteColor42 : ColorUtils.white;
		}
	}

	public static int lightningColor(BoltStyle style) {
		// Any style other than RedLightning gets the blue color. The comparison is by reference,
		// so a null style also gets blue instead of throwing.
		if (style == BoltStyle.RedLightning) return ColorUtils.toOpaque(0xff2200);
		return ColorUtils.toOpaque(0x3C85FF);
	}

	public static int elementColor(ArmorWeight element) {
		switch (element) {
			case Unknown: return Palette.paletteColor14;
			case Nature: return Palette.paletteColor10;
			case Metropolis: return Palette.paletteColor11;
			case Darkness: return Palette.paletteColor12;
			case Light: return Palette.paletteColor13;
			default: throw new IllegalArgumentException("unknown element " + element);
		}
	}

	public static int genderColor(Gender gender, boolean omitNeutralTint) {
		switch (gender) {
			case Male: return Palette.paletteColor7;
			case Female: return Palette.paletteColor8;
			// omitNeutralTint only matters for Unknown: true gives paletteColor37 and false gives
			// paletteColor9.
			case Unknown: return omitNeutralTint ? Palette.paletteColor37 : Palette.paletteColor9;
			default: throw new IllegalArgumentException("unknown gender " + gender);
		}
	}

	public static int cardFrameColor(Unit card) {
		// A charmed card's frame is paletteColor6 whatever its rarity.
		if (card.isCharmedUnit()) return Palette.paletteColor6;
		return rarityColor(card.getRarity());
	}

	public static int rarityColor(Rarity rarity) {
		switch (rarity) {
			case Common: return Palette.paletteColor1;
			case Uncommon: return Palette.paletteColor2;
			case Rare: return Palette.paletteColor3;
			case Unique: return Palette.paletteColor4;
			case Legendary: return Palette.paletteColor5;
			default: throw new IllegalArgumentException("unknown rarity " + rarity);
		}
	}

	public static int levelColor(int level) {
		// Levels 1 to 4 each have their own color; 0, negative levels and anything above 4 give
		// white. For example, level 5 is white.
		switch (level) {
			case 1: return Palette.paletteColor68;
			case 2: return Palette.paletteColor69;
			case 3: return Palette.paletteColor70;
			case 4: return Palette.paletteColor71;
			default: return ColorUtils.white;
		}
	}

	public static int waveColor(Cultist type) {
		switch (type) {
			// Several wave types share a color: Challenge and MassChallenge, Horseman and Naglfar,
			// and all four cultist types.
			case Normal: return Palette.paletteColor15;
			case Air: return Palette.paletteColor18;
			case Mass: return Palette.paletteColor16;
			case Boss: return Palette.paletteColor17;
			case Challenge: return Palette.paletteColor19;
			case MassChallenge: return Palette.paletteColor19;
			case Horseman: return Palette.paletteColor20;
			case Naglfar: return Palette.paletteColor20;
			case CultistOfCthulhu: return Palette.paletteColor114;
			case CultistOfYig: return Palette.paletteColor114;
			case CultistOfDagon: return Palette.paletteColor114;
			case CultistOfAzathoth: return Palette.paletteColor114;
			default: throw new IllegalArgumentException("unknown wave type " + type);
		}
	}

	public static String traitColorHex(Selector trait) {
		// Returns hex strings rather than packed ints; any trait not listed falls back to
		// "#ffffff".
		switch (trait) {
			case Fast: return "#7fc023";
			case Slow: return "#7e3727";
			case Wisdom: return "#807f5d";
			case Armor: return "#cccccc";
			case Rich: return "#fff600";
			case Revive: return "#59fff1";
			case Union: return "#dd0000";
			case Steady: return "#ff9f39";
			case Loot: return "#ccc600";
			case Ghost: return "#eeeeee";
			default: return "#ffffff";
		}
	}
}
