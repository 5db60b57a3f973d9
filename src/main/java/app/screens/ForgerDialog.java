/*
 * Opens a trade dialog offering one foil card option, with a speaker line and a description that
 * names the item in its rarity colour.
 */
package app.screens;

import app.deck.ColorLookup;
import app.shop.FoilCardOption;
import app.ui.RichTextLabel;

import com.valdarix.ladder.entities.PlayerProfile;

import game.Unit;

public class ForgerDialog extends TradeScreen {
    /**
     * Only the item name sits inside the rarity colour tag; the rest of the text keeps the default
     * colour.
     */
    private static String buildDescription(Unit item) {
        StringBuilder body = new StringBuilder("I do custom work, if you pay the price.\n");
        body.append("Certainly I can forge you\n");
        RichTextLabel.appendColorTag(body, ColorLookup.rarityColor(item.getRarity()));
        body.append(item.getName());
        RichTextLabel.appendColorEnd(body);
        body.append(".");
        return body.toString();
    }

    public ForgerDialog(final PlayerProfile profile, final Unit item) {
        super(profile, "Reginn the Dvergr", buildDescription(item), new FoilCardOption(profile, item));
    }
}
