package app.tutorial;

import app.deck.Palette;

import game.entities.ToggleComponent;

import app.config.GameState;

import app.ui.RichTextLabel;

import ui.listeners.PairListener;

import creeps.UnitView;

/**
 * Base step that defaults every rule to false and keeps the overlay it is attached to. getStage is
 * null before onAttach and after onDetach.
 */
public abstract class TutorialStep implements TutorialRules, PairListener {
    private TutorialOverlay stage;

    /**
     * The HUD is toggled by sending a ToggleComponent through the session, with active carrying
     * the wanted visibility.
     */
    private void setHudVisible(boolean visible) {
        final ToggleComponent cmd = new ToggleComponent();
        cmd.active = visible;
        GameState.session.addEvent(cmd);
    }

    public void onDetach() {
        // Mirrors onAttach, where the stage is set before registering, so pair callbacks never see
        // a null stage.
        GameState.renderer.transitions.remove(this);
        this.stage = null;
    }

    public void onAttach(TutorialOverlay stage) {
        this.stage = stage;
        GameState.renderer.transitions.add(this);
    }

    protected String formatText(String text) {
        // Wraps the text in the highlight colour tags, so "Build a tower." shows as one
        // highlighted run inside the dialog.
        final StringBuilder sb = new StringBuilder();
        RichTextLabel.appendColorTag(sb, Palette.highlight);
        sb.append(text);
        RichTextLabel.appendColorEnd(sb);
        return sb.toString();
    }

    @Override
    public boolean blocksInput() {
        return false;
    }

    @Override
    public boolean blocksBuild() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public TutorialOverlay getStage() {
        return stage;
    }

    public boolean onTouchDown(UnitView unit) {
        return false;
    }

    public void onTouchUp(UnitView unit) {

    }

    protected void showHud() {
        setHudVisible(true);
    }

    protected void hideHud() {
        setHudVisible(false);
    }

    @Override
    public boolean isModal() {
        return false;
    }

    @Override
    public boolean pausesGame() {
        return false;
    }

    @Override
    public boolean hidesHud() {
        return false;
    }

    @Override
    public boolean hidesTowerMenu() {
        return false;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }
}
