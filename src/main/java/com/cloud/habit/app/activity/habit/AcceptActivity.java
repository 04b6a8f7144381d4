/*
 * Dialog-style screen for a challenge passed as a serialized "entity" extra. It shows the
 * challenger's icon and name, the habit name, the leave days and the coin reward. Confirming opens
 * the challenge's matching web page and closes this screen; tapping the background or cancel just
 * closes it.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.activity.WebViewActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;

import unnamed.Challenge;
import unnamed.UrlParams;

//接受挑战
public class AcceptActivity extends LoadingActivity {

    //头像
    @ViewInject
    public MThumbImageView imgheader;

    //昵称
    @ViewInject
    public TextView tvnick;

    //金币
    @ViewInject
    public TextView tvmoney;

    //习惯名称
    @ViewInject
    public TextView tvname;

    //请假次数
    @ViewInject
    public TextView tvleave;

    //背景
    @ViewInject
    public View vwroot;

    @ViewInject
    public Button btncancel;

    @ViewInject
    public Button btnok;

    //挑战
    public Challenge challenge;


    @Override
    public boolean isDialogStyle() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept);
    }

    @Override
    public void handleIntent(Intent intent) {

        challenge = (Challenge) intent.getSerializableExtra("entity");
        // Without an entity the screen shows an error toast and closes, since initData
        // dereferences challenge.
        if (challenge == null) {
            showResToast(R.string.error_param);
            finish();
            return;
        }
    }

    @Override
    public void initData() {

        imgheader.loadUrl(challenge.icon, true);
        tvnick.setText(challenge.username);
        tvname.setText(challenge.name);

        int days = challenge.getLeaveDays();
        // A negative leave-day count is formatted as an empty string instead of a number. Example:
        // getLeaveDays() of -1 fills the placeholder with "".
        tvleave.setText(getString(R.string.habit_challenge_leave_value, days < 0 ? "" : challenge.getLeaveDays()));
        tvmoney.setText(getString(R.string.habit_challenge_winmoney_value, challenge.coin));
    }

    //打开匹配页面
    public final void openMatchingPage(){
        Intent webView = new Intent(AcceptActivity.this, WebViewActivity.class);
        webView.putExtra("title", getString(R.string.habitchallenge));
        // The challenge id is appended as query parameters through UrlParams.build. finish() runs
        // after startActivity, so pressing back on the web page skips this dialog.
        webView.putExtra("url", "https://mobile.example/h5/habit/matching" + UrlParams.build(challenge.id));
        startActivity(webView);
        finish();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        vwroot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMatchingPage();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
