/*
 * Declares a static bind method taking a TableCell and a ValueListener.
 */
package com.valdarix.scenegraph.ui;

import ui.listeners.ValueListener;

public final class CellUtils<T> {
    public static void bind(TableCell target, ValueListener onClick) {
    }
}
