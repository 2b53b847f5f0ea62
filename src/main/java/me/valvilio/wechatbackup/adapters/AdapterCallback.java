package me.valvilio.wechatbackup.adapters;

/**
 * Told when the adapter's selection mode starts and when it ends.
 */
public interface AdapterCallback {
    void onSelectionModeStarted();
    void onSelectionModeEnded();
}
