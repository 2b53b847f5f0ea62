/*
 * Maps flat adapter positions onto sections: each section contributes a header row, its items,
 * then a footer row when hasFooter allows. rebuild() counts positions, allocates four parallel
 * arrays of that length and fills them, so each position yields a section index, an item index and
 * header and footer flags. Tables are rebuilt at attach and on each onChanged, and built on demand
 * when a lookup finds them missing; view types -1 and -2 route holder creation to the header and
 * footer factories.
 */
package com.peldebex;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by adapter position; all four arrays have length totalCount after each rebuild.
     */
    private int[] sectionIndexes = null;
    private int[] itemIndexes = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    private int totalCount = 0;

    public SectionedRecyclerViewAdapter() {
        // Registering here means every notifyDataSetChanged call rebuilds the tables through
        // SectionObserver.
        registerAdapterDataObserver(new SectionObserver(this));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The tables are rebuilt whenever onAttachedToRecyclerView runs.
        rebuild();
    }

    @Override
    public int getItemCount() {
        // The count from the last rebuild, so it is 0 before any table build.
        return totalCount;
    }

    void rebuild() {
        // Counting comes first because allocateArrays sizes the arrays from it before fillIndexes
        // writes each slot.
        this.totalCount = countItems();
        allocateArrays(totalCount);
        fillIndexes();
    }

    private int countItems() {
        int count = 0;
        int len = getSectionCount();

        for (int sectionIndex = 0; sectionIndex < len; sectionIndex++) {
            // Example: sections with 3 and 0 items, only the first with a footer, give (1+3+1) +
            // (1+0) = 6 positions.
            count += (1 + getItemCountForSection(sectionIndex));
            if (hasFooter(sectionIndex)) {
                ++count;
            }
        }
        return count;
    }

    private void fillIndexes() {
        int position = 0;
        int len = getSectionCount();

        // In that example positions 0 to 5 become header 0, items 0 to 2, footer 0, header 1.
        for (int sectionIndex = 0; sectionIndex < len; sectionIndex++) {
            // Headers and footers store item index 0. getItemCountForSection and hasFooter must
            // answer as they did in countItems, or the writes overrun the arrays or leave slots
            // unset.
            setEntry(position++, true, false, sectionIndex, 0);
            for (int itemIndex = 0; itemIndex < getItemCountForSection(sectionIndex); itemIndex++) {
                setEntry(position++, false, false, sectionIndex, itemIndex);
            }
            if (hasFooter(sectionIndex)) {
                setEntry(position++, false, true, sectionIndex, 0);
            }
        }
    }

    private void allocateArrays(int count) {
        sectionIndexes = new int[count];
        itemIndexes = new int[count];
        headerFlags = new boolean[count];
        footerFlags = new boolean[count];
    }

    private void setEntry(int positionIndex, boolean header, boolean footer, int sectionIndex, int itemIndex) {
        headerFlags[positionIndex] = header;
        footerFlags[positionIndex] = footer;
        sectionIndexes[positionIndex] = sectionIndex;
        itemIndexes[positionIndex] = itemIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if (isHeaderViewType(viewType)) {
            return createHeaderViewHolder(group, viewType);
        } else if (isFooterViewType(viewType)) {
            return createFooterViewHolder(group, viewType);
        } else {
            return createItemViewHolder(group, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int sectionIndex = sectionIndexes[position];
        int itemIndex = itemIndexes[position];

        if (isHeader(position)) {
            bindHeaderViewHolder((H) holder, sectionIndex);
        } else if (isFooter(position)) {
            bindFooterViewHolder((F) holder, sectionIndex);
        } else {
            bindItemViewHolder((VH) holder, sectionIndex, itemIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the tables on first use when neither attach nor a change notification has done
        // so.
        if (sectionIndexes == null) {
            rebuild();
        }
        int sectionIndex = sectionIndexes[position];
        int itemIndex = itemIndexes[position];

        if (isHeader(position)) {
            return getHeaderViewType(sectionIndex);
        } else if (isFooter(position)) {
            return getFooterViewType(sectionIndex);
        } else {
            return getItemViewType(sectionIndex, itemIndex);
        }
    }

    /**
     * The defaults -1, -2 and -3 match isHeaderViewType and isFooterViewType; overriding the
     * header or footer type also needs those checks overridden, or onCreateViewHolder sends such
     * rows to createItemViewHolder.
     */
    protected int getHeaderViewType(int section) {
        return -1;
    }

    protected int getFooterViewType(int section) {
        return -2;
    }

    protected int getItemViewType(int section, int position) {
        return -3;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooter(int section);

    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderViewHolder(H holder, int section);

    protected abstract void bindFooterViewHolder(F holder, int section);

    protected abstract void bindItemViewHolder(VH holder, int section, int position);

    public boolean isHeader(int position) {
        if (headerFlags == null) {
            rebuild();
        }
        return headerFlags[position];
    }

    public boolean isFooter(int position) {
        if (footerFlags == null) {
            rebuild();
        }
        return footerFlags[position];
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == -1;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == -2;
    }
}
