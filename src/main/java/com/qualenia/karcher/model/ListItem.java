/*
 * Abstract list entry with two view-type constants; the base getViewType returns 0, which is
 * neither of them.
 */
package com.qualenia.karcher.model;

public abstract class ListItem {

    public static final int HEADER = 1;
    public static final int ITEM = 2;

    public int getViewType() {
        return 0;
    }

}
