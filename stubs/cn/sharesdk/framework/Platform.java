// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a share target.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;
}
