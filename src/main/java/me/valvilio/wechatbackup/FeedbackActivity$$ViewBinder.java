/*
 * Binds FeedbackActivity's five view fields: bind finds each id in source with findRequiredView
 * and casts it into the field with castView, and unbind sets the same five fields back to null.
 */
package me.valvilio.wechatbackup;

import android.view.View;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error findRequiredView raises when the id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView fails if the found view is not of the field's type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.email, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentInput'");
    target.contentInput = finder.castView(view, R.id.content, "field 'contentInput'");
    view = finder.findRequiredView(source, R.id.submit, "field 'button'");
    target.button = finder.castView(view, R.id.submit, "field 'button'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qqInput'");
    target.qqInput = finder.castView(view, R.id.qq, "field 'qqInput'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.emailInput = null;
    target.contentInput = null;
    target.button = null;
    target.qqInput = null;
  }
}
