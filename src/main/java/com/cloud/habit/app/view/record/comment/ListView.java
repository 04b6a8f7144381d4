package com.cloud.habit.app.view.record.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingPullRefreshListView;

import unnamed.CommentItemView;
import unnamed.CommentListRequest;
import unnamed.CommentResult;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;

public class ListView extends LoadingPullRefreshListView<CommentResult.Comment> {

    public CommentListRequest commentRequest;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * createLoader must run first so commentRequest is non-null before the id is set.
     */
    public void setComment(String recordId) {
        this.createLoader();
        commentRequest.recordId = recordId;
    }

    @Override
    public PositionedItem createItemView(int i, Object obj, int i2) {
        return createCommentView();
    }


    @Override
    public View createBlankView() {
        return new BlankViewGrey(mContext);
    }

    @Override
    public View createErrorView() {
        return new ErrorViewGrey(mContext);
    }

    public PositionedItem createCommentView() {
        return new CommentItemView(this.mContext);
    }

    @Override
    public PagedLoader<CommentResult.Comment> createLoader() {
        // Built once and reused, so the record id set in setComment survives later calls made by
        // the base class.
        if (this.commentRequest == null) {
            Context context = this.mContext;
            // The request only gets a host when the context implements RequestHost; otherwise
            // it gets null.
            this.commentRequest = new CommentListRequest(context instanceof RequestHost ? (RequestHost) context : null);
        }
        return this.commentRequest;
    }
}
