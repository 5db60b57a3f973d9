/*
 * Color constants as packed ints. Each numbered entry is built either by parseColor from a hex
 * string or by toOpaque from an RGB int literal, and the named entries further down reuse the same
 * RGB values for text, buttons, cells and tiles. Interface fields are implicitly public static
 * final and are evaluated once, when the interface is initialized, so ColorLookup and other
 * callers read them as plain constants. Many values repeat under different names, but each
 * constant is separate: changing one does not change another unless it is defined in terms of it.
 */
package app.deck;

import static color.ColorUtils.parseColor;
import static color.ColorUtils.toOpaque;
import static color.ColorUtils.white;

public interface Palette {
    /**
     * paletteColor1 through paletteColor5 are the rarity colors that ColorLookup.rarityColor
     * returns for Common through Legendary.
     */
    int paletteColor1 = parseColor("#fefefe");
    int paletteColor2 = parseColor("#1f64ff");
    int paletteColor3 = parseColor("#ffff00");
    int paletteColor4 = parseColor("#a800ff");
    int paletteColor5 = parseColor("#ffab00");
    /**
     * paletteColor6 is the charmed-card frame color in ColorLookup.cardFrameColor.
     */
    int paletteColor6 = toOpaque(0x00ee00);
    /**
     * 7 to 9 are the gender colors for Male, Female and Unknown with the neutral tint.
     */
    int paletteColor7 = parseColor("#5b6e88");
    int paletteColor8 = parseColor("#8a5c80");
    int paletteColor9 = parseColor("#868686");
    /**
     * 10 to 14 are the element colors for Nature, Metropolis, Darkness, Light and Unknown.
     */
    int paletteColor10 = toOpaque(0x71864c);
    int paletteColor11 = toOpaque(0x868686);
    int paletteColor12 = toOpaque(0x444444);
    int paletteColor13 = toOpaque(0xffffff);
    int paletteColor14 = toOpaque(0x868686);
    /**
     * 15 to 20 are wave colors; ColorLookup gives 19 to both challenge wave types and 20 to both
     * Horseman and Naglfar.
     */
    int paletteColor15 = parseColor("#006cff");
    int paletteColor16 = parseColor("#6cff00");
    int paletteColor17 = parseColor("#ffa800");
    int paletteColor18 = parseColor("#a800ff");
    int paletteColor19 = parseColor("#ffff00");
    int paletteColor20 = parseColor("#a800ff");
    /**
     * 21 to 23 are the armor colors for Fal, Ber and Vex, and 26 to 28 the matching attack colors;
     * 29 serves both Zod armor and the All attack filter.
     */
    int paletteColor21 = parseColor("#9da9bc");
    int paletteColor22 = parseColor("#5d8b4c");
    int paletteColor23 = parseColor("#760983");
    int paletteColor24 = toOpaque(0x999999);
    int paletteColor25 = toOpaque(0x567a7e);
    int paletteColor26 = parseColor("#646a78");
    int paletteColor27 = parseColor("#466336");
    int paletteColor28 = parseColor("#703c76");
    int paletteColor29 = parseColor("#cccc55");
    int paletteColor30 = toOpaque(0xcccccc);
    int paletteColor31 = toOpaque(0x999999);
    int paletteColor32 = parseColor("#ffff00");
    int paletteColor33 = toOpaque(0x999999);
    int paletteColor34 = toOpaque(0x959577);
    /**
     * Defined as paletteColor34, so it always equals it; paletteColor36 repeats the literal and
     * would not follow a change to 34.
     */
    int paletteColor35 = paletteColor34;
    int paletteColor36 = toOpaque(0x959577);
    /**
     * paletteColor37 is the Unknown gender color when the neutral tint is omitted.
     */
    int paletteColor37 = toOpaque(0x312d09);
    int paletteColor38 = toOpaque(0xfff8c6);
    int paletteColor39 = toOpaque(0x6b6b55);
    int paletteColor40 = toOpaque(0x211e13);
    int paletteColor41 = toOpaque(0x6a0000);
    /**
     * 42 to 46 are card body colors: 42 for Darkness and for fighting cards, 43 for Nature, 44 for
     * Metropolis, 45 for targetable cards and 46 for stunned ones.
     */
    int paletteColor42 = toOpaque(0x888899);
    int paletteColor43 = toOpaque(0x99ee00);
    int paletteColor44 = toOpaque(0x88ccff);
    int paletteColor45 = toOpaque(0x00aacc);
    int paletteColor46 = toOpaque(0x990000);
    int paletteColor47 = toOpaque(0xa69c32);
    int paletteColor48 = toOpaque(0x514a0f);
    int paletteColor49 = parseColor("#00ee00");
    int paletteColor50 = parseColor("#00ee00");
    int paletteColor51 = parseColor("#fff8c6");
    int paletteColor52 = toOpaque(0xa800ff);
    int paletteColor53 = parseColor("#fff8c6");
    int paletteColor54 = parseColor("#896e6a");
    int paletteColor55 = parseColor("#839b78");
    int paletteColor56 = parseColor("#666666");
    int paletteColor57 = parseColor("#919191");
    int paletteColor58 = parseColor("#606060");
    int paletteColor59 = parseColor("#606060");
    int paletteColor60 = parseColor("#cbfeff");
    int paletteColor61 = parseColor("#747474");
    int paletteColor62 = parseColor("#752c2c");
    int paletteColor63 = parseColor("#647550");
    int paletteColor64 = parseColor("#747474");
    int paletteColor65 = parseColor("#ffff00");
    int paletteColor66 = parseColor("#666600");
    int paletteColor67 = toOpaque(0x222222);
    /**
     * 68 to 71 are the colors ColorLookup.levelColor returns for levels 1 to 4.
     */
    int paletteColor68 = parseColor("#ff0000");
    int paletteColor69 = parseColor("#0000ff");
    int paletteColor70 = parseColor("#00ff00");
    int paletteColor71 = parseColor("#ff00ff");
    int paletteColor72 = parseColor("#00aa00");
    /**
     * white comes from ColorUtils, and paletteColor91 is defined from this constant, so the two
     * always match.
     */
    int paletteColor73 = white;
    int paletteColor74 = parseColor("#66dd33");
    int paletteColor75 = toOpaque(0xe8d54b);
    int paletteColor76 = toOpaque(0x19191d);
    int paletteColor77 = toOpaque(0x0084ff);
    int paletteColor78 = toOpaque(0x2356d5);
    int paletteColor79 = toOpaque(0xff0000);
    int paletteColor80 = toOpaque(0xff0000);
    int paletteColor81 = toOpaque(0x00a2ff);
    int paletteColor82 = toOpaque(0x00191d);
    /**
     * The int literal 0x90d is 0x00090d; Java pads it with leading zeros rather than repeating its
     * digits.
     */
    int paletteColor83 = toOpaque(0x90d);
    int paletteColor84 = toOpaque(0xcccccc);
    int paletteColor85 = toOpaque(0x646464);
    int paletteColor86 = toOpaque(0x730000);
    int paletteColor87 = toOpaque(0xbababa);
    int paletteColor88 = toOpaque(0xcf0000);
    int paletteColor89 = toOpaque(0xe8d54b);
    int paletteColor90 = toOpaque(0x222222);
    int paletteColor91 = paletteColor73;
    int paletteColor92 = toOpaque(0x00a2ff);
    int paletteColor93 = parseColor("#9999dd");
    int paletteColor94 = toOpaque(0xfff8c6);
    int paletteColor95 = toOpaque(0x959577);
    int paletteColor96 = toOpaque(0xfff8c6);
    int paletteColor97 = toOpaque(0xffffff);
    int paletteColor98 = toOpaque(0x2356d5);
    int paletteColor99 = toOpaque(0x00a2ff);
    int paletteColor100 = toOpaque(0x112a68);
    int paletteColor101 = toOpaque(0x58420e);
    int paletteColor102 = toOpaque(0xcda96c);
    int paletteColor103 = toOpaque(0xa6844a);
    int paletteColor104 = toOpaque(0x00a2ff);
    int paletteColor105 = toOpaque(0x00a2ff);
    int paletteColor106 = toOpaque(0x20c20e);
    int paletteColor107 = toOpaque(0x111111);
    int paletteColor108 = toOpaque(0x00a2ff);
    int paletteColor109 = toOpaque(0x726346);
    int paletteColor110 = toOpaque(0x726346);
    int paletteColor111 = toOpaque(0xcda96c);
    int paletteColor112 = toOpaque(0xcda96c);
    int paletteColor113 = toOpaque(0xa6844a);
    /**
     * paletteColor114 is shared by all four cultist wave types.
     */
    int paletteColor114 = toOpaque(0x038174);
    int paletteColor115 = toOpaque(0xa00000);
    int paletteColor116 = toOpaque(0xFFDDDD);
    int paletteColor117 = toOpaque(0xFF5555);

    // Named colors, read by name by the screens, buttons and panels.
    int primaryTextColor = toOpaque(0xfff8c6);
    int secondaryTextColor = toOpaque(0xcccccc);
    int textColor = toOpaque(0xfff8c6);
    int titleColor = toOpaque(0xe8d54b);
    int subtitleColor = toOpaque(0xcda96c);
    int titleTextColor = toOpaque(0xe8d54b);
    int headingColor = toOpaque(0xe8d54b);
    int bodyColor = toOpaque(0xfff8c6);
    int captionColor = toOpaque(0xcda96c);
    int versionColor = toOpaque(0x959577);
    int newsColor = toOpaque(0xfff8c6);
    int hintTextColor = toOpaque(0xfff8c6);
    int infoTextColor = toOpaque(0xcccccc);
    int logTextColor = toOpaque(0xcccccc);
    int overlayColor = toOpaque(0x19191d);
    int dialogTitleColor = toOpaque(0xcccccc);
    int dialogTextColor = toOpaque(0x999999);
    int rewardTextColor = toOpaque(0xfff8c6);
    int levelTextColor = toOpaque(0xe8d54b);
    int statLabelColor = toOpaque(0x959577);
    int statValueColor = toOpaque(0xfff8c6);
    int itemTitleColor = toOpaque(0xfff8c6);
    int itemDetailColor = toOpaque(0x959577);
    int highlight = toOpaque(0x00a2ff);
    int menuButtonText = toOpaque(0xfff8c6);
    int buttonText = toOpaque(0xfff8c6);
    int buttonTextPressed = toOpaque(0xcda96c);
    int disabledText = toOpaque(0x747474);
    int textInputText = toOpaque(0x222222);
    int transferText = toOpaque(0xfff8c6);
    int badgeTextColor = toOpaque(0x222222);
    int countColor = toOpaque(0x2356d5);
    int cellPressedColor = toOpaque(0x646464);
    int cellActiveColor = toOpaque(0x58420e);
    int cellActiveTint = toOpaque(0x726346);
    int volumeTextColor = toOpaque(0xfff8c6);
    int spinnerColor = toOpaque(0xfff8c6);
    int statusColor = toOpaque(0xfff8c6);
    int endOfTimeColor = toOpaque(0xff5555);
    int goldColor = toOpaque(0xe8d54b);
    int counterColor = toOpaque(0xfff8c6);
    int xpStartColor = toOpaque(0x00a2ff);
    int xpEndColor = toOpaque(0x66dd33);
    /**
     * Tile tints: a selected tile is tinted green, a deselected one goes back to untinted white.
     */
    int TILE_SELECTED = toOpaque(0x66dd33);
    int TILE_DESELECTED = white;
    /**
     * LEVEL_DOWN uses the same 0xff5555 as endOfTimeColor and paletteColor117.
     */
    int LEVEL_DOWN = toOpaque(0xff5555);
}
