package creeps;

import app.ui.Group;

import java.util.Comparator;

/**
 * Compares Nodes by their tower priority.
 * If a node is not a tower, its priority is considered to be 0.
 */
public class ByPriorityComparator implements Comparator<Group> {
    public static final ByPriorityComparator BY_PRIORITY = new ByPriorityComparator();

    private int priorityOf(Group node) {
        return node instanceof TowerActor ? ((TowerActor) node).priority : 0;
    }

    @Override
    public int compare(Group a, Group b) {
        // Ascending order: lower priority first. Integer.compare avoids the overflow a subtraction
        // could cause.
        return Integer.compare(priorityOf(a), priorityOf(b));
    }
}
