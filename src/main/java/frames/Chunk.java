package frames;

/**
 * Header of a save or replay file: the simulation version it was recorded with, the season flag
 * (written from version 18), the local player's id and the player count.
 */
public strictfp class Chunk {
    public int version;
    public boolean flag;
    public int localId;
    public int playerCount;
}
