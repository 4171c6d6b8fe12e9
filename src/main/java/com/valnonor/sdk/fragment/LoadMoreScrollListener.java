package com.valnonor.sdk.fragment;

import android.widget.AbsListView;
import android.widget.Toast;

// Loads the next comment page when the list is scrolled to the bottom
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final CommentFragment owner;
    boolean atBottom;

    LoadMoreScrollListener(CommentFragment owner) {
        this.owner = owner;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // The first visible index plus the visible count equals the total only at the end.
        // Example: 20 + 6 = 26 of 26. total > 0 ignores an empty list.
        if (first + visible == total && total > 0) {
            atBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The bottom flag is consumed only when scrolling stops, so one scroll to the end loads a
        // single page or shows one toast.
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!owner.isCommentsEnd()) {
                owner.increasePage();
                owner.loadComments();
            } else {
                Toast.makeText(owner.getActivity(), "沒有更多数据", Toast.LENGTH_SHORT).show();
            }
            atBottom = false;
        }
    }
}
