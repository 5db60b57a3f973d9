/*
 * Labelled slider for a volume percentage. The slider works in 0 to 1 and this group in whole
 * percent. Construction sets the slider from startValue. Each layout callback rounds the slider
 * value to a percent, updates the label and passes the same percent to the listener, while onEnter
 * runs the confirm action.
 */
package app.chat;

import app.config.GameState;
import app.deck.Assets;
import app.deck.Palette;
import java.util.function.IntConsumer;
import app.ui.Group;
import app.ui.RichTextLabel;
import app.ui.TextWidget;
import text.Alignment;
import com.valdarix.scenegraph.ui.Slider;
import ui.listeners.LayoutListener;

/**
 * Touchable volume slider.
 */
public class VolumeSlider extends Group implements LayoutListener {
    private final Slider slider;
    private final String title;
    private final IntConsumer listener;
    private final Runnable onConfirm;
    private final TextWidget valueLabel;

    public VolumeSlider(String title, IntConsumer listener, Runnable onConfirm, int startValue) {
        this.title = title;
        this.listener = listener;
        this.onConfirm = onConfirm;
        slider = new Slider(GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-empty"), GameState.assets.load(Assets.mainTheme).find("skilltree-statbar-full"), 50, 0);
        slider.setScaleX(1.3f);
        slider.setScaleY(2f);

        add(slider);

        valueLabel = new RichTextLabel(GameState.assets.load(Assets.bigFont));
        valueLabel.setColor(Palette.volumeTextColor);
        valueLabel.setAlignment(Alignment.CENTER);
        // Centres the label on the slider as drawn, since the x scale widens it by 1.3.
        valueLabel.setX(Math.round(slider.getWidth() * slider.getScaleX() * 0.5f));
        valueLabel.setY(35f);
        add(valueLabel);

        slider.changeListeners.add(this);

        setSize(slider);
        // Converts percent to a slider fraction, so 40 gives 0.4.
        slider.setValue(startValue * 0.01f);
        updateLabel(startValue);
    }

    @Override
    public void onLayout(Slider slider, float value) {
        this.slider.setValue(value);
        // Rounds, so 0.456 gives 46, and the listener receives the same number the label shows.
        int percent = Math.round(value * 100);
        updateLabel(percent);

        listener.accept(percent);
    }

    private void updateLabel(int percent) {
        valueLabel.setText(title + " volume: " + percent + "%");
    }

    @Override
    public void onExit(Slider slider) {
    }

    @Override
    public void onEnter(Slider slider) {
        onConfirm.run();
    }
}
