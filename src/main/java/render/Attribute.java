package render;

import java.util.ArrayList;
import java.util.List;

/**
 * A material attribute. Its type is the key of an alias (one bit per alias, see keyOf); attributes
 * sort by type first.
 */
public abstract class Attribute implements Comparable<Attribute> {
    private static final List<String> aliases = new ArrayList<>();

    public final long type;

    protected Attribute(long type) {
        this.type = type;
    }

    /**
     * The key of an alias: the first alias asked for gets bit 0, the next bit 1, and so on; the same
     * alias always gets the same key.
     */
    public static synchronized long keyOf(String alias) {
        int index = aliases.indexOf(alias);
        if (index < 0) {
            aliases.add(alias);
            index = aliases.size() - 1;
        }
        return 1L << index;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(type);
    }
}
