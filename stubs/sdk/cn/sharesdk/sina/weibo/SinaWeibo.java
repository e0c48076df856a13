// Stand-in for ShareSDK (not served by any registry here): the Sina Weibo share target, by name.
// ShareSDK.getPlatform(NAME) hands out the Platform that records what is shared to it.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
