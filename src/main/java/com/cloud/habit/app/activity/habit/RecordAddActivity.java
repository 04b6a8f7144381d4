/*
 * Lets the user attach a photo and some text to a habit check-in, then saves it. onActivityResult
 * takes the chosen photo URI and starts an upload. submitRecord, called from the save listener,
 * reads the picture reference held in the image view's tag and sends it with the text, the
 * visibility toggle and the habit's id. Both requests are built on first use and reused after
 * that.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.imageview.MThumbImageView;

import unnamed.Habit;
import unnamed.HabitOpRequest;
import unnamed.ImageUploadRequest;
import unnamed.KeyboardUtils;
import unnamed.RecordAddCloseListener;
import unnamed.RecordAddEnterKeyListener;
import unnamed.RecordAddPhotoListener;
import unnamed.RecordAddSaveCallback;
import unnamed.RecordAddSaveListener;
import unnamed.RecordAddUploadCallback;
import unnamed.StringUtils;

/**
 * 习惯打卡页面
 */
public class RecordAddActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private EditText tvcontent; // 打卡内容
	@ViewInject
	private MThumbImageView imgpic; // 打卡图片
	@ViewInject
	private ToggleButton tgvisible;

	/**
	 * Read from the "entity" extra in handleIntent; submitRecord uses its id, so the extra has to
	 * be supplied.
	 */
	private Habit habit;
	private HabitOpRequest saveTask;
	private ImageUploadRequest uploadTask;

	@Override
	protected final void initListeners() {
		super.initListeners();
		titlebar.setLeftClickListener(new RecordAddCloseListener(this));
		titlebar.setRightClickListener(new RecordAddSaveListener(this));
		tvcontent.setOnEditorActionListener(new RecordAddEnterKeyListener(this));// 输入关闭键盘事件
		imgpic.setOnClickListener(new RecordAddPhotoListener(this)); // 上传图片事件
	}

	// 保存上传内容
	public static void submitRecord(RecordAddActivity activity) {
		String content = activity.tvcontent.getText().toString();
		KeyboardUtils.hideKeyboard(activity);
		String pic = "";
		// The image view's tag holds the picture reference. With no tag, pic stays empty and the
		// submit is refused, while empty text content is allowed.
		if (activity.imgpic.getTag() != null) {
			pic = activity.imgpic.getTag().toString();
		}

		if (StringUtils.isEmpty(pic)) {
			showToast("请选择上传图片");
		} else {
			boolean visible = activity.tgvisible.isChecked(); // 是否分享可见

			if (activity.saveTask == null) {
				activity.saveTask = new HabitOpRequest(activity);
			}
			activity.showLoading();
			activity.saveTask.shareHabit(activity.habit.id, content, pic, visible, new RecordAddSaveCallback(activity));
		}
	}

	// 获取图片
	public static MThumbImageView getImageView(RecordAddActivity activity) {
		// Gives the separate listener and callback classes access to the private image view.
		return activity.imgpic;
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		habit = (Habit) intent.getSerializableExtra("entity");
	}

	// 选择图片后回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
			// Only result code 1 is accepted here; any other code, including Activity.RESULT_OK,
			// leaves the picture unchanged.
			if (resultCode == 1) {
				Uri uri = PhotoChooserActivity.getDataUri(data); // 选择图片
				// A null URI from the chooser result is ignored, with no message shown.
				if (uri != null) {
					if (uploadTask == null) {
						uploadTask = new ImageUploadRequest(this); // 上传
					}
					KeyboardUtils.hideKeyboard(this);
					showLoading();
					uploadTask.upload(uri, new RecordAddUploadCallback(this));
				}
			}
			break;
		}

	}

	// 初始化操作
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordadd);
	}
}
