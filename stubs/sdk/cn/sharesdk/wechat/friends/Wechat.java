// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public static class ShareParams extends Platform.ShareParams {
	}
}
