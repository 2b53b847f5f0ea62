/*
 * Checks that SectionedRecyclerViewAdapter flattens its sections into one run of headers, items
 * and footers, that SectionSpanSizeLookup widens headers and footers to the full grid row, that
 * creation and binding reach the right per-section callbacks, and that notifyDataSetChanged
 * rebuilds the mapping from new counts.
 */
package com.peldebex;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SectionedRecyclerViewAdapterTest {

    /**
     * RecyclerView.ViewHolder refuses a null item view, so each holder wraps a bare View and only
     * records which factory made it.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final String kind;

        Holder(String kind) {
            super(new View(RuntimeEnvironment.getApplication()));
            this.kind = kind;
        }
    }

    /**
     * Section 0 has three items and a footer, section 1 no items and no footer.
     */
    static class Sections extends SectionedRecyclerViewAdapter<Holder, Holder, Holder> {
        /**
         * counts is mutable so the test can change section sizes and then notify.
         */
        int[] counts = {3, 0};
        String bound;

        @Override protected int getSectionCount() { return counts.length; }
        @Override protected int getItemCountForSection(int section) { return counts[section]; }
        @Override protected boolean hasFooter(int section) { return section == 0; }
        @Override protected Holder createHeaderViewHolder(ViewGroup parent, int viewType) { return new Holder("header"); }
        @Override protected Holder createItemViewHolder(ViewGroup parent, int viewType) { return new Holder("item"); }
        @Override protected Holder createFooterViewHolder(ViewGroup parent, int viewType) { return new Holder("footer"); }
        @Override protected void bindHeaderViewHolder(Holder holder, int section) { bound = "header " + section; }
        @Override protected void bindFooterViewHolder(Holder holder, int section) { bound = "footer " + section; }
        @Override protected void bindItemViewHolder(Holder holder, int section, int position) {
            bound = "item " + section + "/" + position;
        }
    }

    @Test
    public void positionsFlattenHeadersItemsAndFootersAndRebuildOnChange() {
        Sections adapter = new Sections();
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        SectionSpanSizeLookup spans = new SectionSpanSizeLookup(adapter, grid);
        // Expected types are -1 header, -3 item and -2 footer. Section 0 gives header, three items
        // and footer at positions 0–4, and section 1, with no items and no footer, gives only its
        // header at 5.
        int[] types = {-1, -3, -3, -3, -2, -1};
        for (int position = 0; position < types.length; position++) {
            assertEquals(types[position], adapter.getItemViewType(position));
            // With three grid columns, items take one span and headers and footers take all three.
            assertEquals(types[position] == -3 ? 1 : 3, spans.getSpanSize(position));
        }
        assertEquals(6, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("footer", ((Holder) adapter.onCreateViewHolder(parent, -2)).kind);
        // A type that is not a header or footer code, 7 here, reaches createItemViewHolder.
        assertEquals("item", ((Holder) adapter.onCreateViewHolder(parent, 7)).kind);
        // Position 3 is the third item of section 0, so the binder gets section 0 and in-section
        // index 2.
        adapter.onBindViewHolder(new Holder("item"), 3);
        assertEquals("item 0/2", adapter.bound);
        adapter.onBindViewHolder(new Holder("footer"), 4);
        assertEquals("footer 0", adapter.bound);

        // With counts {1, 2}, section 0 becomes header 0, item 1, footer 2, and section 1 becomes
        // header 3 with items 4 and 5. The total stays 6, but every boundary moves.
        adapter.counts = new int[]{1, 2};
        adapter.notifyDataSetChanged();
        assertEquals(6, adapter.getItemCount());
        assertTrue(adapter.isFooter(2));
        assertTrue(adapter.isHeader(3));
        adapter.onBindViewHolder(new Holder("item"), 5);
        assertEquals("item 1/1", adapter.bound);
    }
}
