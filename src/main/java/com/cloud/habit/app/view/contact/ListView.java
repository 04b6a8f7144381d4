/*
 * Alphabetical list of friends with a letter index. Data from the ContactAdapter loader reaches
 * ContactListBody.setData, which sorts it and, in group mode, inserts a header row before each new
 * non-empty key; buildLetterIndex then maps each key to a row position. scrollToLetter jumps to a
 * letter through that map and shows the letter in a small overlay window for one second, with
 * hideHandler hiding it. The overlay is added when the list view is created and removed in
 * onRelease; scrollToLetter writes to it, so it expects showLetterOverlay to have run. Header rows
 * use ListGroup and contacts use ListItem.
 */
package com.cloud.habit.app.view.contact;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingPullRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.ContactAdapter;
import unnamed.ContactModel;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.ValidateUtils;

public class ListView extends LoadingPullRefreshListView<ContactModel> {

    public ListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Read by both setData and buildLetterIndex; when false, no header rows are added and the
     * index points at the first contact of each key.
     */
    public boolean groupMode = true;
    /**
     * Maps a key to a row position; it is rebuilt on each setData, and scrollToLetter adds
     * fallback entries to it.
     */
    public HashMap<String, Integer> letterPositions;
    public TextView letterOverlay;

    /**
     * A what of 0 hides the overlay; scrollToLetter reschedules it on every jump, so the letter
     * stays visible until 1 s after the last one.
     */
    public Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                letterOverlay.setVisibility(GONE);
            }
        }
    };

    @Override
    public View createContentView() {
        // The listView field holds this container, whose getRefreshableView scrollToLetter uses
        // for scrolling and row counts.
        listView = new ContactListContainer(mContext);
        return listView;
    }

    @Override
    public View createBlankView() {
        return new BlankViewGrey(mContext);
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public PositionedItem createItemView(int position, Object obj, int viewType) {
        return createViewForType(viewType);
    }

    public ContactAdapter adapter;

    @Override
    public PagedLoader<ContactModel> createLoader() {
        // Built once. The context is passed as host only if it implements RequestHost,
        // otherwise null is passed.
        if (adapter == null) {
            Context c = mContext;
            RequestHost host = null;
            if (c instanceof RequestHost) {
                host = (RequestHost) c;
            }
            adapter = new ContactAdapter(host);
            adapter.type = ContactModel.Type.friend;
        }
        return adapter;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position, ContactModel data) {
        // 1 marks a header row built in setData and 0 marks a contact; the values have to stay
        // below getViewTypeCount's 2 and match createViewForType.
        return data.isGroup ? 1 : 0;
    }

    public PositionedItem createViewForType(int type) {
        if (type == 1) {
            return new ListGroup(getContext(), null);
        } else {
            return new ListItem(getContext());
        }
    }

    public class ContactListContainer extends LoadingPullRefreshListView<ContactModel>.PullRefreshListHolder {

        public ContactListContainer(Context context) {
            super(context);
        }

        @Override
        public MListView<ContactModel> createListView(Context context, AttributeSet attrs) {
            return new ContactListBody(context, attrs);
        }

        public class ContactListBody extends LoadingPullRefreshListView<ContactModel>.PullRefreshListHolder.PullRefreshListImpl {

            public ContactListBody(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            public void setData(ArrayList<ContactModel> data) {
                if (data != null) {
                    // Sorts the caller's list in place by ContactModel's natural order. Header
                    // insertion starts a group only when a key differs from the previous row's
                    // key, so it relies on this sort putting equal keys next to each other.
                    Collections.sort(data);
                    if (groupMode) {
                        ArrayList<ContactModel> dataWithHead = new ArrayList<ContactModel>();
                        String lastKey = null;
                        for (int i = 0; i < data.size(); i++) {
                            String key = data.get(i).key;
                            // Example: keys A, A, B become rows [A header, A, A, B header, B]. A
                            // row with an empty key gets no header and leaves lastKey unchanged,
                            // so it sits under the previous header.
                            if (!TextUtils.isEmpty(key) && !key.equals(lastKey)) {
                                ContactModel groupAlpha = new ContactModel();
                                groupAlpha.icon = null;
                                groupAlpha.nick = null;
                                groupAlpha.key = key;
                                groupAlpha.isGroup = true;
                                dataWithHead.add(groupAlpha);
                                lastKey = key;
                            }
                            dataWithHead.add(data.get(i));
                        }
                        super.setData(dataWithHead);
                        // The index is built from the rows that include headers, so positions
                        // match what the list shows: in the example above, A maps to 0 and B to 3.
                        buildLetterIndex(dataWithHead);
                        return;
                    }
                }
                // Reached for null data or when groupMode is off; with null data the index ends up
                // empty.
                super.setData(data);
                buildLetterIndex(data);
            }

            @Override
            public void onRefreshFinished() {
                super.onRefreshFinished();
            }
        }
    }

    public void buildLetterIndex(ArrayList<ContactModel> data) {
        // Always replaced with a new map, even for null data, so fallback entries added by
        // scrollToLetter do not carry over to a new data set.
        letterPositions = new HashMap<String, Integer>();
        if (data != null) {
            if (groupMode) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isGroup) {
                        // In group mode each header's key maps to the header row itself.
                        letterPositions.put(data.get(i).key, i);
                    }
                }
            } else {
                // Without headers, each key maps to the first contact in its run: keys A, B, B
                // give A:0 and B:1.
                String lastKey = null;
                for (int i = 0; i < data.size(); i++) {
                    String key = data.get(i).key;
                    if (!TextUtils.isEmpty(key) && !key.equals(lastKey)) {
                        letterPositions.put(key, i);
                        lastKey = key;
                    }
                }
            }
        }
    }

    @Override
    public View createErrorView() {
        return new ErrorViewGrey(mContext);
    }

    @Override
    public void onListViewCreated(MListView list) {
        // The scroll bars are hidden and the overlay window is added here, once the list view
        // exists.
        list.setHorizontalScrollBarEnabled(false);
        list.setVerticalScrollBarEnabled(false);
        showLetterOverlay();
    }

    public void scrollToLetter(String letter) {
        // Before the first setData there is no index, and nothing happens.
        if (letterPositions == null) {
            return;
        }
        if (listView.getRefreshableView().getData() == null) {
            return;
        }
        // A letter missing from the index is looked up in ValidateUtils.LETTERS order; a letter
        // that is not in that array stays unresolved and the call does nothing.
        if (letterPositions.get(letter) == null) {
            String[] letters = ValidateUtils.LETTERS;
            for (int i = 0; i < letters.length; i++) {
                if (letters[i].equals(letter)) {
                    // fall back to the next letter that has entries, else the last row
                    for (int j = i + 1; j < letters.length; j++) {
                        if (letterPositions.get(letters[j]) != null) {
                            // The fallback is stored in letterPositions, so later jumps to the
                            // same letter skip the search until the next setData. Example: with no
                            // C but D at row 7, C maps to 7.
                            letterPositions.put(letter, letterPositions.get(letters[j]));
                            break;
                        }
                    }
                    if (letterPositions.get(letter) == null) {
                        // When no later letter has rows, the last row is used: with 12 rows,
                        // position 11.
                        letterPositions.put(letter, listView.getRefreshableView().getData().size() - 1);
                    }
                    break;
                }
            }
        }
        if (letterPositions.get(letter) != null) {
            listView.getRefreshableView().setSelection(letterPositions.get(letter));
            letterOverlay.setText(letter);
            letterOverlay.setVisibility(VISIBLE);
            // Removing the pending hide before scheduling a new one restarts the 1000 ms timer on
            // each jump.
            hideHandler.removeMessages(0);
            hideHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public WindowManager windowManager;

    @Override
    public int getPageOffset() {
        return 0;
    }

    @Override
    public int getDefaultPage() {
        return 2;
    }

    public void showLetterOverlay() {
        letterOverlay = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.widget_letter_overlay, null);
        // 120 by 120 pixels at offset 0, 0; the window is neither focusable nor touchable, so
        // touches reach the list beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(120, 120,
                0, 0, // X, Y
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // Added straight to the window manager, outside the view hierarchy, so it must be removed
        // explicitly.
        windowManager.addView(letterOverlay, lp);
    }

    // Removes the overlay window when the screen goes
    @Override
    public void onRelease() {
        super.onRelease();
        hideLetterOverlay();
    }

    public void hideLetterOverlay() {
        // A second call finds letterOverlay null and does nothing.
        if (windowManager != null && letterOverlay != null) {
            // A pending hide would find no overlay
            hideHandler.removeMessages(0);
            windowManager.removeView(letterOverlay);
            letterOverlay = null;
        }
    }
}
