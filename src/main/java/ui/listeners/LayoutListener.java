package ui.listeners;

import com.valdarix.scenegraph.ui.Slider;

/**
 * A listener for slider events.
 */
public interface LayoutListener {
	/**
	 * Gets called on a layout event of the slider.
	 * @param slider The dispatched slider.
	 * @param value The value of the layout event.
	 */
	void onLayout(Slider slider, float value);
	
	/**
	 * Gets called on an enter event of the slider.
	 * @param slider The dispatched slider.
	 */
	void onEnter(Slider slider);
	
	/**
	 * Gets called on an exit event of the slider.
	 * @param slider The dispatched slider.
	 */
	void onExit(Slider slider);
}
