package app.tutorial;

/**
 * Adds nothing to SkipTutorialStep: the dialog is hidden on attach and the HUD is reported hidden.
 */
public class EmptyStepTutorial extends SkipTutorialStep {
}
