/*
 * Defines what ItemTable needs from a cell: the item, a selected state, and registration of select
 * and click callbacks.
 */
package com.valdarix.scenegraph.ui;

import ui.listeners.ItemListener;
import ui.listeners.ValueListener;

public interface TableCell<T> {
    void onSelect(ItemListener<T> listener);

    void setItem(T item);

    void onClick2(ValueListener<T> listener);

    void setSelected(boolean selected);
}
