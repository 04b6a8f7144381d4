package com.cloud.habit.app.view.record.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingPullRefreshListView;

import unnamed.RequestHost;
import unnamed.CommentItemView;
import unnamed.CommentListRequest;
import unnamed.CommentResult;
import unnamed.PagedLoader;
import unnamed.PositionedItem;

public class ListView extends LoadingPullRefreshListView<CommentResult.Comment> {

    public CommentListRequest commentPresenter;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * createLoader must run first so commentPresenter is non-null before the id is set.
     */
    public void setComment(String recordId) {
        this.createLoader();
        commentPresenter.recordId = recordId;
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
        // Built once and reused, so the comment id set in setComment survives later calls made by
        // the base class.
        if (this.commentPresenter == null) {
            Context context = this.mContext;
            // The presenter only gets a host when the context implements RequestHost; otherwise
            // it gets null.
            this.commentPresenter = new CommentListRequest(context instanceof RequestHost ? (RequestHost) context : null);
        }
        return this.commentPresenter;
    }
}
