package app.tutorial;

/**
 * Step without a dialog that reports the HUD as hidden.
 */
public class SkipTutorialStep extends BaseTutorialStep {
    @Override
    public boolean hidesHud() {
        return true;
    }
}
