package me.valvilio.wechatbackup.adapters;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import me.valvilio.wechatbackup.R;

/**
 * ButterKnife binder for VideoViewHolder. All three views are required, so a layout missing any of
 * them fails at bind time.
 */
public class PhotoViewPagerAdapter$VideoViewHolder$$ViewBinder<T extends PhotoViewPagerAdapter.VideoViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.videoView = (VideoView) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        // No cast is needed, since the field is a plain View.
        target.play      = (View) finder.findRequiredView(source, R.id.play, "field 'play'");
        target.info      = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_info, "field 'info'"), R.id.video_info, "field 'info'");
    }

    @Override
    public void unbind(T target) {
        target.videoView = null;
        target.play      = null;
        target.info      = null;
    }
}
