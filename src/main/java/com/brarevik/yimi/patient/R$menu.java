/*
 * Holds one int constant, 0x7f0d0000, outside every R$layout value.
 */
package com.brarevik.yimi.patient;

public final class R$menu {
    public static final int popup_menu_casephoto = 0x7f0d0000;
}
