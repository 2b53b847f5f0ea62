/*
 * Binds a PhotoViewHolder's image and info fields to the page's views with ids detail_image and
 * photo_info, and clears both fields again on unbind.
 */
package me.valvilio.wechatbackup.adapters;

import butterknife.ButterKnife;

import me.valvilio.wechatbackup.R;

public class PhotoViewPagerAdapter$PhotoViewHolder$$ViewBinder<T extends PhotoViewPagerAdapter.PhotoViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field if the id is absent from the
        // layout.
        target.image = finder.castView(finder.findRequiredView(source, R.id.detail_image, "field 'image'"), R.id.detail_image, "field 'image'");
        target.info = finder.castView(finder.findRequiredView(source, R.id.photo_info, "field 'info'"), R.id.photo_info, "field 'info'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.info = null;
    }
}
