/*
 * A tutorial step that adds nothing to its inherited skip-step behavior.
 */
package app.tutorial;

public class PlaceholderTutorial extends SkipTutorialStep {
}
