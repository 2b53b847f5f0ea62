/*
 * Holds view id constants; HeaderAdapter.getTitleViewId returns title_text.
 */
package com.peldebex;

public final class HeaderIds {
    public HeaderIds() {
    }

    public static final int item_touch_helper_previous_elevation = 2131492872;
    public static final int title_text = 2131493055;
}
