/*
 * Selectable entry for an element. Binding sets the label to the element's name and, for four
 * known elements, a label colour, a quoted detail line and a matching title texture from the main
 * theme.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import color.ColorUtils;
import game.ArmorWeight;

public class ElementBanner extends SelectableItem<ArmorWeight> {

    public ElementBanner() {
        super("element-nature");
    }

    @Override
    protected void bindItem(ArmorWeight element) {
        // name() gives the enum constant's declared name, so the label shows it verbatim.
        valueLabel.setText(element.name());

        // Any other element changes only the label text; colour, detail and texture stay as the
        // previous binding or construction left them.
        if (element == ArmorWeight.Nature) {
            valueLabel.setColor(ColorUtils.toOpaque(0x71864C));
            detailLabel.setText("Side? I'm on nobody's side, because nobody is on my side, little wizard.");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("element-nature"));
        } else if (element == ArmorWeight.Metropolis) {
            valueLabel.setColor(ColorUtils.toOpaque(0x868686));
            detailLabel.setText("Welcome! Join the all singing, all dancing crap of the world.");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("element-metropolis"));
        } else if (element == ArmorWeight.Darkness) {
            valueLabel.setColor(ColorUtils.toOpaque(0x444444));
            detailLabel.setText("Damn you! Oh thank you, I already am. Shall we go?");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("element-darkness"));
        } else if (element == ArmorWeight.Light) {
            valueLabel.setColor(ColorUtils.toOpaque(0xDDDDDD));
            detailLabel.setText("Where there is hatred,\nlet me sow love.");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("element-light"));
        }
    }
}
