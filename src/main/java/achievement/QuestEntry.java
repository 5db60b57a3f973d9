/*
 * Mutable pairing of a quest's info with an integer value.
 */
package achievement;

public class QuestEntry {

	public QuestInfo info;
	public int value;

}
