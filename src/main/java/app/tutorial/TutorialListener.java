package app.tutorial;

import view.Element;

/**
 * Callback that receives one Element for each event.
 */
public interface TutorialListener {
    void onEvent(Element element);
}
