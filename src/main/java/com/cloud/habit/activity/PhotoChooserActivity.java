/*
 * Picks one image for its caller by camera, the system gallery or AlbumActivity, then optionally
 * crops it with the system crop action and compresses it before returning. handleIntent reads the
 * mode and size options from extras, and initData may press the album or camera button at once.
 * onActivityResult routes request codes 1 (camera), 2 (gallery), 3 (crop) and 104 (album) into
 * crop, compression or a direct result. Compression shows a modal dialog and hands the uri to
 * ResolveUriRunnable on a new thread. Results carry result code 1 with the uri in the "data"
 * extra.
 */
package com.cloud.habit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cloud.habit.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.FileUtils;
import unnamed.PhotoChooserHandler;
import unnamed.QrCodeUtils;
import unnamed.ResolveUriRunnable;
import unnamed.ScreenInfo;

public class PhotoChooserActivity extends BaseActivity implements View.OnClickListener {
    protected View rootView;
    protected Button cameraButton;
    protected Button albumButton;
    protected Button cancelButton;

    /**
     * 0 shows the chooser; 1 opens the album and 2 the camera at once, with the panel hidden. Any
     * nonzero action also finishes the screen when a result comes back cancelled.
     */
    protected int action;
    /**
     * 1 picks from AlbumActivity under request 104; any other value uses the system gallery under
     * request 2.
     */
    protected int albumMode;
    protected boolean cropEnabled;
    /**
     * Crop output size in pixels and aspect ratio for the crop intent; an aspect value of 0 or
     * less is left out of the intent.
     */
    protected int cropWidth = 500;
    protected int cropHeight = 500;
    protected int aspectX = 1;
    protected int aspectY = 1;

    /**
     * Width and height bounds default to 1.5 times the screen size, so a 1080x1920 screen gives
     * 1620x2880, and the file-size limit defaults to 500 * 1024 = 512000 bytes.
     */
    protected boolean compressEnabled;
    protected int compressWidth;
    protected int compressHeight;
    protected int compressFileSize = 500 * 1024;

    /**
     * Files the camera and the crop screen write into. Both are saved across recreation because
     * the result handlers read them after the other screen returns.
     */
    protected Uri cameraUri;
    protected Uri cropUri;

    public Handler mHandler = new PhotoChooserHandler(this);
    /**
     * Built on the first compression and reused afterwards; back presses and outside touches do
     * not close it.
     */
    public Dialog compressDialog;

    /**
     * Ends with a separator, so callers append a file name directly.
     */
    public static String getPicDir() {
        return FileUtils.getRootPath() + File.separator + "pic" + File.separator;
    }

    /**
     * Creates the folder, with any missing parents, before a file name is built inside it.
     */
    private static String ensurePicDir() {
        String picDir = PhotoChooserActivity.getPicDir();
        File picFolder = new File(picDir);
        if (!picFolder.exists()) picFolder.mkdirs();
        return picDir;
    }

    /**
     * Shows the non-cancellable dialog, then starts ResolveUriRunnable with the uri on a new
     * thread, so decoding and saving stay off the main thread.
     */
    private void compressImage(Uri uri) {
        if (compressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_compress, null);
            compressDialog = new Dialog(this, R.style.MDialogStyle);
            compressDialog.setCancelable(false);
            compressDialog.setCanceledOnTouchOutside(false);
            compressDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        compressDialog.show();
        new Thread(new ResolveUriRunnable(this, uri)).start();
    }

    /**
     * Result code 1, not RESULT_OK (-1), so callers must check for 1.
     */
    private void finishWithResult(Intent intent) {
        setResult(1, intent);
        finish();
    }

    /**
     * Reads the uri this screen returns under "data"; any exception, including the one a null
     * intent causes, gives null.
     */
    public static Uri getDataUri(Intent data) {
        try {
            Uri resUri = data.getParcelableExtra("data");
            if (resUri != null) return resUri;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        rootView = findViewById(R.id.root);
        cameraButton = (Button) findViewById(R.id.btncamera);
        albumButton = (Button) findViewById(R.id.btnalbum);
        cancelButton = (Button) findViewById(R.id.btncancel);
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        if (cameraButton != null) cameraButton.setOnClickListener(this);
        if (albumButton != null) albumButton.setOnClickListener(this);
        if (cancelButton != null) cancelButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        super.initData();
        // initData runs after initListeners, so performClick reaches onClick; the panel is hidden
        // so that only the launched camera or picker shows.
        if (action == 1) {
            albumButton.performClick();
            rootView.setVisibility(View.GONE);
        } else if (action == 2) {
            cameraButton.performClick();
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the uri within compressWidth by compressHeight, rotates it by the angle QrCodeUtils
     * reports for the file, and saves it into the pic folder with compressFileSize as the size
     * limit passed to saveBitmap. Returns null when decoding gives no bitmap. Each intermediate
     * bitmap is recycled here, so only the saved uri leaves the method.
     */
    public final Uri compressAndSave(Context context, Uri uri) {
        int angle = QrCodeUtils.getRotationDegree(uri.getPath());

        Bitmap resultBitmap = QrCodeUtils.decodeBitmap(context, uri, this.compressWidth, this.compressHeight);

        // Angle 0 keeps the decoded bitmap as it is; any angle other than 90 or 180 takes the 270
        // branch.
        if (angle > 0 && resultBitmap != null) {
            Matrix matrix = new Matrix();
            // Rotating about the centre moves the image off-canvas. The translation below moves
            // the rotated top-left corner to its target: (height, 0) for 90 degrees, (width,
            // height) for 180 and (0, width) for 270.
            matrix.setRotate(angle, resultBitmap.getWidth() / 2F, resultBitmap.getHeight() / 2F);
            float[] values = new float[9];

            float targetX;
            float targetY;
            if (angle == 90) {
                targetX = resultBitmap.getHeight();
                targetY = 0;
            } else if (angle == 180) {
                targetX = resultBitmap.getWidth();
                targetY = resultBitmap.getHeight();
            } else {
                targetX = 0;
                targetY = resultBitmap.getWidth();
            }

            // values[2] and values[5] are the translation terms, where the top-left corner lands
            // after the centre rotation. For example, a 400x300 bitmap rotated 90 about (200,150)
            // puts it at (350,-50); translating by (300-350, 0+50) moves it to (300,0).
            matrix.getValues(values);
            float x1 = values[2];
            float y1 = values[5];
            matrix.postTranslate(targetX - x1, targetY - y1);
            // Width and height are swapped for 90 and 270, e.g. a 400x300 input gives a 300x400
            // canvas; 180 keeps them.
            boolean swap = angle != 180;
            Bitmap rotatedBitmap = Bitmap.createBitmap(swap ? resultBitmap.getHeight() : resultBitmap.getWidth(), swap ? resultBitmap.getWidth() : resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(rotatedBitmap);
            canvas.drawBitmap(resultBitmap, matrix, paint);

            // The decoded bitmap is recycled once drawn, and the rotated one replaces it for
            // saving.
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }

            resultBitmap = rotatedBitmap;
        }

        Uri result;
        if (resultBitmap != null) {
            long maxImageSize = this.compressFileSize;
            String picDir = PhotoChooserActivity.ensurePicDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssssss");
            String fileName = "compress" + sdf.format(new Date()) + ".jpg";
            result = QrCodeUtils.saveBitmap(resultBitmap, maxImageSize, picDir, fileName);
            // Recycled after saving, so the bitmap cannot be reused by callers.
            if (resultBitmap != null && !resultBitmap.isRecycled()) resultBitmap.recycle();
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        action = intent.getIntExtra("action", 0);
        albumMode = intent.getIntExtra("album", 0);
        cropEnabled = intent.getBooleanExtra("crop", false);
        cropWidth = intent.getIntExtra("cropwidth", cropWidth);
        cropHeight = intent.getIntExtra("cropheight", cropHeight);
        aspectX = intent.getIntExtra("aspectx", aspectX);
        aspectY = intent.getIntExtra("aspecty", aspectY);
        compressEnabled = intent.getBooleanExtra("compress", true);
        compressWidth = intent.getIntExtra("compresswidth", (int) (ScreenInfo.getInstance().screenWidth * 1.5));
        compressHeight = intent.getIntExtra("compressheight", (int) (ScreenInfo.getInstance().screenHeight * 1.5));
        compressFileSize = intent.getIntExtra("compressfilesize", compressFileSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than OK closes a direct-action screen, while the chooser stays open for
        // another choice when action is 0.
        if (resultCode == Activity.RESULT_OK) {
            // Camera and gallery share this path. The camera's image is read from cameraUri, the
            // file it was told to write, and the gallery's comes from the result intent.
            if (requestCode == 1 || requestCode == 2) {
                Uri sourceUri = null;
                if (requestCode == 2) {
                    if (data != null && data.getData() != null) {
                        sourceUri = data.getData();
                    }
                } else if (requestCode == 1) {
                    sourceUri = cameraUri;
                }

                // With no usable uri nothing happens and the screen stays open.
                if (sourceUri != null) {
                    if (cropEnabled) {
                        // The cropped image is written to a new file in the pic folder rather than
                        // returned in the intent, since return-data is false, and comes back as
                        // request 3.
                        Intent intent = new Intent("com.android.camera.action.CROP");

                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true);
                        intent.putExtra("return-data", false);
                        intent.putExtra("scale", true);
                        intent.putExtra("crop", "true");
                        intent.setDataAndType(sourceUri, "image/*");
                        if (aspectX > 0) intent.putExtra("aspectX", aspectX);
                        if (aspectY > 0)intent.putExtra("aspectY", aspectY);
                        intent.putExtra("outputX", cropWidth);
                        intent.putExtra("outputY", cropHeight);

                        String picDir = ensurePicDir();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssssss");
                        String fileName = "crop" + sdf.format(new Date()) + ".jpg";
                        cropUri = Uri.fromFile(new File(picDir, fileName));
                        intent.putExtra("output", cropUri);
                        try {
                            startActivityForResult(intent, 3);
                        } catch (ActivityNotFoundException e) {
                            // With no crop screen on the device, the picked image is used uncropped.
                            cropEnabled = false;
                            // Re-entering with the same arguments now takes the non-crop branch,
                            // and cropEnabled stays false for the rest of this screen's life.
                            onActivityResult(requestCode, resultCode, data);
                        }
                    } else {
                        // Without crop, the source uri is compressed, or returned as it is when
                        // compression is off.
                        if (compressEnabled) {
                            compressImage(sourceUri);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", sourceUri);

                            setResult(1, intent);
                            finish();
                        }
                    }
                }
            } else if (requestCode == 3) {
                // The crop screen's data intent is not read; the result is the file at cropUri.
                if (compressEnabled) {
                    compressImage(cropUri);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", cropUri);

                    finishWithResult(intent);
                }
            } else if (requestCode == 104 && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("album");
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data", Uri.parse(list.get(0)));

                    finishWithResult(intent);
                }
            }
        } else {
            if (action != 0) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.btncancel:
                finish();
                break;
            case R.id.btncamera:
                // The photo's file name is chosen before launching, so the result handler can find
                // the image at cameraUri.
                try {
                    String picDir = ensurePicDir();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssssss");
                    String fileName = "picture" + sdf.format(new Date()) + ".jpg";
                    cameraUri = Uri.fromFile(new File(picDir, fileName));
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The chooser of a direct action is hidden, so it closes as on a cancel.
                    if (action != 0) finish();
                }
                break;
            case R.id.btnalbum:
                try {
                    if (albumMode == 1) {
                        startActivityForResult(new Intent(this, AlbumActivity.class), 104);
                    } else {
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                        albumIntent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(albumIntent, 2);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView starts BaseActivity's setup, so handleIntent, findViews and initData all
        // run here, after super.onCreate.
        setContentView(R.layout.activity_photochooser);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved values replace the ones handleIntent just read
        // again from the intent; action and albumMode are not saved and come only from the intent.
        String cropPath = savedInstanceState.getString("uricrop");
        if (!TextUtils.isEmpty(cropPath)) {
            cropUri = Uri.parse(cropPath);
        }
        String cameraPath = savedInstanceState.getString("uricamera");
        if (!TextUtils.isEmpty(cameraPath)) {
            cameraUri = Uri.parse(cameraPath);
        }
        cropEnabled = savedInstanceState.getBoolean("crop", cropEnabled);
        cropWidth = savedInstanceState.getInt("cropwidth", cropWidth);
        cropHeight = savedInstanceState.getInt("cropheight", cropHeight);
        aspectX = savedInstanceState.getInt("aspectx", aspectX);
        aspectY = savedInstanceState.getInt("aspecty", aspectY);
        compressEnabled = savedInstanceState.getBoolean("compress", compressEnabled);
        compressWidth = savedInstanceState.getInt("compresswidth", compressWidth);
        compressHeight = savedInstanceState.getInt("compressheight", compressHeight);
        compressFileSize = savedInstanceState.getInt("compressfilesize", compressFileSize);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cropUri != null) {
            outState.putString("uricrop", cropUri.toString());
        }
        if (cameraUri != null) {
            outState.putString("uricamera", cameraUri.toString());
        }
        outState.putBoolean("crop", cropEnabled);
        outState.putInt("cropwidth", cropWidth);
        outState.putInt("cropheight", cropHeight);
        outState.putInt("aspectx", aspectX);
        outState.putInt("aspecty", aspectY);
        outState.putBoolean("compress", compressEnabled);
        outState.putInt("compresswidth", compressWidth);
        outState.putInt("compressheight", compressHeight);
        outState.putInt("compressfilesize", compressFileSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumed cancels the choice and closes the screen.
        this.setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }
}
