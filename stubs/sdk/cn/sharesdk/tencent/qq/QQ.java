// Stand-in for ShareSDK (not served by any registry here): the QQ share target, by name.
// ShareSDK.getPlatform(NAME) hands out the Platform that records what is shared to it.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
