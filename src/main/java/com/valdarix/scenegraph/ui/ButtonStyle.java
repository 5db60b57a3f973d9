/*
 * Defines the callbacks a Button uses to attach, restyle, resize and relabel its look.
 */
package com.valdarix.scenegraph.ui;

public interface ButtonStyle {
    void applyStyle(Button button);
    void onSizeChanged(Button button);
    void onTextChanged(Button button);
    void onAttach(Button button);
}
