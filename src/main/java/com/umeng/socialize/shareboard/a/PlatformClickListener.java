/*
 * Handles a tap on one share-platform entry: it closes the owner's dialog, then either stops with
 * a network-unavailable toast or passes the platform and its media to a.access$2800.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

class PlatformClickListener
  implements View.OnClickListener
{
  final a owner;
  final SnsPlatform platform;

  PlatformClickListener(a owner, SnsPlatform platform)
  {
    this.owner = owner;
    this.platform = platform;
  }
  
  public void onClick(View view)
  {
    // The dialog is closed before the network check, so it goes away even when the share is
    // refused.
    this.owner.dialog.dismiss();
    SHARE_MEDIA media = this.platform.mPlatform;
    // SMS is exempt from the check and goes ahead offline; every other media stops here when no
    // network is available.
    if ((!DeviceConfig.isNetworkAvailable(this.owner.context)) && (media != SHARE_MEDIA.SMS))
    {
      Toast.makeText(this.owner.context, "您的网络不可用,请检查网络连接...", 0).show();
      return;
    }
    a.access$2800(this.owner, this.platform, media);
  }
}
