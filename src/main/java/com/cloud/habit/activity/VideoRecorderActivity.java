/*
 * Records a short video from the device camera while the record button is held, shows a circular
 * progress bar during recording, then plays the clip back so the user can accept or discard it. A
 * main-thread handler drives the flow: message 1 builds and starts a MediaRecorder on the unlocked
 * camera, message 0 ticks each second and queues fifty progress updates (message 3), and message 2
 * stops recording when the recorder reports its duration limit. Lifting the finger stops and
 * releases recorder and camera together; clips under two seconds are deleted and the preview
 * restarts, longer ones play back on the same surface. Accepting puts the file's Uri in the
 * launching intent and returns it as the result. Camera, recorder, player and wake lock are shared
 * fields opened and released across lifecycle callbacks, surface callbacks and button handlers.
 */
package com.cloud.habit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.progressbar.CircleProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.AutoFocusRunnable;
import unnamed.DialogHelper;
import unnamed.FileUtils;
import unnamed.LogUtil;
import unnamed.PlaybackCompletionListener;

/**
 * Implements the touch, surface and recorder callbacks itself, so this one instance is registered
 * on the record button, the surface holder and each new MediaRecorder.
 */
public class VideoRecorderActivity extends BaseActivity implements OnTouchListener, SurfaceHolder.Callback, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    public static final String TAG = VideoRecorderActivity.class.getSimpleName();

    @ViewInject
    public CircleProgressBar pbtime;
    @ViewInject
    public SurfaceView surfaceview;
    @ViewInject
    public View btnback;
    @ViewInject
    public View btnok;
    @ViewInject
    public View btncancel;
    @ViewInject
    public ImageView btnrecord;
    @ViewInject
    public ImageView btnswitch;
    @ViewInject
    public TextView tvrecordtip;

    public Camera camera;
    /**
     * Filled by setupCamera from the camera's supported video sizes and read when the recorder is
     * built; they stay 0 until setupCamera succeeds.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * -1 means no rate chosen, and the recorder then skips setVideoFrameRate; setupCamera sets 15
     * when supported, else the lowest supported rate.
     */
    public int frameRate = -1;
    public PowerManager.WakeLock wakeLock;
    public SurfaceHolder surfaceHolder;
    public MediaRecorder mediaRecorder;
    public String videoPath;
    public MediaPlayer mediaPlayer;
    /**
     * Elapsed-realtime milliseconds at the moment recording starts; 0 means no recording is in
     * progress, which stopRecording checks.
     */
    public long recordStartTime;
    /**
     * Set after the first surfaceCreated, so onResume only rebuilds the preview once the surface
     * exists.
     */
    public boolean previewReady;

    /**
     * 0 selects the back camera and 1 the front; it also chooses the recorder's orientation hint.
     */
    public int cameraFacing;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Elapsed time is capped at 9000 ms to match the bar's maximum. Example: 3400
                    // ms elapsed with the bar at 2400 gives delta (3400 - 2400) / 50 = 20, so
                    // messages at 20, 40 ... 1000 ms set 2420, 2440 ... 3400, animating the bar
                    // smoothly across the second.
                    long recordDuration = SystemClock.elapsedRealtime() - recordStartTime;
                    if (recordDuration / 1000 >= 9) {
                        recordDuration = 9000;
                    }
                    int count = 50;
                    int process = pbtime.getProgress();
                    float delta = (int) recordDuration - process;
                    delta = delta * 1.0f / count;
                    for (int i = 1; i <= count; i++) {
                        Message msgPro = handler.obtainMessage();
                        msgPro.what = 3;
                        msgPro.arg1 = (int) (i * delta) + process;
                        handler.sendMessageDelayed(msgPro, i * 20);
                    }
                    // Re-queues itself every second until resetViews or stopRecording removes
                    // message 0.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:// 开始录制视频
                    btnswitch.setVisibility(View.GONE);
                    btnok.setVisibility(View.GONE);
                    btncancel.setVisibility(View.GONE);
                    tvrecordtip.setVisibility(View.GONE);
                    btnrecord.setVisibility(View.VISIBLE);
                    btnback.setVisibility(View.GONE);
                    pbtime.setVisibility(View.VISIBLE);
                    // The start time is taken before the recorder is built, so the tick and the
                    // two-second minimum count from the press.
                    recordStartTime = SystemClock.elapsedRealtime();
                    handler.sendEmptyMessage(0);
                    boolean startSuccess = true;
                    // A new recorder is built only when none exists; when one already exists
                    // startSuccess stays true and it is started directly. The camera is reopened
                    // here if a previous stopRecorder released it.
                    if (mediaRecorder == null) {
                        if (camera == null) {
                            if (!openCamera()) {
                                startSuccess = false;
                            }
                        }
                        if (startSuccess) {
                            surfaceview.setVisibility(View.VISIBLE);
                            // The camera must be unlocked before setCamera so the recorder can use
                            // it; MediaRecorder also requires sources before setOutputFormat, and
                            // size, encoders and output file after it, then prepare before start.
                            camera.stopPreview();
                            mediaRecorder = new MediaRecorder();
                            camera.unlock();
                            mediaRecorder.setCamera(camera);
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                            // Tags the file with a 270 degree rotation for the front camera and 90
                            // for the back, matching the 90 degree preview rotation used for
                            // portrait display.
                            if (cameraFacing == 1)
                                mediaRecorder.setOrientationHint(270);
                            else
                                mediaRecorder.setOrientationHint(90);
                            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            mediaRecorder.setVideoSize(videoWidth, videoHeight);
                            // 2 * 1024 * 1024 = 2,097,152 bits per second.
                            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                            if (frameRate != -1)
                                mediaRecorder.setVideoFrameRate(frameRate);
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                            String dir = FileUtils.getRootPath() + File.separator + "video" + File.separator;
                            // The file is named by the current time in milliseconds, inside a
                            // "video" directory under FileUtils.getRootPath().
                            videoPath = dir + System.currentTimeMillis() + ".mp4";
                            if (!(new File(videoPath)).exists()) {
                                // Takes the path up to and including the last '/', i.e. the
                                // directory, and creates it with any missing parents.
                                File file = new File(videoPath.substring(0, videoPath.lastIndexOf("/") + 1));
                                file.mkdirs();
                            }
                            mediaRecorder.setOutputFile(videoPath);
                            // Limits of 10000 ms and 10 * 1024 * 1024 = 10,485,760 bytes; reaching
                            // the duration limit makes onInfo post message 2, while the bar
                            // already fills at 9000 ms.
                            mediaRecorder.setMaxDuration(10000);
                            mediaRecorder.setMaxFileSize(10 * 1024 * 1024);
                            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                            try {
                                // A prepare failure leaves startSuccess false, which leads to the
                                // error dialog below instead of start.
                                mediaRecorder.prepare();
                                startSuccess = true;
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                LogUtil.error(TAG, e);
                                startSuccess = false;
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtil.error(TAG, e);
                                startSuccess = false;
                            }
                        }
                    }
                    if (startSuccess) {
                        mediaRecorder.setOnInfoListener(VideoRecorderActivity.this);
                        mediaRecorder.setOnErrorListener(VideoRecorderActivity.this);
                        mediaRecorder.start();
                    } else {
                        // The tick message 0 was already sent above; resetViews removes it and
                        // restores the idle controls.
                        showOpenDeviceError();
                        resetViews();
                    }
                    break;
                case 2:// 录制时间到
                    onMaxDurationReached(VideoRecorderActivity.this);
                    break;
                case 3:
                    // arg1 holds the target progress in milliseconds, computed by the tick in
                    // message 0.
                    pbtime.setProgress(msg.arg1);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_videorecorder);
    }

    @Override
    public void finish() {
        // The recorder is released without stop here; camera and player are released too, and
        // onDestroy repeats those two calls, which their null checks make harmless.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        releaseCamera();
        releasePlayer();
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        releasePlayer();
        // Releases the lock here too in case onPause did not already drop it.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera for other apps; onResume sets it up again.
        stopRecorder();
        // Dropped while paused; onResume acquires a new lock.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new screen-bright wake lock is created only when none is held, since onPause releases
        // and clears it.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
            wakeLock.acquire();
        }
        // Before the surface exists this is skipped, and surfaceCreated sets up the camera
        // instead.
        if (previewReady) {
            setupCamera();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void initListeners() {
        btnback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnswitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching needs an open camera and at least two cameras on the device.
                if (camera == null || Camera.getNumberOfCameras() < 2)
                    return;
                // Disabled during the switch so repeated taps cannot reopen the camera midway.
                btnswitch.setEnabled(false);
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                // Toggles facing: 0 opens the front camera and becomes 1, 1 opens the back camera
                // and becomes 0.
                switch (cameraFacing) {
                    case 0:
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                        cameraFacing = 1;
                        break;
                    case 1:
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                        cameraFacing = 0;
                        break;
                }
                // If locking or setup throws, the new camera is released and left null;
                // setupCamera catches most of its own failures and shows the error dialog itself.
                try {
                    camera.lock();
                    setupCamera();
                } catch (Exception e) {
                    camera.release();
                    camera = null;
                }
                btnswitch.setEnabled(true);
            }
        });
        btnok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been recorded yet, so there is no file to return.
                if (TextUtils.isEmpty(videoPath))
                    return;
                // Reuses the launching intent, putting the file Uri in its data; getResultUri
                // reads it back on the caller's side.
                Intent intent = getIntent();
                Uri uri = Uri.fromFile(new File(videoPath));
                intent.setData(uri);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btncancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the clip: deletes the file, stops playback, rebuilds the preview that
                // stopRecorder released, and restores the idle controls.
                deleteVideoFile(VideoRecorderActivity.this);
                releasePlayer();
                setupCamera();
                resetViews();
            }
        });
        btnrecord.setOnTouchListener(this);
        // Registering the callback makes surfaceCreated and surfaceChanged run setupCamera once
        // the surface is ready.
        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(this);
        // The buffer type is needed only on older Android versions; later ones ignore it.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void initData() {
        // Progress is in milliseconds; 9000 matches the cap applied by the tick in message 0.
        pbtime.setMax(9000);
        // The 10 in the tip matches the recorder's 10000 ms maximum duration.
        tvrecordtip.setText(getString(R.string.videorecord_maxtime, 10));
        resetViews();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
        wakeLock.acquire();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Runs setup again on every size or format change, so the chosen sizes follow the
        // surface's current dimensions.
        surfaceHolder = holder;
        setupCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        setupCamera();
        // Set only after the first setup, so later onResume calls rebuild the preview.
        previewReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Idle state: switch, tip, record and back visible; confirm and cancel hidden; the bar reset
     * to 0 and hidden; the per-second tick stopped.
     */
    public final void resetViews() {
        btnswitch.setVisibility(View.VISIBLE);
        btnok.setVisibility(View.GONE);
        btncancel.setVisibility(View.GONE);
        tvrecordtip.setVisibility(View.VISIBLE);
        btnrecord.setVisibility(View.VISIBLE);
        btnback.setVisibility(View.VISIBLE);
        pbtime.setProgress(0);
        pbtime.setVisibility(View.GONE);
        handler.removeMessages(0);
    }

    /**
     * Opens the camera if needed, picks frame rate, video and preview sizes from the surface
     * shape, rotates and starts the preview, then sets focus and schedules one auto focus.
     */
    public final void setupCamera() {
        if (camera == null) {
            if (!openCamera()) {
                showOpenDeviceError();
                return;
            }
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> rates = parameters.getSupportedPreviewFrameRates();
            // Example: rates [30, 15, 10] are sorted to [10, 15, 30] and 15 is chosen; [30, 24]
            // gives 24, the lowest after sorting.
            if (rates != null && rates.size() > 0) {
                Collections.sort(rates);
                boolean supportFrame_15 = false;
                for (int i = 0; i < rates.size(); i++) {
                    // The Integer is unboxed here, so this compares values, not references.
                    if (rates.get(i) == 15) {
                        supportFrame_15 = true;
                        break;
                    }
                }
                if (supportFrame_15)
                    frameRate = 15;
                else
                    frameRate = rates.get(0);
            }
            // Height and width are passed swapped because the surface is portrait while camera
            // sizes are landscape: a 1080 x 1920 surface gives target 1080 / 1920 = 0.5625,
            // matched by 1920 x 1080. A null video size list falls back to a size built from the
            // surface dimensions.
            Camera.Size videoSize = chooseOptimalSize(parameters.getSupportedVideoSizes(), surfaceview.getHeight(), surfaceview.getWidth());
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            Camera.Size previewSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), surfaceview.getHeight(), surfaceview.getWidth());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            // Rotates the preview 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            // Stopping before starting applies the new parameters and display even when a preview
            // was already running.
            camera.stopPreview();
            camera.startPreview();
            parameters = camera.getParameters();
            // Auto focus, where supported, replaces the continuous-video mode openCamera may have
            // set.
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            // An auto focus runs two seconds after the preview starts.
            handler.postDelayed(new AutoFocusRunnable(this), 2000);
        } catch (Exception e) {
            // Any failure is logged and the error dialog is shown, whose buttons both finish the
            // activity.
            LogUtil.error(TAG, e);
            showOpenDeviceError();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Releases the recorder and the camera; the views are left as they are.
        stopRecorder();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the duration limit is acted on, by posting message 2 so stopRecording runs through
        // the handler.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch stream, so the matching UP or CANCEL reaches this
        // listener after DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                btnrecord.setImageResource(R.drawable.record_do_press);
                handler.sendEmptyMessage(1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Drops a start message still queued if the finger lifts before it is handled.
                handler.removeMessages(1);
                stopRecording();
                btnrecord.setImageResource(R.drawable.record_do_normal);
                break;
        }
        return true;
    }

    public final void stopRecording() {
        // Nothing is recording, e.g. the finger lifts after the time limit already stopped it.
        if (recordStartTime == 0) return;
        // stopRecorder also releases the camera, so the short-clip path below calls setupCamera to
        // restore the preview.
        stopRecorder();
        // Measured after stopping; for example 1500 ms is under the 2000 ms minimum, so the file
        // is deleted, a toast is shown and the preview restarts.
        final long recordDuration = SystemClock.elapsedRealtime() - recordStartTime;
        recordStartTime = 0;
        if (recordDuration < 2000) {
            resetViews();
            showToast(getString(R.string.videorecord_tooshort));
            if (videoPath != null) {
                File file = new File(videoPath);
                if (file.exists())
                    file.delete();
            }
            setupCamera();
            return;
        }
        try {
            // Plays the clip on the same surface; any exception is swallowed, so the confirm and
            // cancel controls still appear if playback fails.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
        }
        btnswitch.setVisibility(View.GONE);
        btnok.setVisibility(View.VISIBLE);
        btncancel.setVisibility(View.VISIBLE);
        tvrecordtip.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the record button's space in the layout during review.
        btnrecord.setVisibility(View.INVISIBLE);
        btnback.setVisibility(View.GONE);
        pbtime.setVisibility(View.GONE);
        handler.removeMessages(0);
    }

    public final void stopRecorder() {
        if (mediaRecorder != null) {
            // Listeners are cleared first so no error or info callback fires while stopping.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                // stop can throw, for example when it follows start too closely; that is ignored
                // and the recorder is still released below.
                mediaRecorder.stop();
            } catch (Exception e) {
            }
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        releaseCamera();
    }

    public final void releaseCamera() {
        try {
            // The null check makes repeated calls harmless, and any exception from stopPreview or
            // release is swallowed.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
    }

    public final void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                // Stops only a playing player, then releases it and clears the field.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    // Prefers the widest size with exactly the target ratio, else the size with the closest ratio.
    public final Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int w, int h) {
        // Example of the exact-match pass: w = 1920, h = 1080 gives target 0.5625, and from 1280 x
        // 720 and 1920 x 1080, both 0.5625, the wider 1920 x 1080 wins. The comparison is exact
        // double equality.
        double targetRatio = (double) h / w;
        // Building the fallback Size needs a non-null camera, because Size is an inner class of
        // Camera.
        if (sizes == null)
            return camera.new Size(w, h);
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = size.height * 1.0 / size.width;
            if (ratio == targetRatio) {
                if (optimalSize == null || size.width > optimalSize.width) {
                    optimalSize = size;
                }
            }
        }
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                double ratio = size.height * 1.0 / size.width;
                double ratioDiff = ratio - targetRatio;
                // Strict less-than keeps the earlier size on ties. Example: target 0.5 with 640 x
                // 480 (0.75) and 1280 x 720 (0.5625) picks 1280 x 720, difference 0.0625.
                if (Math.abs(ratioDiff) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(ratioDiff);
                }
            }
        }
        // Reached only with an empty list; the requested dimensions are returned as a new Size.
        if (optimalSize == null)
            return camera.new Size(w, h);
        return optimalSize;
    }

    @SuppressLint("NewApi")
    public final boolean openCamera() {
        try {
            // Facing 0 opens the back camera; any other value opens the front one.
            switch (cameraFacing) {
                case 0:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    break;
                default:
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    break;
            }
            // Makes sure the camera is locked to this process before its parameters are changed.
            camera.lock();
            surfaceHolder = surfaceview.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            // Continuous-video focus is used when supported; setupCamera may later switch it to
            // auto focus.
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            // The flash and scene modes are set only where supported; a failure to set them makes
            // the whole open report failure.
            try {
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
                camera.setParameters(parameters);
            } catch (Exception e) {
                LogUtil.error(TAG, e);
                return false;
            }
            try {
                List<String> sceneModes = parameters.getSupportedSceneModes();
                if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_PORTRAIT)) {
                    parameters.setSceneMode(Camera.Parameters.SCENE_MODE_PORTRAIT);
                }
                camera.setParameters(parameters);
            } catch (Exception e) {
                LogUtil.error(TAG, e);
                return false;
            }
            try {
                // The preview is rotated 90 degrees for portrait display; failing to rotate also
                // counts as a failed open.
                camera.setDisplayOrientation(90);
            } catch (Exception e) {
                LogUtil.error(TAG, e);
                return false;
            }
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is unavailable or in use, and
            // that is reported as false.
            LogUtil.error(TAG, e);
            return false;
        }
        return true;
    }

    public final void showOpenDeviceError() {
        // Shows an empty title with the open-failure message; both buttons finish the activity.
        DialogHelper.showDialog(this, "", getString(R.string.videorecord_opendevice_fail), new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called from handler message 2 when the recorder reaches its duration limit.
     */
    public static void onMaxDurationReached(VideoRecorderActivity activity) {
        activity.stopRecording();
    }

    public static void deleteVideoFile(VideoRecorderActivity activity) {
        // Deletes the current clip file if it exists; videoPath itself keeps its value.
        if (activity.videoPath != null) {
            File file = new File(activity.videoPath);
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Reads the clip Uri from the result intent; a null intent throws inside the try and is
     * logged, so the method returns null then, as it does when the intent has no data.
     */
    public static Uri getResultUri(Intent intent) {
        try {
            Uri videoUri = intent.getData();
            if (videoUri != null)
                return videoUri;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
