package game.world;

import java.util.Arrays;
import java.util.List;

/**
 * The people thanked in the credits, in alphabetical order.
 */
public class ContributorList {
    private final List<String> names = Arrays.asList(
            "Alex Example",
            "Charlie Sample",
            "Dana Placeholder",
            "Jamie Example",
            "Riley Sample");

    public Iterable<String> getNames() {
        return names;
    }
}
