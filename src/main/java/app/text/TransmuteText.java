package app.text;

import app.deck.ColorLookup;
import app.ui.RichTextLabel;
import game.Unit;

/**
 * The message of the transmute confirmation: how many copies of the card are transmuted and how
 * many are kept.
 */
public class TransmuteText {
    public static String format(Unit card, int transmuted, int kept) {
        StringBuilder text = new StringBuilder("Transmute ");
        text.append(transmuted).append(" x ");
        RichTextLabel.appendColorTag(text, ColorLookup.cardFrameColor(card));
        text.append(card.getName());
        RichTextLabel.appendColorEnd(text);
        text.append("?\n\n");
        text.append(kept).append(kept == 1 ? " copy is" : " copies are").append(" kept.");
        return text.toString();
    }
}
