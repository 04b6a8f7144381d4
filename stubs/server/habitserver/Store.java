package habitserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the replacement server keeps, in memory: users and their sessions, habits with their signs,
 * records and followers, notices, chats, money, coins, score and the uploaded files. Lists that the
 * app pages newest first are kept newest first. Ids come from one counter.
 */
public final class Store {
	public static final class User {
		public String id, nick, icon = "", email, pwd;
		// platform user id by login type: 1 WeChat (openid), 2 Sina, 3 QQ
		public final String[] uid = new String[4];
		public int sex, money, coin, score;
		public final Set<String> following = new LinkedHashSet<>();
		public final List<Log> moneylog = new ArrayList<>(), coinlog = new ArrayList<>(), scorelog = new ArrayList<>();
	}

	public static final class Habit {
		public String id, userid, typeid, name, monitorid = "0";
		public int rewardtype, signtype, period, plandays, amount, privileges, monitornotify, top;
		// monitorok: the monitor took the invitation; deleting: waits for the monitor's consent
		public boolean monitorok, deleting;
		public long time;
		public final List<Long> signs = new ArrayList<>();
		public final Set<String> followers = new LinkedHashSet<>();
		public final List<Record> records = new ArrayList<>();
		// money held for this habit, by payer; paid back when it is deleted
		public final Map<String, Integer> paid = new HashMap<>();
	}

	public static final class Record {
		public String id, habitid, word, imgurl;
		public int privileges;
		public long time;
	}

	public static final class Comment {
		public String id, recordid, userid, content;
		public long time;
	}

	public static final class Notice {
		public String id, to, from, habitid, content;
		public int type, optype, amount;
		public long time;
	}

	public static final class Chat {
		public String id, from, to, content;
		public long time;
	}

	public static final class Log {
		public String id, reason;
		public int amount;
		public long time;
	}

	public static final class Type {
		public String id, name, icon = "", pid;
	}

	public final List<User> users = new ArrayList<>();
	public final Map<String, User> tokens = new HashMap<>();
	public final List<Habit> habits = new ArrayList<>();
	public final List<Notice> notices = new ArrayList<>();
	public final List<Chat> chats = new ArrayList<>();
	public final List<Comment> comments = new ArrayList<>();
	public final List<Type> types = new ArrayList<>();
	public final List<String> feedbacks = new ArrayList<>();
	// verification code last mailed, by e-mail address
	public final Map<String, String> codes = new HashMap<>();
	// uploaded files by key
	public final Map<String, byte[]> files = new HashMap<>();
	private int lastId, lastTop;

	Store() {
		// habit type catalogue: categories (pid 0) and their types
		String[][] catalogue = {{"运动", "跑步", "健身", "游泳"}, {"学习", "阅读", "英语", "写作"}, {"生活", "早起", "早睡", "喝水"}};
		for (int i = 0; i < catalogue.length; i++) {
			addType(String.valueOf(i + 1), catalogue[i][0], "0");
			for (int j = 1; j < catalogue[i].length; j++) {
				addType(String.valueOf((i + 1) * 10 + j), catalogue[i][j], String.valueOf(i + 1));
			}
		}
		// robot accounts: WeChat users made the way a login makes them
		for (int i = 1; i <= 3; i++) {
			login(1, "robot" + i, "机器人" + i, null);
		}
	}

	private void addType(String id, String name, String pid) {
		Type t = new Type();
		t.id = id;
		t.name = name;
		t.pid = pid;
		types.add(t);
	}

	String id() {
		return String.valueOf(++lastId);
	}

	int top() {
		return ++lastTop;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	public User user(String id) {
		for (User u : users) {
			if (u.id.equals(id)) return u;
		}
		return null;
	}

	public Habit habit(String id) {
		for (Habit h : habits) {
			if (h.id.equals(id)) return h;
		}
		return null;
	}

	Record record(String id) {
		for (Habit h : habits) {
			for (Record r : h.records) {
				if (r.id.equals(id)) return r;
			}
		}
		return null;
	}

	Notice notice(String id) {
		for (Notice n : notices) {
			if (n.id.equals(id)) return n;
		}
		return null;
	}

	Type type(String id) {
		for (Type t : types) {
			if (t.id.equals(id)) return t;
		}
		return null;
	}

	User byPlatform(int type, String uid) {
		for (User u : users) {
			if (uid != null && uid.equals(u.uid[type])) return u;
		}
		return null;
	}

	User byEmail(String email) {
		for (User u : users) {
			if (email != null && email.equals(u.email)) return u;
		}
		return null;
	}

	/**
	 * Finds the user of a platform account, or creates it with the nick and header if given.
	 */
	User login(int type, String uid, String nick, String icon) {
		User u = byPlatform(type, uid);
		if (u == null) {
			u = newUser(nick, icon);
			u.uid[type] = uid;
		}
		return u;
	}

	User newUser(String nick, String icon) {
		User u = new User();
		u.id = id();
		u.nick = nick == null || nick.isEmpty() ? "用户" + u.id : nick;
		if (icon != null) u.icon = icon;
		users.add(u);
		return u;
	}

	/**
	 * Hands out a new session token; earlier tokens of the user stay valid.
	 */
	String token(User u) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, u);
		return token;
	}

	void log(List<Log> to, int amount, String reason) {
		Log l = new Log();
		l.id = id();
		l.amount = amount;
		l.reason = reason;
		l.time = now();
		to.add(0, l);
	}

	Notice addNotice(String to, int type, int optype, int amount, String from, String habitid, String content) {
		Notice n = new Notice();
		n.id = id();
		n.to = to;
		n.type = type;
		n.optype = optype;
		n.amount = amount;
		n.from = from;
		n.habitid = habitid;
		n.content = content;
		n.time = now();
		notices.add(0, n);
		return n;
	}

	/**
	 * Deletes a habit and pays back the money held for it.
	 */
	void remove(Habit h) {
		for (Map.Entry<String, Integer> e : h.paid.entrySet()) {
			User u = user(e.getKey());
			u.money += e.getValue();
			log(u.moneylog, e.getValue(), "习惯删除退回");
		}
		habits.remove(h);
	}
}
