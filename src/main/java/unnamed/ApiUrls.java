/*
 * Builds each server endpoint the app uses as a string constant, formed by appending a fixed path
 * to HOST. HOST comes from server(), so setting the habit.server system property before this class
 * initialises redirects every endpoint at once. All values are computed once during static
 * initialisation. The fields are public and non-final, so other code can reassign them at runtime.
 */
package unnamed;

public final class ApiUrls {

	/**
	 * A fixed address of the code, or, when the Java system property habit.server is set (e.g.
	 * http://127.0.0.1:8088), that server plus the given path.
	 */
	public static String server(String fixed, String path) {
		// The property is read at call time, but HOST is a static initialiser, so a property set
		// after the class has loaded does not change the URLs.
		String server = System.getProperty("habit.server");
		return server != null ? server + path : fixed;
	}

	/**
	 * The path is empty, so with the property set HOST equals the property value exactly; a
	 * trailing slash there would produce a double slash, because every path below begins with one.
	 */
	private static final String HOST = server("http://203.0.113.10", "");

	/**
	 * 获取版本号
	 */
	public static String VERSION_URL = HOST + "/api/sys/version.do";
	/**
	 * 登录
	 */
	public static String LOGIN_URL = HOST + "/api/login/login";
	/**
	 * 绑定微信账号
	 */
	public static String BIND_WX_URL = HOST + "/api/login/bindwx";
	/**
	 * 朋友列表
	 */
	public static String FRIEND_URL = HOST + "/api/user/friend";
	/**
	 * 修改用户资料
	 */
	public static String UPDATE_USER_URL = HOST + "/api/user/update";
	/**
	 * Deposit endpoint under the user API; like every field here it is HOST plus a fixed path,
	 * with no query parameters.
	 */
	public static String DEPOSIT_URL = HOST + "/api/user/deposit";
	/**
	 * 返回相关监督人
	 */
	public static String MONITOR_LIST_URL = HOST + "/api/user/monitorlist";
	/**
	 * 关注/取消关注某个人
	 */
	public static String FOLLOW_URL = HOST + "/api/user/follow";
	/**
	 * 添加朋友
	 */
	public static String ADD_FRIEND_URL = HOST + "/api/user/addfriend";
	/**
	 * 习惯创建
	 */
	public static String HABIT_CREATE_URL = HOST + "/api/habit/habitcrate";
	/**
	 * 收藏的习惯列表
	 */
	public static String FAVOR_LIST_URL = HOST + "/api/habit/favorlist";
	/**
	 * 首页信息
	 */
	public static String DISCOVERY_FIRST_PAGE_URL = HOST + "/api/discovery/firstpage";
	/**
	 * 搜索
	 */
	public static String DISCOVERY_SEARCH_URL = HOST + "/api/discovery/search";
	/**
	 * HABIT_SHARE_LIST_URL and HABIT_SHARE_URL both sit under /api/habit/ and differ only in the
	 * list suffix.
	 */
	public static String HABIT_SHARE_LIST_URL = HOST + "/api/habit/habitsharelist";
	public static String HABIT_SHARE_URL = HOST + "/api/habit/habitshare";
	/**
	 * 获取个人信息
	 */
	public static String USER_INFO_URL = HOST + "/api/user/info";
	/**
	 * 习惯列表
	 */
	public static String HABIT_LIST_URL = HOST + "/api/habit/habitlist";
	/**
	 * 习惯首页
	 */
	public static String HABIT_FIRST_PAGE_URL = HOST + "/api/habit/firstpage";
	/**
	 * 习惯类别
	 */
	public static String HABIT_TYPE_URL = HOST + "/api/habit/habittype";
	/**
	 * 按类别搜索
	 */
	public static String HABIT_SEARCH_TYPE_URL = HOST + "/api/habit/searchtype";
	/**
	 * 习惯详情
	 */
	public static String HABIT_INFO_URL = HOST + "/api/habit/info";
	/**
	 * 习惯操作
	 */
	public static String HABIT_OPT_URL = HOST + "/api/habit/habitopt";
	/**
	 * 系统消息，习惯消息，聊天消息列表
	 */
	public static String MESSAGE_URL = HOST + "/api/user/message";
	/**
	 * 删除消息
	 */
	public static String DEL_MSG_URL = HOST + "/api/user/delmsg";
	/**
	 * Single-message endpoint, separate from MESSAGE_URL, which serves the message lists.
	 */
	public static String ONE_MESSAGE_URL = HOST + "/api/user/onemessage";
	/**
	 * 添加聊天
	 */
	public static String ADD_CHAT_URL = HOST + "/api/user/addchat";
	/**
	 * Sits under /api/user/ next to the monitor-list endpoint, not under /api/habit/.
	 */
	public static String SURE_MONITOR_URL = HOST + "/api/user/suremonitor";
	/**
	 * 聊天列表
	 */
	public static String CHAT_LIST_URL = HOST + "/api/user/chatlist";
	/**
	 * 聊天记录
	 */
	public static String CHAT_LOG_URL = HOST + "/api/user/chatlog";
	/**
	 * A path separate from CHAT_LOG_URL; the "time" prefix is the only difference between them.
	 */
	public static String TIME_CHAT_LOG_URL = HOST + "/api/user/timechatlog";
	/**
	 * 获取上传token
	 */
	public static String UPLOAD_TOKEN_URL = HOST + "/api/user/uploadtoken";
	/**
	 * 预支付
	 */
	public static String PREORDER_URL = HOST + "/api/user/preorder";
	/**
	 * The balance endpoint and its log on the next line share the /api/user/money prefix.
	 */
	public static String MONEY_URL = HOST + "/api/user/money";
	public static String MONEY_LOG_URL = HOST + "/api/user/moneylog";
	/**
	 * The two comment endpoints are the only ones under /api/comment/.
	 */
	public static String COMMENT_LIST_URL = HOST + "/api/comment/list";
	public static String COMMENT_ADD_URL = HOST + "/api/comment/add";
	/**
	 * A third habit lookup path, alongside HABIT_TYPE_URL and HABIT_SEARCH_TYPE_URL.
	 */
	public static String TYPE_HABIT_URL = HOST + "/api/habit/typehabit";
	/**
	 * 邮箱注册、找回密码
	 */
	public static String SEND_REGISTER_VC_URL = HOST + "/api/user/sendregistervc";
	/**
	 * Registration and password reset each pair a SEND_*_VC_URL path with an action path.
	 */
	public static String REGISTER_URL = HOST + "/api/user/register";
	public static String SEND_RESET_VC_URL = HOST + "/api/user/sendresetvc";
	public static String RESET_PWD_URL = HOST + "/api/user/resetpwd";
	/**
	 * 云币、积分
	 */
	public static String WALLET_INFO_URL = HOST + "/api/user/walletinfo";
	/**
	 * Coin and score operations all share the /api/user/ prefix: a purchase path, two exchange
	 * paths and four log paths.
	 */
	public static String BUY_COIN_URL = HOST + "/api/user/buycoin";
	public static String EXCHANGE_COIN_URL = HOST + "/api/user/exchangecoin";
	public static String EXCHANGE_SCORE_URL = HOST + "/api/user/exchangescore";
	public static String COIN_LOG_URL = HOST + "/api/user/coinlog";
	public static String SCORE_LOG_URL = HOST + "/api/user/scorelog";
	public static String COIN_EXCHANGE_LOG_URL = HOST + "/api/user/coinexchangelog";
	public static String SCORE_EXCHANGE_LOG_URL = HOST + "/api/user/scoreexchangelog";

}
