/*
 * Read-only view of one stash stack: the unit it holds and how many of it.
 */
package inventory;

import game.Unit;

public interface StackView<T extends Unit>
{
   T getItem();
   
   int getCount();
}
