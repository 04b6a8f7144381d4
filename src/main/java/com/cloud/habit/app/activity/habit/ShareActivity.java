/*
 * Shows share targets for a ShareContent passed as the "entity" extra, and sends it to the chosen
 * platform through ShareManager. Each image's click listener calls one of the five static shareTo
 * methods. Each of them registers a platform listener, then fills the same four fields (title,
 * text, image URL and link) with share type 4 and shares. Results are handled by mHandler, which
 * other classes reach through getHandler. The background and the close icon go to two different
 * listeners.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.ShareCloseListener;
import unnamed.ShareContent;
import unnamed.ShareFinishListener;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareQqListener;
import unnamed.ShareQzoneListener;
import unnamed.ShareResultHandler;
import unnamed.ShareSinaWeiboListener;
import unnamed.ShareQzoneClickListener;
import unnamed.ShareQqClickListener;
import unnamed.ShareWechatClickListener;
import unnamed.ShareWeiboClickListener;
import unnamed.ShareMomentsClickListener;
import unnamed.ShareWeChatMomentsListener;

/**
 * 分享页面
 */
public class ShareActivity extends LoadingActivity {

	/**
	 * The simple class name, handed out through getTag as the log tag.
	 */
	private static final String TAG = ShareActivity.class.getSimpleName();

	@ViewInject
	private ImageView imgwechat; // 微信
	@ViewInject
	private ImageView imgmoment; // 朋友圈
	@ViewInject
	private ImageView imgsina; // 微博
	@ViewInject
	private ImageView imgqq; // QQ
	@ViewInject
	private ImageView imgqzone; // qq空间
	@ViewInject
	private ImageView imgclose; // 关闭
	@ViewInject
	private View root; // 内容布局

	@Override
	protected final void initListeners() {
		super.initListeners();
		root.setOnClickListener(new ShareCloseListener(this));
		imgclose.setOnClickListener(new ShareFinishListener(this));// 关闭按钮
		imgwechat.setOnClickListener(new ShareWechatClickListener(this));// 微信
		imgmoment.setOnClickListener(new ShareMomentsClickListener(this));// 朋友圈
		imgsina.setOnClickListener(new ShareWeiboClickListener(this));// 微博
		imgqq.setOnClickListener(new ShareQqClickListener(this));// qq
		imgqzone.setOnClickListener(new ShareQzoneClickListener(this));// qq空间
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
	}

	/**
	 * Set only in handleIntent and read by every shareTo method, so the extra must be supplied
	 * before any share button is tapped.
	 */
	private ShareContent shareEntity;

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);

		shareEntity = (ShareContent) intent.getSerializableExtra("entity");

	}

	// 获取日志标签
	public static String getTag() {
		return TAG;
	}

	// 微信分享
	public static void shareToWechat(ShareActivity activity) {

		// The listener is set on the platform before share is called, so the result of this
		// request reaches a listener bound to this activity; each call replaces the listener set
		// by the previous one.
		ShareManager.getInstance().getWechatPlatform().setPlatformActionListener(new ShareListener(activity));
		Wechat.ShareParams sp = new Wechat.ShareParams();
		// All five methods pass this same share type and the same four ShareContent fields; only
		// the platform, the params class and the listener class differ.
		sp.setShareType(4);
		sp.setTitle(activity.shareEntity.title);
		sp.setText(activity.shareEntity.content);
		sp.setImageUrl(activity.shareEntity.pic);
		sp.setUrl(activity.shareEntity.url);
		ShareManager.getInstance().getWechatPlatform().share(sp);
	}

	// 微信朋友圈
	public static void shareToMoments(ShareActivity activity) {
		// Moments uses its own listener class, ShareWeChatMomentsListener, rather than the
		// ShareListener used for the plain chat share.
		ShareManager.getInstance().getWechatMomentsPlatform().setPlatformActionListener(new ShareWeChatMomentsListener(activity));
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setShareType(4);
		sp.setTitle(activity.shareEntity.title);
		sp.setText(activity.shareEntity.content);
		sp.setImageUrl(activity.shareEntity.pic);
		sp.setUrl(activity.shareEntity.url);
		ShareManager.getInstance().getWechatMomentsPlatform().share(sp);
	}

	// 微博
	public static void shareToWeibo(ShareActivity activity) {
		// Same order as the others: listener first, then the params, then share on the platform
		// object fetched again from the singleton.
		ShareManager.getInstance().getWeiboPlatform().setPlatformActionListener(new ShareSinaWeiboListener(activity));
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setShareType(4);
		sp.setTitle(activity.shareEntity.title);
		sp.setText(activity.shareEntity.content);
		sp.setImageUrl(activity.shareEntity.pic);
		sp.setUrl(activity.shareEntity.url);
		ShareManager.getInstance().getWeiboPlatform().share(sp);
	}

	// qq
	public static void shareToQq(ShareActivity activity) {

		ShareManager.getInstance().getQQPlatform().setPlatformActionListener(new ShareQqListener(activity));
		QQ.ShareParams param = new QQ.ShareParams();
		param.setShareType(4);
		param.setTitle(activity.shareEntity.title);
		param.setText(activity.shareEntity.content);
		param.setImageUrl(activity.shareEntity.pic);
		param.setUrl(activity.shareEntity.url);
		ShareManager.getInstance().getQQPlatform().share(param);
	}

	// qq空间
	public static void shareToQzone(ShareActivity activity) {

		ShareManager.getInstance().getQZonePlatform().setPlatformActionListener(new ShareQzoneListener(activity));
		QZone.ShareParams param = new QZone.ShareParams();
		param.setShareType(4);
		param.setTitle(activity.shareEntity.title);
		param.setText(activity.shareEntity.content);
		param.setImageUrl(activity.shareEntity.pic);
		param.setUrl(activity.shareEntity.url);
		ShareManager.getInstance().getQZonePlatform().share(param);
	}

	// Share回调函数
	public static Handler getHandler(ShareActivity activity) {
		// Exposes the private result handler to the classes outside this activity that need it.
		return activity.mHandler;
	}

	/**
	 * Built when the activity object is constructed, before onCreate, so it already exists when
	 * any share call runs.
	 */
	private Handler mHandler = new ShareResultHandler(this);
}
