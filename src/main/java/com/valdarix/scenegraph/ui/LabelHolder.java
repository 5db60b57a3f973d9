/*
 * Gives access to a text widget and lays it out within a text field.
 */
package com.valdarix.scenegraph.ui;

import app.ui.TextWidget;

public interface LabelHolder {

    TextWidget getLabel();

    void layoutIn(TextField textField);

}
