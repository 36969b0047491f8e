package com.brarevik.yimi.patient.widget.gridpasswordview;

/**
 * Called when the delete key is pressed in the grid's input field.
 */
public interface OnDeleteListener {
    void deleteLastDigit();
}
