/*
 * Read-side contract of a stash, covering capacity figures, cursor, the key universe returned by
 * getValues, and stack access by position or by key. It also exposes the signal fired on tracked
 * adds and the one fired on takes.
 */
package inventory;

import java.util.List;

import game.Kind;
import game.Unit;
import game.UnitHolder;

import app.events.BlockSignal;
import app.events.ToggleSignal;

public interface Stashable<T extends Unit>
{
   int getCapacity();
   
   Kind getType();
   
   int indexOf(UnitHolder<T> card);
    
   StackView<T> entryFor(UnitHolder<T> card);
    
   void setCursor(int c);
   
   int getCursor();
   
   StackView<T> get(int idx);
   
   int getReserved();
   
   UnitHolder<T>[] getValues();
   
   ToggleSignal getTracker();
   
   BlockSignal getChangeLog();
   
   int getMaxCapacity();
   
   List<T> getItems();
   
   int size();
}
