package com.peldebex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected TextView titleView = null;

    public HeaderViewHolder(View itemView, int titleTextViewId) {
        super(itemView);
        // Looked up once. If titleTextViewId is not inside itemView, this is null and setTitle throws
        // NullPointerException.
        titleView = (TextView) itemView.findViewById(titleTextViewId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
