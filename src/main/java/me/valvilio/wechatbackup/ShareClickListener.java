/*
 * Builds a send intent for the adapter's selected resources and starts it directly; with an empty
 * selection it does nothing. Each resource path becomes a Uri through Uri.parse.
 */
package me.valvilio.wechatbackup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.valvilio.wechatbackup.models.WechatResource;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final List<WechatResource> resources = activity.adapter.getSelectedResources();

        if(resources.size() != 0) {
            ArrayList<Uri> uris = new ArrayList<>();
            for(WechatResource resource : resources) {
                uris.add(Uri.parse(resource.getPath()));
            }

            Intent intent = new Intent();
            intent.setType("image/*");
            if(resources.size() == 1) {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                // 505 is the video resource type
                if(resources.get(0).getType() == 505) {
                    intent.setType("video/*");
                }
            }
            else if(resources.size() > 1) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }

            activity.startActivity(intent);
        }
    }
}
