// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one
// platform, kept in memory.
package cn.sharesdk.framework;

public class PlatformDb {
	private String userId;
	private String token;
	String userName;
	String userIcon;
	String userGender;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserGender() {
		return userGender;
	}

	public String getToken() {
		return token;
	}

	public void putUserId(String userId) {
		this.userId = userId;
	}

	public void putToken(String token) {
		this.token = token;
	}

	void clear() {
		userId = null;
		token = null;
		userName = null;
		userIcon = null;
		userGender = null;
	}
}
