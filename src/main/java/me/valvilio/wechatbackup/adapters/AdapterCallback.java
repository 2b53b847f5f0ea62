package me.valvilio.wechatbackup.adapters;

/**
 * Callbacks for changes to the data set and to selection mode.
 */
public interface AdapterCallback {
    void onDataChanged();
    void onSelectionModeChanged();
}
