/*
 * Lists message notices of one type. handleIntent maps the "type" extra to a NoticeType, and
 * initData hands that type to the list view, uses it as the title, and clears every unread entry
 * of that type. When a screen started with request code 1005 returns RESULT_OK with an id, the
 * matching row is dropped from the list's data and the list is reset.
 */
package com.cloud.habit.app.activity.message;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.message.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import java.util.ArrayList;

import unnamed.ListCloseListener;
import unnamed.Notice;
import unnamed.StringUtils;
import unnamed.UnreadMessageManager;

public class ListActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;
    /**
     * initData dereferences this, so handleIntent must have set it first.
     */
    private Notice.NoticeType filterType;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new ListCloseListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        this.lstdata.setType(this.filterType);
        this.titlebar.setTitle(this.filterType.toString());
        UnreadMessageManager.removeMessagesByType(this.filterType.getValue());
    }

    @Override
    protected final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing "type" extra falls back to 1.
        this.filterType = Notice.NoticeType.fromValue(intent.getIntExtra("type", 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1005: {
                // The result intent is read only on RESULT_OK and a non-empty id.
                if (resultCode != RESULT_OK) break;
                String id = data.getStringExtra("id");
                if (StringUtils.isEmpty(id)) break;
                // A linear scan removes only the first row whose id matches, then stops. For
                // example, ids a, b, c with "b" returned leave a, c. With no match the list is
                // unchanged, but setData still runs.
                int index = 0;
                ArrayList<Notice> dataList = this.lstdata.getData();
                while (index < dataList.size()) {
                    if (dataList.get(index).id.equals(id)) {
                        dataList.remove(index);
                        break;
                    }
                    ++index;
                }
                this.lstdata.setData(dataList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messagelist);
    }
}
