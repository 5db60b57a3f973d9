/*
 * Declares an empty final class with no fields or methods.
 */
package com.valdarix.ladder.entities;

public final class EntityMarker {
}
