package com.peldebex;

import android.support.v7.widget.GridLayoutManager;

public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    protected SectionedRecyclerViewAdapter<?, ?, ?> sectionAdapter = null;
    protected GridLayoutManager gridLayoutManager = null;

    public SectionSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> sectionAdapter, GridLayoutManager
            gridLayoutManager) {
        this.sectionAdapter = sectionAdapter;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Headers and footers take gridLayoutManager.getSpanCount() spans, and items always take
        // one. Both checks build the tables if they are still missing.
        boolean isHeaderOrFooter = sectionAdapter.isHeader(position) || sectionAdapter
                .isFooter(position);
        return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
    }
}
