/*
 * Installs itself as the process-wide default uncaught-exception handler when getInstance first
 * runs, keeping the previous handler in defaultHandler. On a crash it starts a CrashToastThread
 * and fills deviceInfo with the app version and every Build field. It then appends the stack trace
 * and each cause's trace and passes the text to LogUtil.saveToFile. Finally it sleeps three
 * seconds and kills the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cloud.habit.Application;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 错误日志打印
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Zero-length array used only as the monitor for getInstance.
	 */
	private static final byte[] mLock = new byte[0];
	private static CrashHandler instance = null;
	Context mContext;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private CrashHandler(Context context) {
		this.mContext = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Registration happens in the constructor, so the handler is active as soon as the single
		// instance exists.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static final CrashHandler getInstance() {
		// The lock makes concurrent first calls create and register only one instance.
		synchronized (mLock) {
			if (instance == null) {
				instance = new CrashHandler(Application.getContext());
			}
			return instance;
		}
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			new CrashToastThread(this).start();
			{
				Context ctx = mContext;
				try {
					// If the version lookup fails, the error is logged and the report still gets
					// the Build fields.
					PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
					if (pi != null) {
						String versionName = pi.versionName == null ? "null" : pi.versionName;
						String versionCode = pi.versionCode + "";
						deviceInfo.put("versionName", versionName);
						deviceInfo.put("versionCode", versionCode);
					}
				} catch (PackageManager.NameNotFoundException e) {
					LogUtil.error(getClass().getSimpleName(), e);
				}
				Field[] fields = Build.class.getDeclaredFields();
				for (Field field : fields) {
					try {
						field.setAccessible(true);
						// Build's declared fields are static, so get(null) reads them; a null
						// value or an access error lands in the catch and only that field is
						// skipped.
						deviceInfo.put(field.getName(), field.get(null).toString());
					} catch (Exception e) {
						LogUtil.error(getClass().getSimpleName(), e);
					}
				}
			}
			// deviceInfo is a HashMap, so the key=value lines come out in no fixed order.
			StringBuffer buffer = new StringBuffer();
			for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				buffer.append(key + "=" + value + "\n");
			}
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			buffer.append(writer.toString());
			LogUtil.saveToFile(buffer.toString());
		}
		try {
			// The sleep runs even when ex is null and leaves three seconds for the started
			// CrashToastThread before the process is killed; System.exit is reached only if
			// killProcess has not already ended it.
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
			LogUtil.error(getClass().getSimpleName(), e);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}
}
