/*
 * Shows the logged-in user's id as a QR code and lets the user save it as an image. initData
 * encodes the account id into a black-and-white bitmap sized to the image view and displays it.
 * The save button writes that same bitmap to storage under a timestamp name, asks for a media scan
 * and reports the path. The bitmap is kept in a field shared by display, save and onDestroy, which
 * recycles it.
 */
package com.cloud.habit.app.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.imageview.MImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import unnamed.Account;
import unnamed.DialogHelper;
import unnamed.FileUtils;

public class QrcodeActivity extends BaseActivity {

    @ViewInject
    public TitleBar titlebar;

    @ViewInject
    public MImageView imgqrcode;
    @ViewInject
    public Button btnsave;

    /**
     * Null when the user id is empty or encoding failed; the save button checks this to report
     * failure.
     */
    public Bitmap qrBitmap;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qrcode);
    }
    @Override public void initData() {
        final String userId = Account.get().id;
        // Encoding runs only while no bitmap exists, so a later call to initData reuses the
        // existing one.
        if(qrBitmap==null) {
            int width = imgqrcode.getWidth();
            int height = imgqrcode.getHeight();
            // The view may not be laid out yet and report 0, so the qrcode_width/qrcode_height
            // dimensions are used as the fallback size.
            if (width <= 0)
                width = (int) getResources().getDimension(R.dimen.qrcode_width);
            if (height <= 0)
                height = (int) getResources().getDimension(R.dimen.qrcode_height);

            qrBitmap = null;
            // With no account id no code is drawn, and the image view keeps its current content.
            if (!TextUtils.isEmpty(userId)) {
                try {
                    //生成图片
                    Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                    // ZXing measures this margin in QR modules, so the code gets a one-module
                    // quiet zone.
                    hints.put(EncodeHintType.MARGIN, "1"); //设置空白区边距
                    BitMatrix matrix = new MultiFormatWriter().encode(userId, BarcodeFormat.QR_CODE, width, height, hints);
                    int w = matrix.getWidth();
                    int h = matrix.getHeight();
                    // Uses the matrix's own size for the pixel buffer, not the requested size.
                    int[] pixels = new int[w * h];
                    for (int y = 0; y < h; y++) {
                        for (int x = 0; x < w; x++) {
                            // Set modules become opaque black and the rest opaque white, stored
                            // row by row; e.g. with w = 300, cell (x=2, y=1) lands at index 302.
                            if (matrix.get(x, y))
                                pixels[y * w + x] = 0xff000000;
                            else
                                pixels[y * w + x] = 0xffffffff;
                        }
                    }
                    qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    qrBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                } catch (WriterException e) {
                    // On encoding failure qrBitmap stays null, so nothing is shown and saving
                    // reports failure.
                    e.printStackTrace();
                }
            }
        }
        if(qrBitmap!=null){
            imgqrcode.setImageBitmap(qrBitmap);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(qrBitmap!=null){
            // Recycling frees the bitmap's pixel memory now; the field is nulled so nothing uses
            // the recycled bitmap.
            if(!qrBitmap.isRecycled())qrBitmap.recycle();
            qrBitmap=null;
        }
    }

    @Override public void initListeners() {
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                QrcodeActivity.this.finish();
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(qrBitmap==null){
                    showToast(getString(R.string.save2album_fail));
                }else{
                    // The name is a 14-digit timestamp down to the second plus ".jpg", so two
                    // saves within the same second get the same name.
                    final String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+".jpg";
                    final String filepath = FileUtils.getStoragePath();

                    //保存图片
                    DialogHelper.saveBitmap(qrBitmap,FileUtils.getStoragePath(),fileName);
                    //刷新相册
                    DialogHelper.scanFile(filepath+File.separator+fileName);
                    //提示
                    showToast(getString(R.string.save2album_succ,
                            filepath+File.separator+fileName));
                }
            }
        });
    }

}
