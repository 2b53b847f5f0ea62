/*
 * Receives each item as it is selected or deselected, together with the selection set as it stands
 * afterwards.
 */
package me.valvilio.wechatbackup.adapters;

import java.util.HashSet;

import me.valvilio.wechatbackup.models.WechatResource;

public interface SelectionListener {
    void onItemSelected(WechatResource resource, HashSet<WechatResource> selectedResources);
    void onItemDeselected(WechatResource resource, HashSet<WechatResource> selectedResources);
}
