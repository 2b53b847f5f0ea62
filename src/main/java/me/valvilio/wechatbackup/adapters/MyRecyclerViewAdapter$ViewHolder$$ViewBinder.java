/*
 * Copies the four child views of an item layout into a ViewHolder's fields and clears them again.
 * bind looks each id up in source with findRequiredView, which fails with the quoted field name
 * when the id is missing, then casts the view to the field's type. unbind sets every field to null
 * so the holder stops referencing the views.
 */
package me.valvilio.wechatbackup.adapters;

import android.view.View;

import butterknife.ButterKnife;

import me.valvilio.wechatbackup.R;

public class MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends MyRecyclerViewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.file_size, "field 'fileSize'");
        target.fileSize = finder.castView(view, R.id.file_size, "field 'fileSize'");
        view = finder.findRequiredView(source, R.id.the_image, "field 'image'");
        target.image = finder.castView(view, R.id.the_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.the_date, "field 'date'");
        target.date = finder.castView(view, R.id.the_date, "field 'date'");
        view = finder.findRequiredView(source, R.id.image_checkbox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.image_checkbox, "field 'checkBox'");
    }

    @Override public void unbind(T target) {
        target.fileSize = null;
        target.image = null;
        target.date = null;
        target.checkBox = null;
    }
}
