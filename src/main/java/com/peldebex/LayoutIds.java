/*
 * Holds the layout id that HeaderAdapter.getLayoutId inflates for header rows.
 */
package com.peldebex;

public final class LayoutIds {
    public LayoutIds() {
    }

    public static final int view_header = 2130903111;
}
