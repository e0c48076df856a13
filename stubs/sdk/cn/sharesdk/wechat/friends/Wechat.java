// Stand-in for ShareSDK (not served by any registry here): the WeChat friends share target, by name.
// ShareSDK.getPlatform(NAME) hands out the Platform that records what is shared to it.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
