/*
 * Defines one map as a fixed layout that is built entirely in its constructor. The constructor
 * first sets two offsets. It then creates a small palette of TileSpec objects and passes a long
 * sequence of TilePlacement objects to the inherited add method, reusing the same spec instances
 * many times. Nothing is read from input: the tile XML path and the map index are constants
 * returned by the two overrides, and the Session argument is ignored. Changing the layout means
 * editing the order or arguments of the add calls, because the placements carry no coordinates of
 * their own.
 */
package app.maps;

import game.Session;

/**
 * Every value this class supplies is hard-coded, so each instance built by this constructor
 * receives identical offsets and an identical placement sequence.
 */
public strictfp class GoldenMap extends Options
{

	/**
	 * Constructs the objects and adds them to the list
	 */
	public GoldenMap()
	{
		// The superclass constructor runs first, so any state Options sets up already exists
		// before the offsets and placements below are applied to it.
		super();

		// Both offsets are set before the first add call, and nothing else in this class changes
		// them.
		setOffsetX(-340);
		setOffsetY(-1000);

		// Tiles
		TileSpec grass_1 = (new TileSpec("grass-1", 0.51111114f, 0.42105263f)).asGrass();
		TileSpec water_1 = (new TileSpec("water-1", 0.516129f, 0.47058824f)).asWater();
		TileSpec stones_1 = (new TileSpec("stones-1", 0.5082873f, 0.34965035f)).asStones();
		TileSpec stones_2 = (new TileSpec("stones-2", 0.5257143f, 0.32352942f)).asStones();
		TileSpec stones_3 = (new TileSpec("stones-3", 0.46733668f, 0.33802816f)).asStones();
		TileSpec stones_4 = (new TileSpec("stones-4", 0.49197862f, 0.3211679f)).asStones();

		// water_1a reuses the name and float pair of water_1 but is built with asWaterLayer
		// instead of asWater, so the two are distinct objects. Every water_1a placement is added
		// with a single -0.4f argument, while water_1, water_2 and water_3 placements always get
		// the -0.4f, -100 pair.
		TileSpec water_1a = (new TileSpec("water-1", 0.516129f, 0.47058824f)).asWaterLayer();
		TileSpec water_2 = (new TileSpec("water-2", 0.516129f, 0.47058824f)).asWater();
		TileSpec water_3 = (new TileSpec("water-3", 0.516129f, 0.47058824f)).asWater();
		TileSpec grass_2 = (new TileSpec("grass-2", 0.51111114f, 0.42105263f)).asGrass();
		TileSpec grass_3 = (new TileSpec("grass-3", 0.51111114f, 0.42105263f)).asGrass();
		TileSpec stones_5 = (new TileSpec("stones-5", 0.5346535f, 0.3478261f)).asStones();
		TileSpec stones_6 = (new TileSpec("stones-6", 0.4723618f, 0.36619717f)).asStones();

		// The base spec shares its first float with the grass specs but has a larger second float;
		// it is placed exactly once, with no extra arguments.
		TileSpec base = (new TileSpec("base-tile", 0.51111114f, 0.7828283f)).asBase();

		// The sequence opens with a run made only of water_1, water_2 and water_3, all with the
		// same -0.4f and -100 arguments. Only the choice among the three specs varies, so swapping
		// one for another changes the spec used and leaves the other values unchanged.
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));

		// Base uses the one-argument TilePlacement constructor, and the water_1a placement right
		// after it is the first in the sequence that is not built from water_1, water_2 or
		// water_3.
		add(new TilePlacement(base));
		add(new TilePlacement(water_1a, -0.4f));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		// withLayer is chained on the new placement, and its result is what add receives. Only two
		// placements call it: this one with 1, and a later stones_1 placement with 0.
		add(new TilePlacement(stones_2).withLayer(1));
		// Grass placements take a single float whose value varies between them (0.25f, 0.5f, 1f
		// and 1.5f all occur), unlike the water placements, whose float is always -0.4f.
		add(new TilePlacement(grass_2, 1f));
		add(new TilePlacement(grass_3, 0.5f));
		add(new TilePlacement(water_1a, -0.4f));

		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		// Apart from the two withLayer calls, every stones placement is built from its spec alone,
		// with no numeric argument.
		add(new TilePlacement(stones_2));

		add(new TilePlacement(grass_3, 0.5f));
		add(new TilePlacement(stones_4));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_5));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(stones_6));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_3));

		add(new TilePlacement(grass_2, 0.5f));
		// This grass_1 placement is the only one given 1.5f.
		add(new TilePlacement(grass_1, 1.5f));
		add(new TilePlacement(grass_3, 0.5f));

		add(new TilePlacement(stones_2));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));

		add(new TilePlacement(grass_3, 0.5f));
		add(new TilePlacement(grass_1, 0.5f));
		add(new TilePlacement(stones_2));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(stones_4));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_3));

		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(stones_2));
		add(new TilePlacement(grass_1, 1f));
		add(new TilePlacement(grass_2, 0.25f));

		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(stones_2));
		add(new TilePlacement(grass_2, 0.5f));

		add(new TilePlacement(stones_4));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_5));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(stones_6));
		add(new TilePlacement(stones_1));
		add(new TilePlacement(stones_3));

		add(new TilePlacement(grass_2, 0.25f));
		add(new TilePlacement(stones_2));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1a, -0.4f));

		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(stones_2));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(stones_6));
		add(new TilePlacement(stones_1));
		// This is the second and last placement that chains withLayer, here passing 0. It comes
		// directly after a stones_1 placement built without it.
		add(new TilePlacement(stones_1).withLayer(0));
		add(new TilePlacement(water_1a, -0.4f));

		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		// Five consecutive water_1a placements form the longest run of that spec, and every one
		// shares the same spec instance.
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));
		add(new TilePlacement(water_1a, -0.4f));

		// From here to the end of the constructor, only water_1, water_2 and water_3 placements
		// with -0.4f and -100 are added.
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));

		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_3, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
		add(new TilePlacement(water_2, -0.4f, -100));
		add(new TilePlacement(water_1, -0.4f, -100));
	}

	/**
	 * The session parameter is never read, so every session gets the same relative path string.
	 */
	@Override
	public String getTilesPath(Session session)
	{
		return "maps/golden/tiles.xml";
	}

	/**
	 * Returns a constant that nothing in this class computes or checks.
	 */
	@Override
	public int getMapIndex()
	{
		return 11;
	}
}
