/*
 * Binds a VideoViewHolder's video view, play button and info text to the page's views by id, and
 * sets all three back to null on unbind so the holder drops its view references.
 */
package me.valvilio.wechatbackup.adapters;

import butterknife.ButterKnife;

import me.valvilio.wechatbackup.R;

public class PhotoViewPagerAdapter$VideoViewHolder$$ViewBinder<T extends PhotoViewPagerAdapter.VideoViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if the layout lacks any of these ids, bind throws an exception
        // naming the field.
        target.videoView = finder.castView(finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        // No castView is needed, since the field is a plain View.
        target.play      = finder.findRequiredView(source, R.id.play, "field 'play'");
        target.info      = finder.castView(finder.findRequiredView(source, R.id.video_info, "field 'info'"), R.id.video_info, "field 'info'");
    }

    @Override
    public void unbind(T target) {
        target.videoView = null;
        target.play      = null;
        target.info      = null;
    }
}
