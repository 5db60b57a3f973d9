package app.maps;

/**
 * The ground a tower stands on.
 */
public strictfp enum Terrain {
    Land,

    Water
}
