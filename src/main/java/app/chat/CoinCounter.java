/*
 * Displays an integer on a background texture. It can also count up or down to a new value, with a
 * coin sound and a 0.5 second tween.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import app.ui.TextureImage;
import text.Alignment;

import animation.IntTween;

public class CoinCounter extends Group {

    private final TextWidget valueLabel;
    /**
     * -1 means nothing has been shown yet, so the first call with any other value writes the
     * label.
     */
    private int value = -1;

    public CoinCounter() {
        final TextureImage backgroundImage = new TextureImage(GameState.assets.load(Assets.mainTheme).find("relics-bg"));
        this.add(backgroundImage);
        valueLabel = new RichTextLabel(GameState.assets.load(Assets.baseFont));
        valueLabel.setAlignment(Alignment.RIGHT);
        valueLabel.setWidth(176);
        valueLabel.setX(58);
        valueLabel.setY(16);
        this.add(valueLabel);
        this.setSize(backgroundImage);
    }

    public void setDisplayedValue(int newValue) {
        // Skips the label write when the value is unchanged.
        if (this.value != newValue) {
            this.value = newValue;
            valueLabel.setText("" + newValue);
        }
    }

    public void animateToValue(int newValue) {
        if (this.value != newValue) {
            GameState.profile.play("sounds/coins-02.mp3");
            // Each tween step calls setDisplayedValue, so value and getValue follow the
            // intermediate numbers; before any value is set the count starts from -1.
            GameState.mainStage.tween(this)
                    .setDuration(0.5f)
                    .addListener(new IntTween(this.value, newValue, this::setDisplayedValue));
        }
    }

    public int getValue() {
        return this.value;
    }

}
