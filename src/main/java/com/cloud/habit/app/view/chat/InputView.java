/*
 * Chat input bar built from view_chat_input. The constructor inflates the layout, injects its
 * fields and hands each control to a small listener class that reaches back through the static
 * accessors. Text and photos go to listener, and setOnSendListener replaces it with an adapter
 * that forwards both to an OnSendListener. The voice, video and activity-result paths call that
 * OnSendListener directly, so it must be set before initView runs or any result arrives. The host
 * activity has to pass its results to handleActivityResult.
 */
package com.cloud.habit.app.view.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.activity.VideoRecorderActivity;
import com.cloud.habit.external.emoji.EmojiView;
import com.cloud.habit.utils.ViewInject;

import java.io.File;

import unnamed.ChatSettings;
import unnamed.ContentEditClickListener;
import unnamed.FaceFocusListener;
import unnamed.FaceToggleClickListener;
import unnamed.KeyboardUtils;
import unnamed.PhotoPickClickListener;
import unnamed.SendMessageClickListener;
import unnamed.ViewInjector;

/**
 * Chat input bar: a text field with send, a face panel and a picture button. Text and chosen
 * photos go to the listener. The Hyphenate chat (initView) also sends voice, held on the record
 * button, and video from the recorder screen, to its OnSendListener.
 */
public class InputView extends LinearLayout {
	public interface InputListener {
		void onTextSent(String content);

		void onPhotoChosen(Uri uri);
	}

	public interface OnSendListener {
		void onSendText(String text);

		void onSendImage(Uri uri);

		void onSendVoice(Uri uri);

		void onSendVideo(Uri uri);
	}

	public InputListener listener;
	private OnSendListener onSendListener;

	@ViewInject
	private ImageView imgpicture;
	@ViewInject
	private ImageView imgface;
	@ViewInject
	private EditText tvcontent;
	@ViewInject
	private View btnsend;
	@ViewInject
	private View llface;
	@ViewInject
	private EmojiView uvemojin;
	@ViewInject
	private ImageView imgvideo;
	@ViewInject
	private RecordButton btnrecord;

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_chat_input, this, true);
		// Injection must come before the listener wiring below, since the fields are unset until
		// then.
		ViewInjector.inject(this);
		imgpicture.setOnClickListener(new PhotoPickClickListener(this));
		imgface.setOnClickListener(new FaceToggleClickListener(this));
		tvcontent.setOnClickListener(new ContentEditClickListener(this));
		tvcontent.setOnFocusChangeListener(new FaceFocusListener(this));
		btnsend.setOnClickListener(new SendMessageClickListener(this));
		uvemojin.attachEditText(tvcontent);
	}

	public final void setOnSendListener(OnSendListener onSend) {
		onSendListener = onSend;
		// Any listener set earlier is replaced, so text and photos now reach the send listener.
		listener = new InputListener() {
			@Override
			public void onTextSent(String content) {
				onSendListener.onSendText(content);
			}

			@Override
			public void onPhotoChosen(Uri uri) {
				onSendListener.onSendImage(uri);
			}
		};
	}

	public final void initView() {
		imgvideo.setVisibility(VISIBLE);
		btnrecord.setVisibility(VISIBLE);
		// The context has to be an Activity; its onActivityResult receives request code 1003 and
		// must forward it to handleActivityResult.
		imgvideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).startActivityForResult(new Intent(getContext(), VideoRecorderActivity.class), 1003);
			}
		});
		btnrecord.setListener(new RecordButton.RecordListener() {
			@Override
			public void onRecorded(String filePath, long duration) {
				// The recorded file's path becomes a file Uri; the duration is not passed on.
				onSendListener.onSendVoice(Uri.fromFile(new File(filePath)));
			}
		});
	}

	public final void showSoftInput() {
		ChatSettings.focusWithSoftInput((Activity) getContext(), tvcontent);
	}

	/**
	 * Returns the face button to its closed icon and hides both the panel and the keyboard.
	 */
	public final void hidePanels() {
		imgface.setImageResource(R.drawable.chat_input_face);
		llface.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(getContext());
	}

	/** 1001 the photo chooser (result code 1 on success), 1003 the video recorder. */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo chooser reports success as 1, not RESULT_OK (-1); a null uri sends nothing,
		// and so does any other request code.
		if (requestCode == 1001 && resultCode == 1 && PhotoChooserActivity.getDataUri(data) != null) {
			onSendListener.onSendImage(PhotoChooserActivity.getDataUri(data));
		} else if (requestCode == 1003 && resultCode == Activity.RESULT_OK && VideoRecorderActivity.getResultUri(data) != null) {
			onSendListener.onSendVideo(VideoRecorderActivity.getResultUri(data));
		}
	}

	/**
	 * Accessors for the listener classes, which hold this view but cannot reach its private
	 * fields.
	 */
	public static EditText getContentEdit(InputView inputView) {
		return inputView.tvcontent;
	}

	public static InputListener getListener(InputView inputView) {
		return inputView.listener;
	}

	public static ImageView getFaceButton(InputView inputView) {
		return inputView.imgface;
	}

	public static View getFacePanel(InputView inputView) {
		return inputView.llface;
	}

	public static View getPictureButton(InputView inputView) {
		return inputView.imgpicture;
	}

	public static Context getViewContext(InputView inputView) {
		return inputView.getContext();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back closes an open face panel and is consumed
		if (keyCode == KeyEvent.KEYCODE_BACK && llface.getVisibility() == View.VISIBLE) {
			// The same reset as hidePanels, except that the keyboard is left alone.
			imgface.setImageResource(R.drawable.chat_input_face);
			llface.setVisibility(View.GONE);
			return true;
		}
		// Other keys, and back while the panel is closed, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
