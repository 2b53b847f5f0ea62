/*
 * Callback the pager adapter fires after an export or delete changes its data.
 */
package me.valvilio.wechatbackup.adapters;

public interface DataChangeListener {
    void onDataChanged();
}
