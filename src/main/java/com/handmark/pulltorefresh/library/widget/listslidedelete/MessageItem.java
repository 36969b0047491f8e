package com.handmark.pulltorefresh.library.widget.listslidedelete;

/**
 * One row of a slide-to-delete list: the texts shown, the auth state, the server id, and the
 * SlideView that currently shows the row (set by the adapter on each bind).
 */
public class MessageItem {
    public String caseName;
    public String createTime;
    public int caseAuth;
    public String id;
    public SlideView slideView;
}
