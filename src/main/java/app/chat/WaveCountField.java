package app.chat;

import app.config.GameState;
import app.deck.Assets;

public class WaveCountField extends SelectableItem<Integer> {

    public WaveCountField() {
        super("difficulty-easy");
    }

    /**
     * Each bound is an inclusive upper limit. Up to 200 waves is easy; 201 to 400 uses the normal
     * image with two different captions; above 400 is hard. So 350 takes the third branch. A null
     * Integer throws when it is unboxed for the comparison.
     */
    @Override
    protected void bindItem(Integer value) {
        valueLabel.setText(value + " waves");
        if (value <= 200) {
            detailLabel.setText("Recommended for your sanity");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-easy"));
        } else if (value <= 300) {
            detailLabel.setText("Grind my gears");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-normal"));
        } else if (value <= 400) {
            detailLabel.setText("Double the trouble");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-normal"));
        } else {
            detailLabel.setText("Prepare to die!");
            titleImage.setTexture(GameState.assets.load(Assets.mainTheme).find("difficulty-hard"));
        }
    }
}
