package controls;

import java.util.Locale;

import app.maps.Terrain;
import app.model.Currency;
import app.text.TextFormat;
import game.ArmorWeight;
import game.ElementColor;
import wizard.Wizard;

/**
 * Turns numbers, names and players into the text the screens and the game's messages show.
 */
public strictfp class InputManager {
    /**
     * Rich-text colour markup around the text.
     */
    public String colorize(String text, int rgb) {
        return String.format(Locale.US, "<c=#%06x>%s</c>", rgb & 0xffffff, text);
    }

    public String describeWizard(Wizard wizard) {
        return wizard.wizardName;
    }

    /**
     * The name of a card or of anything else the game names.
     */
    public String nameOf(Object holder) {
        return TextFormat.name(holder);
    }

    /**
     * The game has one language, so a text is shown as written.
     */
    public String translate(String text) {
        return text;
    }

    public String formatNumber(long value) {
        return String.format(Locale.US, "%,d", value);
    }

    public String format(long amount, Currency currency) {
        return this.formatNumber(amount) + " " + currency.name;
    }

    public String formatElement(ArmorWeight element) {
        return TextFormat.name(element);
    }

    public String formatElement(ElementColor element) {
        return TextFormat.name(element);
    }

    public String formatTerrain(Terrain terrain) {
        return TextFormat.name(terrain);
    }

    /**
     * One decimal: 12.34 gives "12.3".
     */
    public String formatFloat(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Whole damage points: 1234.6 gives "1,235".
     */
    public String formatDamage(double value) {
        return this.formatNumber(StrictMath.round(value));
    }

    public String formatInt(float value) {
        return this.formatNumber(StrictMath.round(value));
    }

    public String formatDecimal(float value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /**
     * A fraction as a percentage number without the sign: 0.25 gives "25".
     */
    public String formatPercent(float value) {
        return this.formatPercent(value, 0);
    }

    public String formatPercent(float value, int digits) {
        return this.formatDecimal(value * 100f, digits);
    }

    /**
     * Hours, minutes and seconds: 3725 gives "1:02:05", 65 gives "1:05".
     */
    public String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest) : String.format(Locale.US, "%d:%02d", minutes, rest);
    }

    public String formatCooldown(float seconds) {
        return String.format(Locale.US, "%.2fs", seconds);
    }

    /**
     * The damage of a hit that chained into further hits: "1,234 x3".
     */
    public String hitText(double damage, int hits) {
        return this.formatDamage(damage) + " x" + (hits + 1);
    }

    public boolean isZero(float value) {
        return StrictMath.abs(value) < 1e-4f;
    }
}
