/*
 * The four diagonal facings, each paired with a short code string.
 */
package creeps;

public enum Direction {

	SouthEast("se"),
	NorthWest("nw"),
	SouthWest("sw"),
	NorthEast("ne");
	
	public final String code;
	
	private Direction(String code) {
		this.code = code;
	}	
	
}
