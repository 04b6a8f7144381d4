package unnamed;

import android.os.Environment;

import com.cloud.habit.Application;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files under the app's root folder (json/, pic/, crash/ ...) and plain file reading and writing.
 */
public final class FileUtils {

	/**
	 * The app's folder on external storage, or its internal files folder when there is none.
	 */
	public static String getRootPath() {
		// This returns null when external storage is unavailable. The internal folder is used
		// instead.
		File dir = Application.getContext().getExternalFilesDir(null);
		if (dir == null) {
			dir = Application.getContext().getFilesDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Public storage, for files the user keeps (saved pictures, downloads).
	 */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Reads a file under the root folder; null when it can't be read.
	 */
	public static String read(String path) {
		// The path is relative to the root folder. Bytes are decoded with the platform default
		// charset, the same one write encodes with.
		byte[] data = readBytes(getRootPath() + File.separator + path);
		return data != null ? new String(data) : null;
	}

	/**
	 * Writes a file under the root folder.
	 */
	public static void write(String content, String path) {
		// The content is encoded with the default charset that read decodes with. Missing folders
		// are created by writeBytes.
		writeBytes(content.getBytes(), getRootPath() + File.separator + path);
	}

	public static byte[] readBytes(String path) {
		File file = new File(path);
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			// The whole file is read into memory at once, with its length cast to int.
			byte[] data = new byte[(int) file.length()];
			in.readFully(data);
			return data;
		} catch (IOException e) {
			// A missing or unreadable file is reported only by the stack trace and a null return.
			e.printStackTrace();
			return null;
		}
	}

	public static void writeBytes(byte[] data, String path) {
		File file = new File(path);
		// This creates any missing parent folders before the file is opened.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			// A failed write is not passed on, so callers cannot tell it from success.
			e.printStackTrace();
		}
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * Deletes the folder and all it holds.
	 */
	public static void deleteDir(String path) {
		// listFiles returns null when the path is not a readable folder. Then only the final
		// delete is attempted.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDir(file.getPath());
				} else {
					file.delete();
				}
			}
		}
		// A folder can only be deleted once it is empty, so its children go first.
		new File(path).delete();
	}
}
