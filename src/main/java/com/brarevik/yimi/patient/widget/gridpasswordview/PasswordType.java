package com.brarevik.yimi.patient.widget.gridpasswordview;

/**
 * What the grid accepts and how it shows it. NUMBER (digits, masked) is the default; the others
 * are the cases 1 to 3 of unnamed.PasswordTypeMapping.
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
