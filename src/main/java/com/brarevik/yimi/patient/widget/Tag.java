/*
 * Holds one tag's id, title and checked flag; id and title are fixed at construction, while
 * checked starts false and can be changed later.
 */
package com.brarevik.yimi.patient.widget;

/**
 * 标签：标题与选中状态
 */
public class Tag {
    private int id;
    private String title;
    private boolean checked;

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
