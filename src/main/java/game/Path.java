package game;

/**
 * A polyline of points that creeps walk, from its first point to its last.
 */
public strictfp class Path {
    private final float[] xs;
    private final float[] ys;

    public Path(float[] xs, float[] ys) {
        this.xs = xs;
        this.ys = ys;
    }

    /**
     * Joins two paths; where the second starts on the last point of the first, that point is
     * kept once.
     */
    public Path(Path first, Path second) {
        int skip = first.size() > 0 && second.size() > 0
                && first.getX(first.size() - 1) == second.getX(0)
                && first.getY(first.size() - 1) == second.getY(0) ? 1 : 0;
        int n = first.size() + second.size() - skip;
        xs = new float[n];
        ys = new float[n];
        System.arraycopy(first.xs, 0, xs, 0, first.size());
        System.arraycopy(first.ys, 0, ys, 0, first.size());
        System.arraycopy(second.xs, skip, xs, first.size(), second.size() - skip);
        System.arraycopy(second.ys, skip, ys, first.size(), second.size() - skip);
    }

    public int size() {
        return xs.length;
    }

    public float getX(int index) {
        return xs[index];
    }

    public float getY(int index) {
        return ys[index];
    }
}
