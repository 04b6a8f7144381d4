/*
 * Hold-to-record voice button. Pressing it starts a MediaRecorder that writes an AAC file under
 * the audio directory, shows a dialog, and starts an AmplitudeThread that posts volume and
 * elapsed-time updates to ProgressHandler every 30 ms. Releasing on or below the button sends the
 * file to the RecordListener, releasing above its top edge deletes it, and past 60.5 s the thread
 * sends it. stopRecording is the one teardown path: send, cancel, auto-send and the dialog's
 * dismiss listener all reach it, and calling it again does nothing. startTime, recorder and
 * amplitudeThread are shared between the UI thread and the amplitude thread.
 */
package com.cloud.habit.app.view.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;

import java.io.File;
import java.io.IOException;

import unnamed.ToastUtil;
import unnamed.FileUtils;
import unnamed.LogUtil;
import unnamed.StringUtils;

public class RecordButton extends Button {

    /**
     * The dialog and its views are rebuilt on every ACTION_DOWN, so these fields always point at
     * the current press.
     */
    public Dialog recordDialog;
    public ProgressBar progressBar;
    public TextView durationText;
    public MediaRecorder recorder;
    public View dialogView;
    /**
     * Set on ACTION_DOWN and read by the duration text, by the 60.5 s limit and by the duration
     * passed to the listener.
     */
    public long startTime;
    public Handler progressHandler;
    public RecordListener listener;
    public AmplitudeThread amplitudeThread;

    /**
     * Root path, then the separator, then "audio"; ACTION_DOWN creates this directory before each
     * recording.
     */
    public final String audioDir = StringUtils.concat(new StringBuilder().append(FileUtils.getRootPath()), File.separator, "audio");
    /**
     * Null until the first press; each press replaces it with a new tmp_sound_<millis>.aac path,
     * and cancel and the too-short case delete the file it names.
     */
    public String filePath = null;

    /**
     * 点击发送
     */
    public final void sendRecording() {
        // The recorder is stopped before the file is used, so the listener gets a finished file;
        // the dismiss that follows calls stopRecording again, which then finds nothing to stop.
        stopRecording();
        recordDialog.dismiss();
        // Measured from startTime to now, not by the recorder. Example: 1000 ms or less is too
        // short and the file is deleted; 2500 ms reaches the listener as 2, because the division
        // truncates to whole seconds.
        long duration = System.currentTimeMillis() - startTime;
        if (duration <= 1000) {
            ToastUtil.showToastRes(R.string.audiorecord_tooshort);
            new File(filePath).delete();
            return;
        }
        if (listener != null) {
            listener.onRecorded(filePath, duration / 1000);
        }
    }

    /**
     * 录制停止
     */
    public final synchronized void stopRecording() {
        // Synchronized with getAmplitude, so the amplitude thread cannot read the recorder while
        // this method releases it. Clearing running ends the thread's loop after its current
        // sleep, and nulling both fields turns later calls into no-ops.
        try {
            if (amplitudeThread != null) {
                amplitudeThread.running = false;
                amplitudeThread = null;
            }
            if (recorder != null) {
                // stop throws when nothing was captured yet; the recorder is released anyway.
                try {
                    recorder.stop();
                } finally {
                    recorder.release();
                    recorder = null;
                }
            }
        } catch (Exception e) {
            // A failure from stop or release is logged and swallowed, so callers still go on to
            // dismiss the dialog and delete or send the file.
            e.printStackTrace();
        }
    }

    /**
     * 取消对话框
     */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Covers any dismissal that send or cancel did not start, so the recorder never
            // outlives its dialog.
            stopRecording();
        }
    };

    /**
     * [录制完成]事件接口
     *
     */
    public interface RecordListener {
        /**
         * filePath is the recorded AAC file; duration is whole seconds and is at least 1, since
         * recordings of 1000 ms or less never reach here.
         */
        void onRecorded(String filePath, long duration);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 录制取消
     */
    public void cancelRecording() {
        // There is no length check here: the file is deleted whatever its length.
        stopRecording();
        recordDialog.dismiss();
        new File(filePath).delete();
    }

    public RecordButton(Context context) {
        super(context);
        initHandler();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
    }

    @SuppressLint("HandlerLeak")
    public final void initHandler() {
        // A Handler built with no Looper binds to the thread that constructs the button, so the
        // amplitude thread's messages and posts run there and not on the recording thread.
        progressHandler = new ProgressHandler();
    }

    public class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // -1 is the signal for the elapsed-time text; every other what is a volume percent,
            // which is never negative because getAmplitude never drops below 0.7853982.
            if (msg.what == -1) {
                // Whole seconds since startTime, e.g. 4700 ms shows 4.
                durationText.setText(Application.getInstance().getResources().getString(R.string.chat_action_audio_duration, (System.currentTimeMillis() - startTime) / 1000));
            } else {
                progressBar.setProgress(msg.what);
            }
        }
    }

    public class AmplitudeThread extends Thread {

        public volatile boolean running = true;

        @Override
        public void run() {
            // The loop ends once stopRecording clears running or nulls recorder.
            while (running && recorder != null && running) {
                // Multiplying by 100 and then dividing by 100f leaves the value of
                // getVolumePercent() unchanged.
                int progress = (int) ((getVolumePercent() * 100) / 100f);
                // Each pass sends one volume message and then one time message, so the handler
                // updates both displays about every 30 ms.
                progressHandler.sendEmptyMessage(progress);
                progressHandler.sendEmptyMessage(-1);
                // Auto-send after 60.5 s, on the handler's thread. The ACTION_UP branch skips
                // sending past the same limit, and only the recording this thread measures is
                // sent, so a recording is not sent a second time.
                if (System.currentTimeMillis() - startTime > 60500) {
                    // Until running turns false the loop can post this again; the first send runs
                    // stopRecording, which nulls amplitudeThread, so the later posts do nothing.
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (amplitudeThread == AmplitudeThread.this) sendRecording();
                        }
                    });
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.i("mlj", event.getAction() + "");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // init
                setText(R.string.chat_action_audio_releasetosend);
                // Timing starts before the recorder is prepared, so setup time counts toward both
                // the 1 s minimum and the 60.5 s limit.
                startTime = System.currentTimeMillis();
                recordDialog = new Dialog(getContext(), R.style.RecordButtonStyle);
                dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_recordbtn, null);
                progressBar = (ProgressBar) dialogView.findViewById(R.id.pbrecorder);
                progressBar.setMax(100);
                durationText = (TextView) dialogView.findViewById(R.id.tvduration);
                durationText.setText(getResources().getString(R.string.chat_action_audio_duration, 0));
                // -2 is WRAP_CONTENT for both width and height.
                recordDialog.setContentView(dialogView, new WindowManager.LayoutParams(-2, -2));
                recordDialog.setOnDismissListener(dismissListener);
                recordDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

                filePath = audioDir + "/tmp_sound_" + System.currentTimeMillis() + ".aac";

                // Everything up to and including the last '/', which is the audio directory;
                // mkdirs creates it when it is missing and just returns false when it already
                // exists.
                File filePathFile = new File(filePath.substring(0, filePath.lastIndexOf("/") + 1));
                filePathFile.mkdirs();
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                // The channel count and bit rate come from the device's high-quality camcorder
                // profile.
                CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                recorder.setAudioChannels(camcorderProfile.audioChannels);
                recorder.setAudioEncodingBitRate(camcorderProfile.audioBitRate);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(filePath);
                try {
                    recorder.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing can be recorded, so the rest of this press is not taken.
                    recorder.release();
                    recorder = null;
                    setText(R.string.chat_action_audio_presstorecord);
                    return false;
                }
                recorder.start();
                amplitudeThread = new AmplitudeThread();
                amplitudeThread.start();
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                recordDialog.show();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText(R.string.chat_action_audio_presstorecord);
                // Negative y means the finger was released above the button's top edge.
                // ACTION_CANCEL takes the same path. Past the limit the recording was sent
                // already, and neither branch touches it.
                if (event.getY() < 0 && System.currentTimeMillis() - startTime <= 60500) {
                    cancelRecording();
                } else {
                    if (System.currentTimeMillis() - startTime <= 60500) {
                        sendRecording();
                    }
                }
                // The release is consumed without calling super, so the Button's own click
                // handling does not run.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are consumed and do nothing; only where the finger is at release decides
                // between cancel and send.
                return true;
            default:
                return super.onTouchEvent(event);
        }
        // Returning true from ACTION_DOWN is what lets the button receive the MOVE and UP events
        // that follow in the same gesture.
        return true;
    }

    public float getVolumeScale() {
        return 2.7488935F;
    }

    public synchronized float getAmplitude() {
        if (recorder != null) {
            // Example: a max amplitude of 0 gives 0.7853982, and a reading of 32767 gives about
            // 4.7123.
            return 0.7853982F + recorder.getMaxAmplitude() * 1.9634955F * 2.0F / 32768.0F;
        } else {
            return 0.7853982F;
        }
    }

    public int getVolumePercent() {
        // Example: silence gives 0.7853982 / 2.7488935 * 100 ≈ 28, and a reading of 32767 gives
        // about 171, which the progress bar (max 100) shows as full.
        return (int) (getAmplitude() / getVolumeScale() * 100f);
    }
}
