// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the share sheet. It keeps what it
// is told; show() completes the share and calls the callback on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private final List<String> hiddenPlatforms = new ArrayList<String>();
    private PlatformActionListener callback;
    private boolean ssoDisabled;
    private boolean titleFlag;
    private boolean showing;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitleFlag() {
        titleFlag = true;
    }

    public void setNotification(int icon, String title) {
        params.put("notificationIcon", icon);
        params.put("notificationTitle", title);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Unlike ShareSDK's OnekeyShare, which opens a platform picker and reports what the chosen
     * platform returns, this stub shows nothing. It always reports success with a bare Platform
     * and a copy of the stored parameters, and never calls onError or onCancel.
     */
    public void show(Context context) {
        final PlatformActionListener listener = callback;
        showing = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showing = false;
                if (listener != null) {
                    listener.onComplete(new Platform(), Platform.ACTION_SHARE, new HashMap<String, Object>(params));
                }
            }
        });
    }
}
