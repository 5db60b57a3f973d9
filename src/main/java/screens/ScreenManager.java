/*
 * Keeps a stack of screens under one root element and animates moves between them. Each stack
 * entry stores the transition its screen was shown with. Pushes and replaces run that transition's
 * exit and finish in finishPush or finishReplace, while pops run the popped entry's enter and
 * finish in finishPop. Only pop sets transitioning; while it is set, a push, replace or pop
 * request is parked in pending, a newer one overwriting an older one, and runs at the end of
 * finishPop. Back keys and back commands pop the top screen or exit the app.
 */
package screens;

import app.config.GameState;
import app.screens.ChoiceDialog;

import com.valdarix.scenegraph.ui.InteractiveElement;

import events.CommandEvent;
import events.Event;
import events.KeyEvent;
import events.TouchEvent;
import events.TouchPhase;

import platform.App;
import platform.Platform;

import ui.listeners.InputListener;
import ui.listeners.InputListeners;
import ui.listeners.PairListeners;
import ui.listeners.SelectListener;
import ui.listeners.TouchListener;
import ui.transition.PageSlideTransition;
import ui.transition.PassThroughTransition;

import com.badlogic.gdx.utils.Array;

public class ScreenManager implements InputListener, TouchListener, SelectListener {
    /**
     * finishPop, finishPush and finishReplace match this signature and are passed to the
     * transitions' enter and exit as method references.
     */
    public interface Transition {
        void onFinish(Screen from, Screen to, ui.transition.Transition transition);
    }

    /**
     * Receives every key event after back handling has run.
     */
    public final InputListeners keyDispatcher = new InputListeners();
    /**
     * Given the from and to screens after each finished pop, push or replace.
     */
    public final PairListeners transitions = new PairListeners();
    private final Array<StackEntry> stack = new Array<StackEntry>();
    private boolean transitioning;
    private PendingAction pending;
    private final InteractiveElement root;

    public ScreenManager(InteractiveElement root) {
        this.root = root;

        // The listeners attached here are removed again in dispose.
        root.onKey.add(this);
        root.onTouch.add(this);
        root.onMouse.add(this);

        root.setSize(GameState.game.getScaledWidth(), GameState.game.getScaledHeight());
        root.setFocus(true);
    }

    private static class StackEntry {
        public final Screen screen;
        public final ui.transition.Transition transition;

        private StackEntry(Screen screen, ui.transition.Transition transition) {
            this.screen = screen;
            this.transition = transition;
        }
    }

    private interface PendingAction {
        void run();
    }

    private class PendingReplace implements PendingAction {
        public final Screen screen;
        public final ui.transition.Transition transition;

        public PendingReplace(Screen screen, ui.transition.Transition transition) {
            this.screen = screen;
            this.transition = transition;
        }

        @Override
        public void run() {
            replaceScreen(screen, transition);
        }
    }

    private class PendingPush implements PendingAction {
        public final Screen screen;
        public final ui.transition.Transition transition;
        public final boolean replace;

        public PendingPush(Screen screen, ui.transition.Transition transition, boolean replace) {
            this.screen = screen;
            this.transition = transition;
            this.replace = replace;
        }

        @Override
        public void run() {
            pushScreen(screen, transition, replace);
        }
    }

    private class PendingPop implements PendingAction {
        public final Screen screen;

        public PendingPop(Screen screen) {
            this.screen = screen;
        }

        @Override
        public void run() {
            popScreen(screen);
        }
    }

    public void resize(int width, int height) {
        root.setSize(width, height);
        // Every stacked screen is resized, including ones currently detached from the root.
        for (StackEntry entry : stack) {
            entry.screen.onResize(width, height);
        }
    }

    public void resume() {
        for (StackEntry entry : stack) {
            // Only screens still attached to a parent are resumed.
            if (entry.screen.getParent() != null) {
                entry.screen.onResume();
            }
        }
    }

    @Override
    public void onInput(KeyEvent event) {
        handleBack(event);
        keyDispatcher.dispatchInput(event);
    }

    public void dispose() {
        // Disposes from the top of the stack down to the bottom.
        int i = stack.size - 1;
        while (i >= 0) {
            stack.get(i).screen.dispose();
            --i;
        }
        stack.clear();
        root.onKey.remove(this);
        root.onTouch.remove(this);
        root.onMouse.remove(this);
    }

    /**
     * @return The current top Screen, or null if there isn't one.
     */
    public Screen current() {
        if (stack.size <= 0) {
            return null;
        }
        StackEntry item = stack.peek();
        if (item == null) {
            return null;
        }
        return item.screen;
    }

    /**
     * @return The Screen on the stack that will be shown after the current one is popped,
     *      or null if there isn't one.
     */
    public Screen previous() {
        if (stack.size <= 1) {
            // 0 or 1 elements
            return null;
        }
        StackEntry item = stack.get(stack.size - 2);
        if (item == null) {
            return null;
        }
        return item.screen;
    }

    private void handleBack(Event event) {
        if (isBackEvent(event)) {
            Screen top = current();
            if (top != null && top.canPop()) {
                if (stack.size > 1) {
                    popScreen(top);
                } else {
                    // Back on the last remaining screen leaves the app instead of popping.
                    Platform.app.exit();
                }
            }
        }
    }

    private boolean isBackEvent(Event event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            // Key code 4 counts only on Android and 67 only on Desktop; command 3 below counts
            // only on Desktop.
            switch (keyEvent.keyCode) {
                case 4:
                    return Platform.app.getType() == App.Type.Android;
                case 67:
                    return Platform.app.getType() == App.Type.Desktop;
            }
        } else if (event instanceof CommandEvent) {
            CommandEvent commandEvent = (CommandEvent) event;
            if (commandEvent.command == 3) {
                return Platform.app.getType() == App.Type.Desktop;
            }
        }

        return false;
    }

    public void pop() {
        if (stack.size <= 1) {
            return;
        }

        // Drops any parked request; requests made while this pop animates are parked again and run
        // from finishPop.
        transitioning = true;
        pending = null;

        StackEntry oldEntry = stack.pop();
        Screen oldScreen = oldEntry.screen;
        Screen newScreen = current();

        // finishPush detaches a covered screen when its transition is animated. Before animating
        // back to it, the screen is reinserted at the old screen's child index, just ahead of it
        // in the child order.
        if (oldEntry.transition.isAnimated() && newScreen.getParent() == null) {
            root.add(newScreen, root.getChildIndex(oldScreen));
        }

        newScreen.onResize((int) GameState.game.getScaledWidth(), (int) GameState.game.getScaledHeight());
        newScreen.onTransitionIn(oldEntry.transition);

        oldScreen.onCovered(oldEntry.transition, true);
        oldScreen.setInteractive(false);
        newScreen.setInteractive(true);

        // Uses the transition stored with the popped entry, which is the one oldScreen was shown
        // with.
        oldEntry.transition.enter(oldScreen, newScreen, this::finishPop);
    }

    /**
     * For example, on [A, B, C, D], dropBelowTop leaves [A, D] with D carrying B's transition, and
     * pop then returns to A with it.
     */
    public void popBack() {
        if (stack.size <= 1) {
            return;
        }
        dropBelowTop();
        pop();
    }

    /**
     * Removes all screens between the bottom screen and the topmost screen.
     *
     * @return True if at least one screen was removed.
     */
    private boolean dropBelowTop() {
        return truncateStack(2);
    }

    public void popScreen(Screen screen) {
        if (current() == screen) {
            // Acts only when the given screen is on top. During a pop animation the request is
            // parked and replaces any earlier one.
            if (transitioning) {
                pending = new PendingPop(screen);
            } else {
                pop();
            }
        }
    }

    /**
     * Counts the entries above the target. On [A, B, C, D], target B counts 2 and calls
     * popMany(2). With D on top the count is 0 and nothing happens. If the target is absent, the
     * count equals the stack size and a single pop runs.
     */
    public void popUntil(Screen screen) {
        int screenCount = 0;
        int index = stack.size - 1;
        boolean found = false;

        while (index >= 0) {
            if (stack.get(index).screen == screen) {
                found = true;
                break;
            }
            ++screenCount;
            --index;
        }

        if (screenCount > 0) {
            if (found) {
                popMany(screenCount);
            } else {
                // Screen not found, just perform a pop operation then.
                pop();
            }
        }
    }

    /**
     * For example, popMany(2) on [A, B, C, D] truncates to 3, giving [A, B, D] with D carrying C's
     * transition, and then pops back to B.
     */
    public void popMany(int screenCount) {
        truncateStack(stack.size - screenCount + 1);
        pop();
    }

    /**
     * Limits the size of the stack to screenCount elements.
     *
     * The top remaining element's transition type will be updated to the last transition type removed.
     *
     * @param screenCount Number of elements allowed in the stack afterwards.
     * @return True iff screens were removed from the stack.
     */
    private boolean truncateStack(int screenCount) {
        if (stack.size <= screenCount) {
            return false;
        }

        ui.transition.Transition lastTransition = null;
        while (stack.size > screenCount) {
            // Always removes the entry just below the top, so the top screen stays and the others
            // are discarded from the upper middle downward. The last one removed is the lowest,
            // and its transition is handed to the top.
            StackEntry entry = stack.removeIndex(stack.size - 2);
            entry.screen.removeFromParent();
            entry.screen.dispose();
            lastTransition = entry.transition;
        }

        // Update next screen's transition type
        if (lastTransition != null) {
            StackEntry newTop = stack.peek();
            StackEntry updateEntry = new StackEntry(newTop.screen, lastTransition);
            stack.set(stack.size - 1, updateEntry);
        }

        return true;
    }

    @Override
    public void onTouch(TouchEvent event) {
        if (event.phase == TouchPhase.Begin) {
            root.setFocus(true);
        }
    }

    public void replaceScreen(Screen screen, ui.transition.Transition transition) {
        if (transitioning) {
            pending = new PendingReplace(screen, transition);
            return;
        }
        // The result of truncation picks the mode. With [A, B, C, D], A and D remain and the new
        // screen overwrites D. With [A, B] nothing is removed, so the new screen is pushed above
        // B.
        boolean replace = dropBelowTop();
        showScreen(screen, transition, replace);
    }

    public void pushScreen(Screen screen, ui.transition.Transition transition, boolean replace) {
        if (transitioning) {
            pending = new PendingPush(screen, transition, replace);
            return;
        }
        showScreen(screen, transition, replace);
    }

    private void showScreen(Screen newScreen, ui.transition.Transition transition, boolean replace) {
        Screen oldScreen = current();

        if (replace) {
            // Keeps the overwritten entry's transition, so a later pop animates as it would have
            // for the replaced screen; the argument transition is used only for this exit. Replace
            // needs a non-empty stack, because peek reads the current top.
            StackEntry newEntry = new StackEntry(newScreen, stack.peek().transition);
            stack.set(stack.size - 1, newEntry);
        } else {
            StackEntry newEntry = new StackEntry(newScreen, transition);
            stack.add(newEntry);
        }

        // Added to the root before the hooks run, so onAttach, onResize and onTransitionIn all see
        // it attached.
        root.add(newScreen);

        newScreen.onAttach();
        newScreen.onResize((int) GameState.game.getScaledWidth(), (int) GameState.game.getScaledHeight());
        newScreen.onTransitionIn(transition);

        // The covered screen takes no input until finishPush restores it.
        if (oldScreen != null) {
            oldScreen.onCovered(transition, false);
            oldScreen.setInteractive(false);
        }

        if (replace) {
            transition.exit(oldScreen, newScreen, this::finishReplace);
        } else {
            transition.exit(oldScreen, newScreen, this::finishPush);
        }
    }

    private void finishPop(Screen from, Screen to, ui.transition.Transition transition) {
        // A pop started meanwhile (popBack, popMany) may already be taking to away.
        boolean shown = to == current();
        if (shown) {
            to.setInteractive(true);
        }
        // The popped screen is already off the stack. Here it is detached, told its transition is
        // over, and disposed.
        if (from != null) {
            from.removeFromParent();
            from.onTransitionOut(transition);
            from.dispose();
        }

        if (shown) {
            to.onShown();
        }
        transitions.dispatchPair(from, to);

        // Cleared before the parked request runs. Otherwise pushScreen or replaceScreen would park
        // it again, and the null assignment below would drop it.
        transitioning = false;

        if (pending != null) {
            pending.run();
            pending = null;
        }
    }

    private void finishPush(Screen from, Screen to, ui.transition.Transition transition) {
        if (from != null) {
            // The covered screen stays on the stack, so its input is restored. With an animated
            // transition it is also detached from the root, and pop attaches it again.
            from.setInteractive(true);
            if (transition.isAnimated()) {
                from.removeFromParent();
            }
            from.onTransitionOut(transition);
        }

        to.onShown();
        transitions.dispatchPair(from, to);
    }

    private void finishReplace(Screen from, Screen to, ui.transition.Transition transition) {
        finishPush(from, to, transition);
        // Its stack entry was overwritten in showScreen, so the old screen is also detached and
        // disposed.
        if (from != null) {
            from.removeFromParent();
            from.dispose();
        }
    }

    /**
     * clear is passed as the replace flag, so true overwrites the top entry instead of adding one.
     */
    public void push(Screen screen, boolean clear) {
        pushScreen(screen, new PassThroughTransition(), clear);
    }

    public void push(Screen screen) {
        push(screen, false);
    }

    public void push(Screen screen, ui.transition.Transition transition) {
        pushScreen(screen, transition, false);
    }

    /**
     * Dialogs slide in with a PageSlideTransition, which pop reuses when they close.
     */
    public void pushDialog(ChoiceDialog dialog) {
        push(dialog, new PageSlideTransition());
    }

    @Override
    public void onSelect(CommandEvent event) {
        handleBack(event);
    }
}
