package me.valvilio.wechatbackup.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.valvilio.wechatbackup.R;

/**
 * Fields stay non-private because the $$ViewBinder class assigns them directly.
 */
public class MyRecyclerViewAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.file_size)
    TextView fileSize;
    @Bind(R.id.the_image)
    ImageView image;
    @Bind(R.id.the_date)
    TextView  date;
    @Bind(R.id.image_checkbox)
    CheckBox  checkBox;

    public MyRecyclerViewAdapter$ViewHolder(View view) {
        super(view);
        // This must run in the constructor so all views are set before the first bind.
        ButterKnife.bind(this,view);
    }
}
