package com.cloud.habit.external.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scan screen base: shows activity_scan and hands each decoded code to handleResult. This build
 * has no camera preview; pictures reach it through decodeBitmap.
 */
public abstract class ZXingCaptureActivity extends LoadingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
	}

	// 解码图片, false when it holds no code
	public final boolean decodeBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
			handleResult(result, bitmap);
			return true;
		} catch (NotFoundException e) {
			return false;
		}
	}

	// 返回扫描结果
	protected abstract void handleResult(Result rawResult, Bitmap barcode);
}
