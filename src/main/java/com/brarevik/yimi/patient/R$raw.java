/*
 * Holds one int constant, 0x7f050000, distinct from every other value here.
 */
package com.brarevik.yimi.patient;

public final class R$raw {
    public static final int beep = 0x7f050000;
}
