package achievement;

/**
 * How big a quest is: the relics it pays when completed.
 */
public enum QuestSize {
	Small(5),
	Medium(10),
	Big(20),
	Bigger(30),
	Huge(50),
	Fortune(100);

	public final int value;

	QuestSize(int value) {
		this.value = value;
	}
}
