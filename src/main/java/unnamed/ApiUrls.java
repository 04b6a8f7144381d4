package unnamed;

public final class ApiUrls {

	/**
	 * 获取版本号
	 */
	public static String VERSION_URL = "http://203.0.113.10/api/sys/version.do";
	/**
	 * 登录
	 */
	public static String LOGIN_URL = "http://203.0.113.10/api/login/login";
	/**
	 * 绑定微信账号
	 */
	public static String BIND_WX_URL = "http://203.0.113.10/api/login/bindwx";
	/**
	 * 朋友列表
	 */
	public static String FRIEND_URL = "http://203.0.113.10/api/user/friend";
	/**
	 * 修改用户资料
	 */
	public static String UPDATE_USER_URL = "http://203.0.113.10/api/user/update";
	public static String DEPOSIT_URL = "http://203.0.113.10/api/user/deposit";
	/**
	 * 返回相关监督人
	 */
	public static String MONITOR_LIST_URL = "http://203.0.113.10/api/user/monitorlist";
	/**
	 * 关注/取消关注某个人
	 */
	public static String FOLLOW_URL = "http://203.0.113.10/api/user/follow";
	/**
	 * 添加朋友
	 */
	public static String ADD_FRIEND_URL = "http://203.0.113.10/api/user/addfriend";
	/**
	 * 习惯创建
	 */
	public static String HABIT_CREATE_URL = "http://203.0.113.10/api/habit/habitcrate";
	/**
	 * 收藏的习惯列表
	 */
	public static String FAVOR_LIST_URL = "http://203.0.113.10/api/habit/favorlist";
	/**
	 * 首页信息
	 */
	public static String DISCOVERY_FIRST_PAGE_URL = "http://203.0.113.10/api/discovery/firstpage";
	/**
	 * 搜索
	 */
	public static String DISCOVERY_SEARCH_URL = "http://203.0.113.10/api/discovery/search";
	public static String HABIT_SHARE_LIST_URL = "http://203.0.113.10/api/habit/habitsharelist";
	public static String HABIT_SHARE_URL = "http://203.0.113.10/api/habit/habitshare";
	/**
	 * 获取个人信息
	 */
	public static String USER_INFO_URL = "http://203.0.113.10/api/user/info";
	/**
	 * 习惯列表
	 */
	public static String HABIT_LIST_URL = "http://203.0.113.10/api/habit/habitlist";
	/**
	 * 习惯首页
	 */
	public static String HABIT_FIRST_PAGE_URL = "http://203.0.113.10/api/habit/firstpage";
	/**
	 * 习惯类别
	 */
	public static String HABIT_TYPE_URL = "http://203.0.113.10/api/habit/habittype";
	/**
	 * 按类别搜索
	 */
	public static String HABIT_SEARCH_TYPE_URL = "http://203.0.113.10/api/habit/searchtype";
	/**
	 * 习惯详情
	 */
	public static String HABIT_INFO_URL = "http://203.0.113.10/api/habit/info";
	/**
	 * 习惯操作
	 */
	public static String HABIT_OPT_URL = "http://203.0.113.10/api/habit/habitopt";
	/**
	 * 系统消息，习惯消息，聊天消息列表
	 */
	public static String MESSAGE_URL = "http://203.0.113.10/api/user/message";
	/**
	 * 删除消息
	 */
	public static String DEL_MSG_URL = "http://203.0.113.10/api/user/delmsg";
	public static String ONE_MESSAGE_URL = "http://203.0.113.10/api/user/onemessage";
	/**
	 * 添加聊天
	 */
	public static String ADD_CHAT_URL = "http://203.0.113.10/api/user/addchat";
	public static String SURE_MONITOR_URL = "http://203.0.113.10/api/user/suremonitor";
	/**
	 * 聊天列表
	 */
	public static String CHAT_LIST_URL = "http://203.0.113.10/api/user/chatlist";
	/**
	 * 聊天记录
	 */
	public static String CHAT_LOG_URL = "http://203.0.113.10/api/user/chatlog";
	public static String TIME_CHAT_LOG_URL = "http://203.0.113.10/api/user/timechatlog";
	/**
	 * 获取上传token
	 */
	public static String UPLOAD_TOKEN_URL = "http://203.0.113.10/api/user/uploadtoken";
	/**
	 * 预支付
	 */
	public static String PREORDER_URL = "http://203.0.113.10/api/user/preorder";
	public static String MONEY_URL = "http://203.0.113.10/api/user/money";
	public static String MONEY_LOG_URL = "http://203.0.113.10/api/user/moneylog";

}
