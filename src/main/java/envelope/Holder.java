/*
 * Holds one Item reference set at construction, with no accessor.
 */
package envelope;

import data.Item;

public class Holder {

	private Item item;

	public Holder(Item item) {
		this.item = item;
	}
}
