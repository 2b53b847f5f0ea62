/*
 * Binds MainActivity's seven view fields: bind finds each id in source with findRequiredView and
 * casts it into the field with castView, and unbind sets the same seven fields to null.
 */
package me.valvilio.wechatbackup;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.image_list, "field 'imageList'");
    target.imageList = finder.castView(view, R.id.image_list, "field 'imageList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.multiple_actions_left, "field 'floatingActionsMenu'");
    // castView casts to the declared field type, here FloatingActionsMenu, and fails if the view
    // is of another class.
    target.floatingActionsMenu = finder.castView(view, R.id.multiple_actions_left, "field 'floatingActionsMenu'");
    view = finder.findRequiredView(source, R.id.act_delete, "field 'actDelete'");
    target.actDelete = finder.castView(view, R.id.act_delete, "field 'actDelete'");
    view = finder.findRequiredView(source, R.id.act_share, "field 'actShare'");
    target.actShare = finder.castView(view, R.id.act_share, "field 'actShare'");
    view = finder.findRequiredView(source, R.id.act_export, "field 'actExport'");
    target.actExport = finder.castView(view, R.id.act_export, "field 'actExport'");
  }

  /**
   * After unbind these fields are null, so MainActivity code that touches them needs bind to have
   * run again.
   */
  @Override public void unbind(T target) {
    target.imageList = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.floatingActionsMenu = null;
    target.actDelete = null;
    target.actShare = null;
    target.actExport = null;
  }
}
