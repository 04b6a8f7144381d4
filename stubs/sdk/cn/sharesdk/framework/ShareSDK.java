// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: one Platform per name, in memory.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	static {
		platforms.put(Wechat.NAME, new Wechat());
		platforms.put(WechatMoments.NAME, new WechatMoments());
		platforms.put(SinaWeibo.NAME, new SinaWeibo());
		platforms.put(QQ.NAME, new QQ());
		platforms.put(QZone.NAME, new QZone());
	}

	/**
	 * Empty here, unlike ShareSDK, whose initSDK sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return platforms.get(name);
	}
}
