/*
 * Yes-or-no rules a tutorial step reports for input, building, pausing, HUD and skipping.
 */
package app.tutorial;

public interface TutorialRules {
    boolean blocksInput();

    boolean blocksBuild();

    boolean isActive();

    boolean isModal();

    boolean pausesGame();

    boolean hidesHud();

    boolean hidesTowerMenu();

    boolean isSkippable();
}
