/*
 * A gender picker with a male button, a female button, a cancel button and a tappable root view,
 * each with its own listener. selectGender returns the chosen value as the int extra "gender" with
 * RESULT_OK. UserInfoActivity reads that extra under request code 1002, defaulting to 0.
 */
package com.cloud.habit.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.GenderCloseListener;
import unnamed.GenderDoneListener;
import unnamed.GenderFemaleClickListener;
import unnamed.GenderMaleClickListener;

public class GenderActivity extends LoadingActivity {
    @ViewInject
    private View root;
    @ViewInject
    private Button btnmale;
    @ViewInject
    private Button btnfemale;
    @ViewInject
    private Button btncancel;

    @Override
    protected final void initListeners() {
        super.initListeners();
        // The root view and the cancel button get separate listener classes.
        this.root.setOnClickListener(new GenderCloseListener(this));
        this.btncancel.setOnClickListener(new GenderDoneListener(this));
        this.btnmale.setOnClickListener(new GenderMaleClickListener(this));
        this.btnfemale.setOnClickListener(new GenderFemaleClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gender);
    }

    // returns the chosen gender to the caller and closes
    public static void selectGender(GenderActivity genderActivity, int gender) {
        Intent intent = new Intent();
        intent.putExtra("gender", gender);
        // The result is set before finish so the caller's onActivityResult receives it.
        genderActivity.setResult(RESULT_OK, intent);
        genderActivity.finish();
    }
}
