/*
 * Adds headers to SectionedRecyclerViewAdapter: each header is a HeaderViewHolder inflated from
 * getLayoutId() with its title view found by getTitleViewId(), and binding sets its text from
 * getHeaderTitle(section). hasFooter is false for every section, so the base class lays out no
 * footer rows.
 */
package com.peldebex;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderAdapter<VH extends RecyclerView.ViewHolder> extends SectionedRecyclerViewAdapter {

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return inflateHeaderViewHolder(parent, viewType);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // The cast needs createHeaderViewHolder to return a HeaderViewHolder; an override
        // returning another holder type throws ClassCastException here.
        bindHeaderText((HeaderViewHolder) holder, section);
    }

    @Override
    protected boolean hasFooter(int sectionIndex) {
        return false;
    }

    protected abstract String getHeaderTitle(int section);

    protected HeaderViewHolder inflateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new HeaderViewHolder(view, getTitleViewId());
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindHeaderText(HeaderViewHolder viewholder, int section) {
        viewholder.setTitle(getHeaderTitle(section));
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    protected int getLayoutId() {
        return LayoutIds.view_header;
    }

    protected int getTitleViewId() {
        return HeaderIds.title_text;
    }
}
