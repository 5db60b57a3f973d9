package app.text;

import java.math.BigDecimal;

import app.model.Currency;

/**
 * Numbers and names as the card and item texts show them.
 */
public final strictfp class TextFormat {
    private TextFormat() {
    }

    /**
     * A signed percentage: 0.05 gives "+5%", -0.3 gives "-30%", 0.001 gives "+0.1%".
     */
    public static String percent(float value) {
        return (value >= 0f ? "+" : "") + number(value * 100f) + "%";
    }

    /**
     * A fraction as a plain percentage number: 0.15 gives "15".
     */
    public static String toPercent(float value) {
        return number(value * 100f);
    }

    /**
     * At most two decimals, without trailing zeros: 2.0 gives "2", 1.25 gives "1.25".
     */
    public static String number(float value) {
        BigDecimal decimal = BigDecimal.valueOf(StrictMath.round(value * 100.0)).movePointLeft(2).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    public static String number(long value) {
        return Long.toString(value);
    }

    /**
     * Whole seconds: 1 gives "1 second", 10 gives "10 seconds".
     */
    public static String formatDuration(float seconds) {
        String amount = number(seconds);
        return amount + (amount.equals("1") ? " second" : " seconds");
    }

    /**
     * The name of a card, wave type, rarity or element, with its words apart: CultistOfYig gives
     * "Cultist Of Yig".
     */
    public static String name(Object value) {
        return String.valueOf(value).replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }

    public static String cost(long amount, Currency currency) {
        return number(amount) + " " + currency.name;
    }
}
