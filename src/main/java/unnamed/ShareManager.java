package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The ShareSDK platforms used for sign-in and sharing.
 */
public final class ShareManager {

	private static final ShareManager instance = new ShareManager();

	public static ShareManager getInstance() {
		return instance;
	}

	public Platform getWechatPlatform() {
		return ShareSDK.getPlatform(Wechat.NAME);
	}

	public Platform getWechatMomentsPlatform() {
		return ShareSDK.getPlatform(WechatMoments.NAME);
	}

	public Platform getWeiboPlatform() {
		return ShareSDK.getPlatform(SinaWeibo.NAME);
	}

	public Platform getQQPlatform() {
		return ShareSDK.getPlatform(QQ.NAME);
	}

	public Platform getQZonePlatform() {
		return ShareSDK.getPlatform(QZone.NAME);
	}
}
