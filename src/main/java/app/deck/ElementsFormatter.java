/*
 * Builds one string from a profile's elements, wrapping each name in its own color tag and
 * separating names with single spaces.
 */
package app.deck;

import app.ui.RichTextLabel;
import com.valdarix.ladder.entities.PlayerProfile;
import game.ArmorWeight;

import java.util.AbstractCollection;

/**
 * Formats a player's elements as colored text.
 */
public class ElementsFormatter {

    public static String formatElements(PlayerProfile playerProfile) {
        StringBuilder result = new StringBuilder();

        AbstractCollection<ArmorWeight> elements = playerProfile.getElements();

        int tmpIndex = 0;
        int elementCount = elements.size();

        for (ArmorWeight element : elements) {
            RichTextLabel.appendColorTag(result,ColorLookup.elementColor(element));

            result.append(element.getName());

            RichTextLabel.appendColorEnd(result);

            // tmpIndex counts the elements written so far, so a space goes only before another
            // element: three elements give name, space, name, space, name, with no trailing space.
            if (++tmpIndex < elementCount) {
                result.append(" ");
            }
        }

        return result.toString();
    }
}
