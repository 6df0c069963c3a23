// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework): keeps whether the SDK is set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void stopSDK() {
        context = null;
    }
}
