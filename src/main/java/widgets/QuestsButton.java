/*
 * Tint-style quests button that overlays a counter badge at (28, 26). The button text, parsed as
 * an integer, chooses which counter texture is shown.
 */
package widgets;

import app.config.GameState;
import app.deck.Assets;
import app.ui.TextureImage;
import com.valdarix.scenegraph.ui.Button;
import ui.layout.Widget;

public class QuestsButton extends TintButtonStyle {
    private TextureImage counter;

    public QuestsButton() {
        super(GameState.assets.load(Assets.mainTheme).find("quests-button-iu"));
    }

    private Widget counterTexture(int count) {
        // Clamping means only four counter textures are needed: -2 gives quests-counter-0 and 7
        // gives quests-counter-3.
        count = Math.max(0, Math.min(3, count));
        return GameState.assets.load(Assets.mainTheme).find("quests-counter-" + count);
    }

    private int parseCount(String text) {
        // Empty or non-numeric button text shows as a count of 0.
        try { return Integer.parseInt(text); }
        catch (NumberFormatException e) { return 0; }
    }

    @Override
    public void onTextChanged(Button button) {
        int count = parseCount(button.getText());
        counter.setTexture(counterTexture(count));
    }

    @Override
    public void onAttach(Button button) {
        super.onAttach(button);

        counter = new TextureImage(counterTexture(0));
        counter.setPosition(28f, 26f);
        button.add(counter);
    }
}
