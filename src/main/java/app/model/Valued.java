/*
 * Contract for any object that exposes one float value.
 */
package app.model;

public interface Valued {
    float getValue();
}
