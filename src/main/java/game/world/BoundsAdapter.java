/*
 * Wraps a chunk as CapacityInfo, reading its localId as capacity and its playerCount as used on
 * each call.
 */
package game.world;

import frames.Chunk;

public strictfp class BoundsAdapter implements CapacityInfo {
    private final Chunk chunk;

    public BoundsAdapter (Chunk chunk) {
        this.chunk = chunk;
    }

    @Override
    public int getCapacity () {
        return chunk.localId;
    }

    @Override
    public int getUsed () {
        return chunk.playerCount;
    }
}
