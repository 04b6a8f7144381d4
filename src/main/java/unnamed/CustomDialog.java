/*
 * Builds a dialog from either a supplied content view or the inflated widget_mdialog layout. By
 * default it is anchored at the bottom and stretched to screen width. Builder gathers the title,
 * message, optional custom body, button texts and listeners; create() finds views by platform ids,
 * fills them, and hides each part whose text is empty. The button listeners tag the clicked button
 * before dismissing, and the dismiss listener reads that tag. A dismissal with no tagged button,
 * such as a back press or an outside touch, runs the negative listener instead.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cloud.habit.R;

/**
 * 主题样式：R.style.MDialogStyle <br>
 * 布局：R.layout.widget_mdialog <br>
 */
public final class CustomDialog extends Dialog {

    /**
     * 宽度是否撑满
     */
    protected boolean fullWidth;

    /**
     * requestWindowFeature has to come before setContentView, because the platform rejects feature
     * requests once content has been added; gravity and animation are set on the window before the
     * content goes in.
     */
    protected CustomDialog(Context context, View contentView, int gravity, int windowAnimations, boolean fullWidth, boolean cancelable) {
        super(context, R.style.MDialogStyle);
        this.fullWidth = fullWidth;
        Window window = getWindow();
        window.setGravity(gravity);
        // An animations value of 0 means none was chosen, and it falls back to the platform's
        // dialog animation.
        window.setWindowAnimations(windowAnimations == 0 ? android.R.style.Animation_Dialog : windowAnimations);// 设置弹窗动画
        setCanceledOnTouchOutside(cancelable); // 设置窗口外触摸是否取消
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 移除Dialog的标题
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the width is read from the display each time the dialog shows;
        // the height still wraps the content.
        if (fullWidth) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStop() {

    }

    public static final class Builder {

        public Context mContext;
        public CharSequence title, message;
        /**
         * When left null, create() inflates the default layout and stores it here, so later
         * create() calls on the same builder reuse that view instance. Any view given here is
         * searched for the title, icon, message, content, button1, button2, icon1 and icon2 ids.
         */
        public View contentView;
        /**
         * 仅用于填充本对话框的内容区的自定义布局，不是对话框布局全貌
         */
        private View customView;
        public String positiveText;
        public String negativeText;
        public View.OnClickListener positiveListener, negativeListener;
        /**
         * Read by the button listeners at click time: true makes them dismiss the dialog after
         * calling the user's listener.
         */
        boolean autoDismiss;
        public int mGravity;
        private int animations;

        private boolean fullWidth;
        private boolean mCancelable;

        /**
         * Defaults are bottom gravity, full width, cancel on outside touch, and dismissal after a
         * button click.
         */
        public Builder(Context context) {
            mContext = context;
            autoDismiss = true;
            mGravity = Gravity.BOTTOM;
            fullWidth = true;
            mCancelable = true;
        }

        public CustomDialog create() {
            // 创建对话框
            if (contentView == null) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.widget_mdialog, null);
            }
            final CustomDialog dialog = new CustomDialog(mContext, contentView, mGravity, animations, fullWidth, mCancelable);

            // 设置标题
            TextView tv_title = (TextView) dialog.findViewById(android.R.id.title);
            // The view with the icon id serves as the divider under the title and is shown or
            // hidden together with it.
            View divider = dialog.findViewById(android.R.id.icon);
            if (tv_title != null) {
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                    tv_title.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
            // 设置正文
            if (customView != null) {
                // A custom view replaces every child of the content container, so the message text
                // is not applied in this branch.
                ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
                if (content != null) {
                    content.removeAllViews();
                    content.addView(customView);
                }
            } else {
                TextView tv_message = (TextView) dialog.findViewById(android.R.id.message);
                if (tv_message != null) {
                    if (!TextUtils.isEmpty(message)) {
                        tv_message.setText(message);
                        tv_message.setVisibility(View.VISIBLE);
                    } else {
                        tv_message.setVisibility(View.GONE);
                    }
                }
            }
            // 设置按钮
            TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
            if (button2 != null) {
                if (!TextUtils.isEmpty(negativeText)) {
                    button2.setText(negativeText);
                    button2.setVisibility(View.VISIBLE);
                    // The listener holds this builder and reads its listener and autoDismiss
                    // fields when the click happens, not when create() runs.
                    button2.setOnClickListener(new NegativeButtonListener(this, button2, dialog));
                } else {
                    button2.setVisibility(View.GONE);
                }
            }
            TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
            if (button1 != null) {
                if (!TextUtils.isEmpty(positiveText)) {
                    button1.setText(positiveText);
                    button1.setVisibility(View.VISIBLE);
                    button1.setOnClickListener(new PositiveButtonListener(this, button1, dialog));
                } else {
                    button1.setVisibility(View.GONE);
                }
            }

            // 设置按钮间分割线
            View divider1 = dialog.findViewById(android.R.id.icon1);
            View divider2 = dialog.findViewById(android.R.id.icon2);
            // The button dividers show when at least one button is visible; a dialog with only
            // positive text still shows them.
            if (button1.getVisibility() == View.GONE && button2.getVisibility() == View.GONE) {
                // 均未显示时，隐藏分割线
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else {
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
            }

            // 未点击按钮而关闭时，回调取消按钮
            dialog.setOnDismissListener(new DialogDismissListener(this, button1, button2));

            // Panning keeps a focused input in view when the soft keyboard opens, instead of
            // resizing the window.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            return dialog;
        }
    }
}
