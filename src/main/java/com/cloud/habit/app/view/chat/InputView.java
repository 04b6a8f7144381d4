package com.cloud.habit.app.view.chat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.external.emoji.EmojiView;
import com.cloud.habit.utils.ViewInject;

import unnamed.FaceButtonClickListener;
import unnamed.FaceFocusListener;
import unnamed.FaceToggleClickListener;
import unnamed.PhotoPickClickListener;
import unnamed.SendMessageClickListener;
import unnamed.ViewInjector;

/**
 * Chat input bar: a text field with send, a face panel and a picture button. Text and chosen
 * photos go to the listener.
 */
public class InputView extends LinearLayout {
	public interface InputListener {
		void onTextSent(String content);

		void onPhotoChosen(Uri uri);
	}

	public InputListener listener;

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

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_chat_input, this, true);
		ViewInjector.inject(this);
		imgpicture.setOnClickListener(new PhotoPickClickListener(this));
		imgface.setOnClickListener(new FaceToggleClickListener(this));
		tvcontent.setOnClickListener(new FaceButtonClickListener(this));
		tvcontent.setOnFocusChangeListener(new FaceFocusListener(this));
		btnsend.setOnClickListener(new SendMessageClickListener(this));
		uvemojin.attachEditText(tvcontent);
	}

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
			imgface.setImageResource(R.drawable.chat_input_face);
			llface.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
