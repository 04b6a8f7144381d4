/*
 * Bitmap helpers built on ZXing and BitmapFactory: QR encoding to a black-on-white bitmap,
 * decoding images sampled down towards a target size, reading EXIF rotation, writing JPEG or PNG
 * files and cropping a centred circle. Both save methods encode into memory first and share write
 * for the file step. Most failures are logged and answered with null, or with 0 for the rotation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Bitmap helpers: QR codes, decoding scaled down, rotation from EXIF, saving and round crops.
 */
public final class QrCodeUtils {

	public static Bitmap createQrCode(String content, int width, int height) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
			// Pixels are row-major, so cell (x, y) lands at y * width + x; for width 3, cell (1,
			// 2) is index 7.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			LogUtil.e("QrCodeUtils", e.toString());
			return null;
		}
	}

	/** Degrees the photo at path must turn to stand upright, from its EXIF orientation. */
	public static int getRotationDegree(String path) {
		try {
			// Orientations other than the three plain rotations, mirrored ones included, count as
			// 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			// A file whose EXIF cannot be read also counts as 0.
			return 0;
		}
	}

	/** The image at uri, sampled down by powers of two while it stays at least width x height. */
	public static Bitmap decodeBitmap(Context context, Uri uri, float width, float height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions into options, without allocating pixels.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = sampleSize(options, width, height);
			// The second pass decodes the pixels from a freshly opened stream, since the bounds
			// pass consumed the first one.
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			LogUtil.e("QrCodeUtils", e.toString());
			return null;
		}
	}

	/** The image file at path, scaled as above; width or height -1 decodes it whole. */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		if (!new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Unless both targets are positive, the bounds pass is skipped and inSampleSize keeps its
		// default, so the whole image is decoded.
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Doubles size while one more halving still leaves both dimensions at or above the target:
	 * 4000x3000 with target 1000x750 goes from 1 to 2 to 4, then stops because 4000/8 is below
	 * 1000, so it decodes at 1000x750.
	 */
	private static int sampleSize(BitmapFactory.Options options, float width, float height) {
		int size = 1;
		while (options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
			size *= 2;
		}
		return size;
	}

	/** Saves bitmap as a JPEG of at most maxSize bytes (lowering the quality) in dir/name. */
	public static Uri saveBitmap(Bitmap bitmap, long maxSize, String dir, String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		// Quality drops by 10 from 100 until the JPEG fits or quality reaches 10, so at most ten
		// encodings run; the quality-10 result is written even if it is still larger than maxSize.
		while (bytes.size() > maxSize && quality > 10) {
			quality -= 10;
			// reset discards the previous attempt, so bytes holds only the latest encoding.
			bytes.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
		}
		return write(bytes.toByteArray(), dir, name);
	}

	/** Saves bitmap as a PNG in dir/name. */
	public static Uri saveBitmap(Bitmap bitmap, String dir, String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return write(bytes.toByteArray(), dir, name);
	}

	private static Uri write(byte[] data, String dir, String name) {
		try {
			// mkdirs creates any missing parent directories; its result is not checked, so a
			// failure shows up as the FileOutputStream exception.
			new File(dir).mkdirs();
			File file = new File(dir, name);
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				// finally closes the stream even when write throws.
				out.close();
			}
			return Uri.fromFile(file);
		} catch (Exception e) {
			LogUtil.e("QrCodeUtils", e.toString());
			return null;
		}
	}

	/** The largest centred circle of bitmap. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle was already drawn, so everything
		// outside the circle stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The square side is the shorter edge, centred on the longer one: for 40x30 the side is
		// 30, left is 5 and top is 0.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}
}
