/*
 * Lists the habits of one category. The category id and name come from the "type" and "name"
 * extras. The title shows "#" plus the name, the list is filtered by the type id, and the title
 * bar's left button closes the screen.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.typehabit.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

//分类习惯
public class TypeHabitActivity extends BaseActivity {

    //筛选类型
    public int habitType;

    //筛选名称
    public String habitName;


    //标题
    @ViewInject
    public TitleBar titlebar;


    @ViewInject
    public ListView lstdata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typehabit);
    }

    @Override
    public void handleIntent(Intent intent) {

        habitType = intent.getIntExtra("type", 0);
        habitName = intent.getStringExtra("name");
        // A missing "type" extra defaults to 0, so any non-positive id closes the screen with an
        // error toast. The name is not checked, and a null name would show as "#null".
        if (habitType <= 0) {
            showResToast(R.string.error_param);
            finish();
            return;
        }
    }


    @Override
    public void initData() {

        titlebar.setTitle("#" + habitName);

        // The list loads its data for the given category id.
        lstdata.setTypeId(habitType);
    }


    @Override
    public void initListeners() {

        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
