package com.cloud.habit.app.view.message;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.MessageDeleteCallback;
import unnamed.MessageItemView;
import unnamed.MessageListCallback;
import unnamed.MessageMenuView;
import unnamed.MessageService;
import unnamed.MessageTypeListRequest;
import unnamed.Notice;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;

public class ListView extends LoadingListView<Notice>{
	public interface ItemListener{
		void onItemAction(Notice data);
	}
	protected ItemListener listener = new MessageListCallback(this);
	protected MessageService messageService;
	protected MessageTypeListRequest request;
	public ListView(Context context) {
		super(context);
	}
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final boolean isSwipeEnabled() {
		return true;
	}
	
	@Override
	public final PositionedItem createHeader() {
		MessageMenuView menuView = new MessageMenuView(mContext);
		menuView.setItemListener(listener);
		return menuView;
	}
	
	@Override
	public final PositionedItem createFooter() {
		return new MessageItemView(mContext);
	}
	@Override
	public final PagedLoader<Notice> createLoader() {
		if(request == null){
			request = new MessageTypeListRequest((mContext instanceof RequestHost)?(RequestHost)mContext:null);
		}
		return request;
	}
	
	@Override
	public final boolean shouldHideContent() {
		return false;
	}

	public final void setType(Notice.NoticeType nt) {
		createLoader();
		request.type = nt;
	}
	
	public final void deleteMessage(Notice data) {
		if (messageService == null) {
			messageService = new MessageService((mContext instanceof RequestHost)?(RequestHost)mContext:null);
		}
		showLoading();
		messageService.deleteMessage(data.id, data.type,new MessageDeleteCallback(this,data));
	}
	
}
