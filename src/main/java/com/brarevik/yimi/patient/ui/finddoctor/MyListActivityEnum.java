/*
 * Kinds of list MyListActivity shows; its item clicks branch on them.
 */
package com.brarevik.yimi.patient.ui.finddoctor;

public enum MyListActivityEnum {
	notes, articles, messages, gifts
}
