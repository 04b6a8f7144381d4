/*
 * Answers the app's calls from the Store without any outside service: verification codes are only
 * stored, and pay orders and withdrawals move no real money. Upload tokens and pay signs use a key
 * drawn at random for each Api, so only this instance verifies them.
 */
package habitserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import habitserver.Store.Chat;
import habitserver.Store.Comment;
import habitserver.Store.Habit;
import habitserver.Store.Log;
import habitserver.Store.Notice;
import habitserver.Store.Record;
import habitserver.Store.Type;
import habitserver.Store.User;

/**
 * The app's API paths (form POST, answer {"code":"0","msg":...,payload}), answered from the Store.
 * Money is in cents, times in Unix seconds, pages start at 1 (pagesize 15 unless sent).
 */
final class Api {
	// rates: yuan per coin bought, coins per yuan paid out, score per coin
	static final int MONEY_RATE = 1, COIN_RATE = 1, SCORE_RATE = 10;
	// score rules, and the daily comment task with its bonus
	static final int SIGN_SCORE = 2, COMMENT_SCORE = 1, SHARE_SCORE = 1, COMMENT_TASK = 3, TASK_SCORE = 5;

	private final Store store;
	// signs upload tokens and pay orders
	private final byte[] secret = new byte[20];
	private final SecureRandom random = new SecureRandom();

	Api(Store store) {
		this.store = store;
		// Each Api gets a new random key, so tokens and signs made by another instance do not
		// verify here.
		random.nextBytes(secret);
	}

	/**
	 * Answers one call; the token is the decoded `token` header. Null for an unknown path.
	 */
	Json handle(String path, Map<String, String> p, String token) {
		switch (path) {
		case "/api/login/login":
			// the robot account list posts paging parameters to the login path
			return p.containsKey("pageindex") ? robots(p) : login(p);
		case "/api/user/sendregistervc":
		case "/api/user/sendresetvc": {
			String email = p.get("email");
			boolean known = store.byEmail(email) != null;
			if (empty(email)) return fail("-1", "请输入邮箱");
			if (path.endsWith("registervc") == known) return fail("-1", known ? "该邮箱已注册" : "该邮箱未注册");
			// The code only goes into store.codes and no mail is sent here, so a test has to read
			// it from there.
			store.codes.put(email, String.format("%06d", random.nextInt(1000000)));
			return ok("验证码已发送");
		}
		case "/api/user/register":
		case "/api/user/resetpwd": {
			String email = p.get("email");
			User u = store.byEmail(email);
			if (empty(email) || !String.valueOf(p.get("vc")).equals(store.codes.get(email))) return fail("-1", "验证码错误");
			if (empty(p.get("pwd"))) return fail("-1", "请输入密码");
			if (path.endsWith("register") == (u != null)) return fail("-1", u != null ? "该邮箱已注册" : "该邮箱未注册");
			store.codes.remove(email);
			if (u != null) {
				u.pwd = p.get("pwd");
				return ok("密码已重置");
			}
			u = store.newUser(null, null);
			u.email = email;
			u.pwd = p.get("pwd");
			return ok("注册成功").put("userinfo", user(u, u)).put("token", store.token(u));
		}
		}
		User me = token == null ? null : store.tokens.get(token);
		return me == null ? fail("1001", "用户登录失效，请重新登录") : call(path, p, me);
	}

	private Json call(String path, Map<String, String> p, User me) {
		switch (path) {
		case "/api/login/bindwx": {
			String openid = p.get("username");
			// The openid is taken as sent; WeChat is never asked to confirm it.
			User other = store.byPlatform(1, openid);
			if (empty(openid)) return fail("-1", "微信授权失败");
			if (other != null && other != me) return fail("-1", "该微信已绑定其他账号");
			me.uid[1] = openid;
			return ok("绑定成功");
		}
		case "/api/user/info": {
			User u = empty(p.get("userid")) ? me : store.user(p.get("userid"));
			return u == null ? fail("-1", "用户不存在") : ok("").put("info", user(u, me));
		}
		case "/api/user/update":
			if (p.containsKey("nickname") && empty(p.get("nickname"))) return fail("-1", "昵称不能为空");
			if (p.containsKey("sex")) me.sex = num(p, "sex");
			if (p.containsKey("icon")) me.icon = p.get("icon");
			if (p.containsKey("nickname")) me.nick = p.get("nickname");
			if (p.containsKey("feedback")) store.feedbacks.add(me.id + ": " + p.get("feedback"));
			return ok("");
		case "/api/user/follow": {
			User u = store.user(p.get("id"));
			if (u == null || u == me) return fail("-1", "用户不存在");
			if (num(p, "type") == 1) {
				me.following.add(u.id);
				return ok("关注成功");
			}
			me.following.remove(u.id);
			return ok("取消关注成功");
		}
		case "/api/user/addfriend": {
			// scanning a user's code makes the two friends (each follows the other)
			User u = store.user(p.get("userid"));
			if (u == null || u == me) return fail("-1", "用户不存在");
			me.following.add(u.id);
			u.following.add(me.id);
			// a friend request is a system notice (type 2), listed and cleared with them
			store.addNotice(u.id, 2, 0, 0, me.id, null, me.nick + "添加你为好友");
			return ok("添加成功");
		}
		case "/api/user/friend": {
			// type is Friend.FriendStatus: 0 my followers, 1 friends, 2 whom I follow, 3 no relation
			int type = num(p, "type");
			List<Json> list = new ArrayList<>();
			for (User u : store.users) {
				boolean a = me.following.contains(u.id), b = u.following.contains(me.id);
				if (u != me && (type == 0 ? b : type == 1 ? a && b : type == 2 ? a : !a && !b)) list.add(friend(u, me));
			}
			return list("data", list, p);
		}
		case "/api/habit/habitcrate":
			return create(p, me);
		case "/api/habit/firstpage":
			return habits("habit", habitsOf(me.id, me), me, p);
		case "/api/habit/habitlist": {
			User u = store.user(p.get("userid"));
			return u == null ? fail("-1", "用户不存在") : habits("habit", habitsOf(u.id, me), me, p);
		}
		case "/api/user/monitorlist": {
			List<Habit> list = new ArrayList<>();
			for (Habit h : store.habits) {
				if (me.id.equals(h.monitorid) && h.monitorok) list.add(h);
			}
			return habits("habithotlist", sort(list, 1), me, p);
		}
		case "/api/discovery/firstpage": {
			// type 1 all public habits, 2 the habits I follow; orderby 1 newest, 2 most followed, 3 most signs
			boolean followed = num(p, "type") == 2;
			List<Habit> list = new ArrayList<>();
			for (Habit h : store.habits) {
				if (followed ? h.followers.contains(me.id) && visible(h, me) : h.privileges == 1) list.add(h);
			}
			return habits("habithotlist", sort(list, num(p, "orderby")), me, p);
		}
		case "/api/habit/typehabit": {
			List<Habit> list = new ArrayList<>();
			for (Habit h : store.habits) {
				if (h.privileges == 1 && h.typeid.equals(p.get("typeid"))) list.add(h);
			}
			return habits("habit", sort(list, num(p, "orderby")), me, p);
		}
		case "/api/discovery/search": {
			String keyword = text(p, "keyword");
			List<Json> list = new ArrayList<>();
			if (num(p, "type") == 2) {
				for (User u : store.users) {
					if (u != me && u.nick.contains(keyword)) list.add(user(u, me));
				}
				return list("userlist", list, p);
			}
			List<Habit> found = new ArrayList<>();
			for (Habit h : store.habits) {
				if (h.privileges == 1 && (h.name.contains(keyword) || store.type(h.typeid).name.contains(keyword))) found.add(h);
			}
			return habits("habithotlist", sort(found, 1), me, p);
		}
		case "/api/habit/habittype":
		case "/api/habit/searchtype": {
			// the types under a type id ("0": the categories), or the types whose name holds `name`
			String name = path.endsWith("searchtype") ? text(p, "name") : null;
			List<Json> list = new ArrayList<>();
			for (Type t : store.types) {
				if (name == null ? t.pid.equals(p.get("typeid")) : !t.pid.equals("0") && t.name.contains(name)) {
					list.add(new Json().put("id", t.id).put("name", t.name).put("icon", t.icon).put("pid", t.pid));
				}
			}
			return ok("").put("data", list);
		}
		case "/api/habit/info": {
			Habit h = store.habit(p.get("habitid"));
			return h == null || !visible(h, me) ? fail("-1", "习惯不存在") : ok("").put("info", habit(h, me));
		}
		case "/api/habit/habitopt":
			return operate(p, me);
		case "/api/habit/favorlist": {
			Habit h = store.habit(p.get("habitid"));
			if (h == null || !visible(h, me)) return fail("-1", "习惯不存在");
			List<Json> list = new ArrayList<>();
			for (String id : h.followers) {
				list.add(friend(store.user(id), me));
			}
			return list("favorlist", list, p);
		}
		case "/api/habit/habitshare": {
			Habit h = store.habit(p.get("habitid"));
			if (h == null || !h.userid.equals(me.id)) return fail("-1", "习惯不存在");
			if (empty(p.get("word")) && empty(p.get("imgurl"))) return fail("-1", "请输入内容");
			Record r = new Record();
			r.id = store.id();
			r.habitid = h.id;
			r.word = p.getOrDefault("word", "");
			r.imgurl = p.getOrDefault("imgurl", "");
			r.privileges = num(p, "privileges");
			r.time = Store.now();
			h.records.add(0, r);
			me.score += SHARE_SCORE;
			store.log(me.scorelog, SHARE_SCORE, "发表记录");
			return ok("发表成功");
		}
		case "/api/habit/habitsharelist": {
			Habit h = store.habit(p.get("habitid"));
			if (h == null || !visible(h, me)) return fail("-1", "习惯不存在");
			List<Json> list = new ArrayList<>();
			for (Record r : h.records) {
				if (visible(r, me)) list.add(new Json().put("id", r.id).put("word", r.word).put("imgurl", r.imgurl).put("time", r.time));
			}
			return list("sharelist", list, p);
		}
		case "/api/comment/add":
			return comment(p, me);
		case "/api/comment/list": {
			Record r = store.record(p.get("recordid"));
			if (r == null || !visible(r, me)) return fail("-1", "记录不存在");
			List<Json> list = new ArrayList<>();
			for (Comment c : store.comments) {
				User u = store.user(c.userid);
				if (c.recordid.equals(r.id)) {
					list.add(new Json().put("id", c.id).put("userid", u.id).put("username", u.nick).put("icon", u.icon).put("sex", u.sex).put("content", c.content).put("time", c.time));
				}
			}
			return list("commentlist", list, p);
		}
		case "/api/user/message": {
			List<Json> list = new ArrayList<>();
			for (Notice n : store.notices) {
				if (n.to.equals(me.id) && n.type == num(p, "type")) list.add(notice(n));
			}
			return list("msglist", list, p);
		}
		case "/api/user/onemessage":
		case "/api/user/delmsg": {
			Notice n = store.notice(p.get("id"));
			if (n == null || !n.to.equals(me.id)) return fail("-1", "消息不存在");
			if (path.endsWith("onemessage")) return ok("").put("info", notice(n));
			store.notices.remove(n);
			return ok("删除成功");
		}
		case "/api/user/suremonitor":
			return answer(p, me);
		case "/api/user/addchat": {
			User u = store.user(p.get("userid"));
			if (u == null || u == me) return fail("-1", "用户不存在");
			if (empty(p.get("content"))) return fail("-1", "请输入内容");
			Chat c = new Chat();
			c.id = store.id();
			c.from = me.id;
			c.to = u.id;
			c.content = p.get("content");
			c.time = Store.now();
			store.chats.add(0, c);
			store.addNotice(u.id, 3, 0, 0, me.id, null, c.content);
			return ok("").put("id", c.id);
		}
		case "/api/user/chatlist": {
			// one session per partner, from the latest message
			List<Json> list = new ArrayList<>();
			Set<String> seen = new HashSet<>();
			for (Chat c : store.chats) {
				String other = c.from.equals(me.id) ? c.to : c.to.equals(me.id) ? c.from : null;
				if (other == null || !seen.add(other)) continue;
				User u = store.user(other);
				list.add(new Json().put("chatid", u.id).put("lastcontent", c.content).put("lasttime", c.time).put("lastuserid", c.from)
						.put("touserid", u.id).put("tousername", u.nick).put("toicon", u.icon).put("tosex", u.sex));
			}
			return list("chatlist", list, p);
		}
		case "/api/user/chatlog":
		case "/api/user/timechatlog": {
			// newest first; timechatlog gives the messages after `time`
			boolean after = path.endsWith("timechatlog");
			String other = p.get("userid");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			List<Json> list = new ArrayList<>();
			for (Chat c : store.chats) {
				boolean between = c.from.equals(me.id) && c.to.equals(other) || c.from.equals(other) && c.to.equals(me.id);
				if (between && (!after || c.time > Long.parseLong(p.get("time")))) {
					list.add(new Json().put("id", c.id).put("userid", c.from).put("content", c.content).put("time", c.time)
							.put("chattime", format.format(new Date(c.time * 1000))));
				}
			}
			return after ? ok("").put("msglist", list) : list("msglist", list, p);
		}
		case "/api/user/uploadtoken":
			return empty(p.get("key")) ? fail("-1", "缺少文件名") : ok("").put("token", uploadToken(p.get("key")));
		case "/api/user/money":
			return ok("").put("money", me.money);
		case "/api/user/moneylog":
			return logs(me.moneylog, p);
		case "/api/user/coinlog":
			return logs(me.coinlog, p);
		case "/api/user/scorelog":
			return logs(me.scorelog, p);
		case "/api/user/coinexchangelog":
			return logs(exchanges(me.coinlog), p);
		case "/api/user/scoreexchangelog":
			return logs(exchanges(me.scorelog), p);
		case "/api/user/preorder": {
			int amount = num(p, "amount");
			if (amount <= 0) return fail("-1", "请输入充值金额");
			// The prepay id and nonce are made up here rather than returned by a WeChat Pay order,
			// and appid and partnerid are fixed strings.
			String prepayid = "wx" + UUID.randomUUID().toString().replace("-", "");
			String nonce = UUID.randomUUID().toString().replace("-", "");
			long time = Store.now();
			// Signed with HMAC-SHA1 under this instance's random key, unlike WeChat Pay, which
			// signs with MD5 or HMAC-SHA256 and the merchant key; the stub WXAPIFactory never
			// reads the sign.
			String fields = "appid=wxhabit&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=habit&prepayid=" + prepayid + "&timestamp=" + time;
			return ok("").put("data", new Json().put("appid", "wxhabit").put("noncestr", nonce).put("package", "Sign=WXPay")
					.put("partnerid", "habit").put("prepayid", prepayid).put("sign", hex(hmac(fields))).put("timestamp", time));
		}
		case "/api/user/deposit": {
			int money = num(p, "money");
			if (me.uid[1] == null) return fail("-10", "请先绑定微信");
			if (money <= 0 || money > me.money) return fail("-1", "余额不足");
			// The withdrawal only lowers the balance, logs it and posts a notice; nothing is paid
			// out to WeChat.
			me.money -= money;
			store.log(me.moneylog, -money, "提现");
			store.addNotice(me.id, 2, 0, money, null, null, "提现申请已提交，金额" + money / 100.0 + "元");
			return ok("提现申请已提交");
		}
		case "/api/user/walletinfo":
			return ok("").put("data", wallet(me));
		case "/api/user/buycoin": {
			int coin = num(p, "money") / 100 / MONEY_RATE, money = coin * 100 * MONEY_RATE;
			if (coin <= 0) return fail("-1", "金额太少");
			if (money > me.money) return fail("-1", "余额不足");
			me.money -= money;
			store.log(me.moneylog, -money, "购买金币");
			me.coin += coin;
			store.log(me.coinlog, coin, "购买金币");
			return ok("购买成功").put("data", wallet(me));
		}
		case "/api/user/exchangecoin": {
			int coin = num(p, "coin"), money = coin * 100 / COIN_RATE;
			if (coin <= 0 || coin > me.coin) return fail("-1", "金币不足");
			me.coin -= coin;
			store.log(me.coinlog, -coin, "金币兑换");
			me.money += money;
			store.log(me.moneylog, money, "金币兑换");
			return ok("兑换成功").put("data", wallet(me));
		}
		case "/api/user/exchangescore": {
			int coin = num(p, "score") / SCORE_RATE, score = coin * SCORE_RATE;
			if (coin <= 0 || num(p, "score") > me.score) return fail("-1", "积分不足");
			me.score -= score;
			store.log(me.scorelog, -score, "积分兑换");
			me.coin += coin;
			store.log(me.coinlog, coin, "积分兑换");
			return ok("兑换成功").put("data", wallet(me));
		}
		}
		return null;
	}

	/**
	 * Login by platform account (type 1 WeChat, 2 Sina, 3 QQ; username = platform user id, pwd =
	 * platform token, nickname/icon when sent): the user with its session token.
	 */
	private Json login(Map<String, String> p) {
		int type = num(p, "type");
		if (type < 1 || type > 3 || empty(p.get("username"))) return fail("-1", "登录失败");
		// The platform token in pwd is never checked here; the platform id in username is passed
		// to store.login as sent.
		User u = store.login(type, p.get("username"), p.get("nickname"), p.get("icon"));
		return ok("登录成功").put("userinfo", user(u, u)).put("token", store.token(u));
	}

	/**
	 * The accounts one can sign in as with WeChat: the robots and every user with a WeChat id.
	 */
	private Json robots(Map<String, String> p) {
		List<Json> list = new ArrayList<>();
		for (User u : store.users) {
			if (u.uid[1] != null) list.add(new Json().put("id", u.id).put("openid", u.uid[1]).put("username", u.nick));
		}
		return ok("").put("userlist", new Json().put("data", page(list, p)));
	}

	private Json create(Map<String, String> p, User me) {
		Type type = store.type(p.get("typeid"));
		int reward = num(p, "rewardtype"), signtype = num(p, "signtype"), amount = num(p, "amount");
		String monitorid = empty(p.get("monitorid")) ? "0" : p.get("monitorid");
		User monitor = store.user(monitorid);
		if (type == null) return fail("-1", "请选择习惯类别");
		if (empty(p.get("name"))) return fail("-1", "请输入习惯名称");
		if (num(p, "period") <= 0 || signtype < 1 || signtype > 3 || signtype == 3 && num(p, "plandays") <= 0) return fail("-1", "请设置周期和签到规则");
		if (reward < 0 || reward > 2 || reward != 0 && amount <= 0) return fail("-1", "请设置金额");
		if (!monitorid.equals("0") && (monitor == null || monitor == me)) return fail("-1", "监督人不存在");
		if (reward == 2 && monitor == null) return fail("-1", "惩罚模式需要监督人");
		if (reward == 1 && amount > me.money) return fail("-1", "余额不足，请先充值");
		Habit h = new Habit();
		h.id = store.id();
		h.userid = me.id;
		h.typeid = type.id;
		h.name = p.get("name");
		h.rewardtype = reward;
		h.signtype = signtype;
		h.period = num(p, "period");
		h.plandays = num(p, "plandays");
		h.amount = reward == 0 ? 0 : amount;
		h.privileges = num(p, "privileges");
		h.monitorid = monitorid;
		h.time = Store.now();
		if (reward == 1) {
			// reward mode: the owner's money is held for the habit
			me.money -= amount;
			store.log(me.moneylog, -amount, "习惯奖励金");
			h.paid.put(me.id, amount);
		}
		if (monitor != null) {
			// punish mode: the monitor pays the amount to take the invitation
			int pay = reward == 2 ? amount : 0;
			h.monitorok = pay == 0;
			store.addNotice(monitor.id, 1, 1, pay, me.id, h.id, me.nick + "邀请你监督习惯「" + h.name + "」");
		}
		store.habits.add(h);
		return ok("创建成功");
	}

	/**
	 * optype 1 to top, 2 delete, 3 sign, 4 remind (by the monitor), 5 switch public/private,
	 * 6 follow, 7 unfollow.
	 */
	private Json operate(Map<String, String> p, User me) {
		Habit h = store.habit(p.get("habitid"));
		if (h == null || !visible(h, me)) return fail("-1", "习惯不存在");
		boolean mine = h.userid.equals(me.id);
		int op = num(p, "optype");
		if ((op == 1 || op == 2 || op == 3 || op == 5) && !mine) return fail("-1", "不是你的习惯");
		switch (op) {
		case 1:
			h.top = store.top();
			return ok("置顶成功");
		case 2:
			if (h.deleting) return fail("-1", "删除确认中，无需重复删除");
			if (h.rewardtype != 0 && h.monitorok) {
				// with money at stake the monitor has to agree
				h.deleting = true;
				store.addNotice(h.monitorid, 1, 2, 0, me.id, h.id, me.nick + "请求删除习惯「" + h.name + "」");
				return ok("已提交删除申请，等待监督人确认");
			}
			store.remove(h);
			return ok("删除成功");
		case 3:
			return sign(h, me);
		case 4:
			if (!me.id.equals(h.monitorid) || !h.monitorok) return fail("-1", "只有监督人可以提醒");
			h.monitornotify++;
			store.addNotice(h.userid, 1, 0, 0, me.id, h.id, "监督人" + me.nick + "提醒你坚持习惯「" + h.name + "」");
			return ok("提醒成功");
		case 5:
			h.privileges = 1 - h.privileges;
			return ok("设置成功");
		case 6:
		case 7:
			if (mine) return fail("-1", "不能关注自己的习惯");
			if (op == 6) {
				h.followers.add(me.id);
			} else {
				h.followers.remove(me.id);
			}
			return ok(op == 6 ? "关注成功" : "取消关注成功");
		}
		return fail("-1", "未知操作");
	}

	/**
	 * One sign a day (signtype 1), a week (2, weeks counted from the start day) or a day up to
	 * plandays a week (3).
	 */
	private Json sign(Habit h, User me) {
		if (status(h) != 0) return fail("-1", "习惯已结束");
		long today = day(Store.now()), weekStart = today - (today - day(h.time)) % 7;
		int week = 0;
		for (long t : h.signs) {
			if (day(t) == today && h.signtype != 2) return fail("-1", "今天已经签到过了");
			if (day(t) >= weekStart) week++;
		}
		if (h.signtype == 2 && week > 0 || h.signtype == 3 && week >= h.plandays) return fail("-1", "本周已经签到过了");
		h.signs.add(Store.now());
		me.score += SIGN_SCORE;
		store.log(me.scorelog, SIGN_SCORE, "签到");
		return ok("签到成功");
	}

	/**
	 * The monitor answers a notice: takes an invitation (paying its amount) or refuses it, agrees
	 * to or refuses a deletion (status 0 agree, 1 refuse).
	 */
	private Json answer(Map<String, String> p, User me) {
		Notice n = store.notice(p.get("messageid"));
		Habit h = n == null ? null : store.habit(n.habitid);
		if (n == null || !n.to.equals(me.id) || h == null || n.optype == 0) return fail("-1", "消息不存在");
		boolean agree = num(p, "status") == 0;
		if (n.optype == 1) {
			if (agree && num(p, "amount") != n.amount) return fail("-1", "金额不符");
			if (agree && n.amount > me.money) return fail("-1", "余额不足");
			if (agree && n.amount > 0) {
				me.money -= n.amount;
				store.log(me.moneylog, -n.amount, "监督金");
				h.paid.merge(me.id, n.amount, Integer::sum);
			}
			h.monitorok = agree;
			if (!agree) h.monitorid = "0";
			store.addNotice(h.userid, 1, 0, 0, me.id, h.id, me.nick + (agree ? "接受" : "拒绝") + "了监督习惯「" + h.name + "」的邀请");
		} else {
			h.deleting = false;
			if (agree) store.remove(h);
			store.addNotice(h.userid, 1, 0, 0, me.id, h.id, me.nick + (agree ? "同意" : "拒绝") + "删除习惯「" + h.name + "」");
		}
		// answered: the notice stays, without its action
		n.optype = 0;
		return ok(agree ? "已同意" : "已拒绝");
	}

	/**
	 * A comment on a record, with the score it earns: the comment's own score, plus the bonus
	 * when it completes the daily comment task.
	 */
	private Json comment(Map<String, String> p, User me) {
		Record r = store.record(p.get("recordid"));
		if (r == null || !visible(r, me)) return fail("-1", "记录不存在");
		if (empty(p.get("content"))) return fail("-1", "请输入评论内容");
		Comment c = new Comment();
		c.id = store.id();
		c.recordid = r.id;
		c.userid = me.id;
		c.content = p.get("content");
		c.time = Store.now();
		store.comments.add(0, c);
		int today = 0;
		for (Comment o : store.comments) {
			if (o.userid.equals(me.id) && day(o.time) == day(c.time)) today++;
		}
		int score = COMMENT_SCORE + (today == COMMENT_TASK ? TASK_SCORE : 0);
		me.score += score;
		store.log(me.scorelog, score, "评论");
		return ok("评论成功").put("data", new Json().put("score", score).put("current", Math.min(today, COMMENT_TASK)).put("total", COMMENT_TASK)
				.put("task", today <= COMMENT_TASK ? 1 : 0).put("tasktype", "comment").put("scoretype", "comment"));
	}

	private Json user(User u, User me) {
		int habits = 0, monitors = 0, follows = 0, followed = 0;
		for (Habit h : store.habits) {
			if (h.userid.equals(u.id)) habits++;
			if (u.id.equals(h.monitorid) && h.monitorok) monitors++;
			if (h.followers.contains(u.id)) follows++;
		}
		for (User o : store.users) {
			if (o.following.contains(u.id)) followed++;
		}
		List<Json> rules = new ArrayList<>();
		rules.add(new Json().put("type", "sign").put("name", "签到").put("score", SIGN_SCORE));
		rules.add(new Json().put("type", "comment").put("name", "评论").put("score", COMMENT_SCORE));
		rules.add(new Json().put("type", "share").put("name", "发表记录").put("score", SHARE_SCORE));
		boolean a = me.following.contains(u.id), b = u.following.contains(me.id);
		return new Json().put("id", u.id).put("name", u.nick).put("icon", u.icon).put("sex", u.sex).put("habitcount", habits)
				.put("amount", u.money).put("follow", u.following.size()).put("followed", followed).put("monitorcount", monitors)
				.put("followhabitcount", follows).put("status", a && b ? 3 : a ? 1 : b ? 2 : 0)
				.put("score", u.score).put("coin", u.coin).put("moneyrate", MONEY_RATE).put("coinrate", COIN_RATE).put("scorerate", SCORE_RATE)
				.put("scorerules", rules);
	}

	/**
	 * A user as a Friend item; status is Friend.FriendStatus seen from me.
	 */
	private static Json friend(User u, User me) {
		boolean a = me.following.contains(u.id), b = u.following.contains(me.id);
		return new Json().put("id", u.id).put("username", u.nick).put("icon", u.icon).put("status", a && b ? 1 : a ? 2 : b ? 0 : 3);
	}

	private Json habit(Habit h, User me) {
		User owner = store.user(h.userid), monitor = store.user(h.monitorid);
		Type type = store.type(h.typeid);
		List<String> imgs = new ArrayList<>();
		for (String id : h.followers) {
			imgs.add(store.user(id).icon);
		}
		Record recent = null;
		for (Record r : h.records) {
			if (recent == null && visible(r, me)) recent = r;
		}
		StringBuilder signdata = new StringBuilder();
		for (long t : h.signs) {
			signdata.append(signdata.length() == 0 ? "" : "&").append(t);
		}
		boolean a = me.following.contains(owner.id), b = owner.following.contains(me.id);
		return new Json().put("id", h.id).put("name", h.name).put("type", Integer.parseInt(h.typeid)).put("typename", type.name).put("typeicon", type.icon)
				.put("userid", owner.id).put("username", owner.nick).put("icon", owner.icon).put("sex", owner.sex)
				.put("time", h.time).put("period", h.period).put("plandays", h.plandays).put("signtype", h.signtype)
				.put("signday", h.signs.size()).put("signdata", signdata.toString()).put("rewardtype", h.rewardtype).put("amount", h.amount)
				.put("monitorid", h.monitorid).put("monitorname", monitor == null ? "" : monitor.nick).put("monitoricon", monitor == null ? "" : monitor.icon)
				.put("monitornotify", h.monitornotify).put("follow", h.followers.size()).put("followid", new ArrayList<>(h.followers)).put("followimg", imgs)
				.put("followstatus", h.followers.contains(me.id) ? 1 : 0).put("friendstatus", a && b ? 1 : 0)
				.put("privileges", h.privileges).put("status", status(h))
				.put("recentword", recent == null ? "" : recent.word).put("recentimg", recent == null ? "" : recent.imgurl)
				.put("recenttime", recent == null ? 0 : recent.time);
	}

	private Json notice(Notice n) {
		User from = store.user(n.from);
		return new Json().put("id", n.id).put("type", n.type).put("optype", n.optype).put("amount", n.amount).put("content", n.content)
				.put("userid", from == null ? "0" : from.id).put("username", from == null ? "系统消息" : from.nick)
				.put("icon", from == null ? "" : from.icon).put("sex", from == null ? 0 : from.sex).put("time", n.time);
	}

	private static Json wallet(User me) {
		return new Json().put("coin", me.coin).put("score", me.score).put("money", me.money);
	}

	// the exchange entries of a coin or score log
	private static List<Log> exchanges(List<Log> logs) {
		List<Log> out = new ArrayList<>();
		for (Log l : logs) {
			if (l.reason.endsWith("兑换")) out.add(l);
		}
		return out;
	}

	private Json logs(List<Log> logs, Map<String, String> p) {
		List<Json> list = new ArrayList<>();
		for (Log l : logs) {
			list.add(new Json().put("id", l.id).put("amount", l.amount).put("time", l.time).put("reason", l.reason));
		}
		return list("loglist", list, p);
	}

	private Json habits(String key, List<Habit> habits, User me, Map<String, String> p) {
		List<Json> list = new ArrayList<>();
		for (Habit h : page(habits, p)) {
			list.add(habit(h, me));
		}
		return ok("").put(key, list);
	}

	/**
	 * A user's habits that I may see, the ones put to top first, then newest first.
	 */
	private List<Habit> habitsOf(String userid, User me) {
		List<Habit> list = new ArrayList<>();
		for (Habit h : store.habits) {
			if (h.userid.equals(userid) && visible(h, me)) list.add(h);
		}
		list.sort(Comparator.<Habit>comparingInt(h -> -h.top).thenComparing(order(1)));
		return list;
	}

	private static List<Habit> sort(List<Habit> list, int orderby) {
		list.sort(order(orderby));
		return list;
	}

	/**
	 * orderby 1 newest, 2 most followed, 3 most signs; ties newest first.
	 */
	private static Comparator<Habit> order(int orderby) {
		Comparator<Habit> newest = Comparator.comparingLong(h -> -Long.parseLong(h.id));
		if (orderby == 2) return Comparator.<Habit>comparingInt(h -> -h.followers.size()).thenComparing(newest);
		if (orderby == 3) return Comparator.<Habit>comparingInt(h -> -h.signs.size()).thenComparing(newest);
		return newest;
	}

	private static boolean visible(Habit h, User me) {
		return h.privileges == 1 || h.userid.equals(me.id) || h.monitorid.equals(me.id);
	}

	private boolean visible(Record r, User me) {
		Habit h = store.habit(r.habitid);
		return visible(h, me) && (r.privileges == 1 || h.userid.equals(me.id) || h.monitorid.equals(me.id));
	}

	/**
	 * 0 running, 1 finished with enough signs, 2 finished without, 3 deletion waiting for the monitor.
	 */
	private static int status(Habit h) {
		if (h.deleting) return 3;
		LocalDate start = date(h.time), end = start.plusMonths(h.period);
		if (date(Store.now()).isBefore(end)) return 0;
		long days = end.toEpochDay() - start.toEpochDay();
		long need = h.signtype == 1 ? days : h.signtype == 2 ? days / 7 : days / 7 * h.plandays;
		return h.signs.size() >= need ? 1 : 2;
	}

	private static LocalDate date(long seconds) {
		return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static long day(long seconds) {
		return date(seconds).toEpochDay();
	}

	/**
	 * A Qiniu-style upload token for one key: access key, signature, policy (url-safe base64 of
	 * {"scope":"habit:<key>","deadline":<seconds>}), valid for an hour.
	 */
	String uploadToken(String key) {
		// Laid out like a Qiniu token, but the access key is the fixed text habit and the
		// signature uses the random key, so only uploadAllowed on this instance accepts it.
		String policy = Base64.getUrlEncoder().encodeToString(new Json().put("scope", "habit:" + key).put("deadline", Store.now() + 3600)
				.toString().getBytes(StandardCharsets.UTF_8));
		return "habit:" + Base64.getUrlEncoder().encodeToString(hmac(policy)) + ":" + policy;
	}

	boolean uploadAllowed(String token, String key) {
		String[] t = token == null ? new String[0] : token.split(":");
		if (t.length != 3 || !t[1].equals(Base64.getUrlEncoder().encodeToString(hmac(t[2])))) return false;
		String policy = new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8);
		Matcher deadline = Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
		return policy.contains("\"scope\":\"habit:" + key + "\"") && deadline.find() && Long.parseLong(deadline.group(1)) > Store.now();
	}

	private byte[] hmac(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret, "HmacSHA1"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02X", b));
		}
		return s.toString();
	}

	static Json ok(String msg) {
		return new Json().put("code", "0").put("msg", msg);
	}

	static Json fail(String code, String msg) {
		return new Json().put("code", code).put("msg", msg);
	}

	private static Json list(String key, List<Json> items, Map<String, String> p) {
		return ok("").put(key, page(items, p));
	}

	/**
	 * Page `pageindex` (from 1) of `pagesize` (15 when not sent) items.
	 */
	static <T> List<T> page(List<T> all, Map<String, String> p) {
		int size = empty(p.get("pagesize")) ? 15 : num(p, "pagesize"), index = empty(p.get("pageindex")) ? 1 : num(p, "pageindex");
		int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
		return all.subList(from, Math.min(all.size(), from + size));
	}

	static int num(Map<String, String> p, String key) {
		String v = p.get(key);
		return empty(v) ? 0 : Integer.parseInt(v.trim());
	}

	/**
	 * A text value the app URL-encodes itself (keyword, name): decoded once more if still encoded.
	 */
	private static String text(Map<String, String> p, String key) {
		String v = p.getOrDefault(key, "");
		return v.matches("(?s).*%[0-9A-Fa-f]{2}.*") ? decode(v) : v;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
