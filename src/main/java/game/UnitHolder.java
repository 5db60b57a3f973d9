package game;

import app.hash.Hashable;

/**
 * Hashable holder of units of one {@link Kind}.
 */
public interface UnitHolder<T extends Unit> extends Hashable {
    /**
     * @return the kind
     */
    public Kind getKind();

    /**
     * @return the count
     */
    public int getCount();

    public T getLeader();

    public T getUnit();
}
