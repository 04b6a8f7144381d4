// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served by any registry).
// Sign-in completes for the user that the system property habit.signin.user names and is refused
// when it is unset or empty; share always completes. The listener is called directly.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	// Valid while a token is stored
	public boolean isValid() {
		return db.getToken() != null && db.getToken().length() > 0;
	}

	public void authorize() {
		signIn(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		signIn(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		if (listener != null)
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	public void removeAccount(boolean removeCookie) {
		db.clear();
	}

	private void signIn(int action) {
		String user = System.getProperty("habit.signin.user");
		if (user == null || user.length() == 0) {
			if (listener != null)
				listener.onError(this, action, new Throwable("sign-in refused"));
			return;
		}
		db.putUserId(user);
		db.putToken(user);
		db.userName = user;
		db.userIcon = "";
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("nickname", user);
		if (listener != null)
			listener.onComplete(this, action, res);
	}

	// Share content; each platform's ShareParams extends this one
	public static class ShareParams {
		private int shareType;
		private String title;
		private String text;
		private String imageUrl;
		private String url;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
