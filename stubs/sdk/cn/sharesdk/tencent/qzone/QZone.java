// Stand-in for ShareSDK (not served by any registry here): the QQ zone share target, by name.
// ShareSDK.getPlatform(NAME) hands out the Platform that records what is shared to it.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
