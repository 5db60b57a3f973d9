/*
 * Adds two boxed Integer arguments through the raw BiFunction interface and returns their boxed
 * sum.
 */
package com.valdarix.ladder.entities;

import java.util.function.BiFunction;

public final class IntegerSum implements BiFunction {
    @Override
    public final Object apply(Object a, Object b) {
        return ((Integer) a).intValue() + ((Integer) b).intValue();
    }
}
