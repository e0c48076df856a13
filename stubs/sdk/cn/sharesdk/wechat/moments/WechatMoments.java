// Stand-in for ShareSDK (not served by any registry here): the WeChat moments share target, by name.
// ShareSDK.getPlatform(NAME) hands out the Platform that records what is shared to it.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
