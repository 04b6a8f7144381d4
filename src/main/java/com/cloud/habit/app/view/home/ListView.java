package com.cloud.habit.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.Habit;
import unnamed.HabitActionCallback;
import unnamed.HabitListRequest;
import unnamed.HabitOpRequest;
import unnamed.HomeHabitItemView;
import unnamed.HomeListCallback;
import unnamed.HomeMenuView;
import unnamed.MessageOp;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.ToastUtil;

public class ListView extends LoadingListView<Habit> {

	private HabitOpRequest habitOpRequest;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public interface ItemActionListener{
		void onPrimaryAction(Habit data);
		void onSecondaryAction(Habit data);
	}
	protected ItemActionListener actionListener = new HomeListCallback(this);
	
	@Override
	public final boolean isSwipeEnabled() {
		return true;
	}

	@Override
	public final PositionedItem createHeader() {
		HomeMenuView mHomeMenuView = new HomeMenuView(mContext);
		mHomeMenuView.setActionListener(actionListener);
		return mHomeMenuView;
	}

	public PositionedItem<Habit> createItemAdapter() {
		return new HomeHabitItemView(mContext);
	}
	
	@Override
	public final PositionedItem createFooter() {
		return createItemAdapter();
	}
	
	@Override
	public PagedLoader<Habit> createLoader() {
		return new HabitListRequest((mContext instanceof RequestHost)?(RequestHost)mContext:null);
	}
	
	@Override
	public final boolean shouldHideContent() {
		return false;
	}
	
	public static void operateItem(ListView obj, Habit data, MessageOp action) {
		if(data.status == 3){
			ToastUtil.postToast("删除确认中，无需重复删除", Toast.LENGTH_SHORT);
		}else{
			if (obj.habitOpRequest == null) {
				obj.habitOpRequest = new HabitOpRequest((obj.mContext instanceof RequestHost)?(RequestHost)obj.mContext:null);
			}
			obj.showLoading();
			obj.habitOpRequest.operateHabitById(data.id, action, new HabitActionCallback(obj,action));
		}
	}
}
