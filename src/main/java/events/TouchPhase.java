/*
 * Stages of a pointer interaction; ScreenManager gives its root focus again on Begin.
 */
package events;

public enum TouchPhase {
    Begin,
    Move,
    End,
    Lost,
    Hover
}
