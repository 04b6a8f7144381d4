package unnamed;

import java.util.HashMap;

/**
 * E-mail registration and password reset; register answers like a login (userinfo + token).
 */
public final class UserApi extends TextRequest<UserInfo> {
	public UserApi(RequestHost host) {
		super(host);
	}

	@Override
	protected final ApiResult<UserInfo> createDataSource() {
		return new UserService(owner.get()).new LoginParser();
	}

	public final void sendRegisterVc(String email, ResponseHandler<Void> handler) {
		sendVc(ApiUrls.SEND_REGISTER_VC_URL, email, handler);
	}

	public final void sendResetVc(String email, ResponseHandler<Void> handler) {
		sendVc(ApiUrls.SEND_RESET_VC_URL, email, handler);
	}

	private void sendVc(String url, String email, ResponseHandler<Void> handler) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("email", email);
		this.postTextWithCallback(url, params, new DiscardJsonParser(), handler);
	}

	public final void register(String email, String vc, String pwd, ResponseHandler<UserInfo> handler) {
		this.postTextSimple(ApiUrls.REGISTER_URL, params(email, vc, pwd), handler);
	}

	public final void resetPassword(String email, String vc, String pwd, ResponseHandler<Void> handler) {
		this.postTextWithCallback(ApiUrls.RESET_PWD_URL, params(email, vc, pwd), new DiscardJsonParser(), handler);
	}

	/** Another user's profile, as UserService reads it. */
	public final void getUserInfo(String userId, ResponseHandler<UserInfo> handler) {
		new UserService(owner.get()).getUserInfoById(userId, handler);
	}

	private static HashMap<String, Object> params(String email, String vc, String pwd) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("email", email);
		params.put("vc", vc);
		params.put("pwd", pwd);
		return params;
	}
}
