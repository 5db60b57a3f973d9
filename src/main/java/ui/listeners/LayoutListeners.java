package ui.listeners;

import com.valdarix.scenegraph.ui.Slider;

import v4.ListenerList;

/**
 * An array of slider listeners for GC friendly chaining and dispatching.
 */
public class LayoutListeners extends ListenerList<LayoutListener> {

	/**
	 * Dispatch a layout event.
	 * @param slider The dispatched slider.
	 * @param value The value of the layout event.
	 */
	public void dispatchLayout(Slider slider, float value) {
		// LayoutListener has three methods, so every registered listener must implement onLayout,
		// onEnter and onExit.
		for (LayoutListener listener : this) {
			listener.onLayout(slider, value);
		}
	}
	
	/**
	 * Dispatch an enter event.
	 * @param slider The dispatched slider.
	 */
	public void dispatchEnter(Slider slider) {
		// Enter and exit are dispatched separately; this class does not pair them.
		for (LayoutListener listener : this) {
			listener.onEnter(slider);
		}
	}
	
	/**
	 * Dispatch an exit event.
	 * @param slider The dispatched slider.
	 */
	public void dispatchExit(Slider slider) {
		for (LayoutListener listener : this) {
			listener.onExit(slider);
		}
	}
}
