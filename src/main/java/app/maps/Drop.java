package app.maps;

/**
 * A point reached on a path: the index of the last path point passed, the position, and the
 * offset of that position from the path point.
 */
public strictfp class Drop {
    public int index;
    public float x;
    public float y;
    public float dx;
    public float dy;
}
