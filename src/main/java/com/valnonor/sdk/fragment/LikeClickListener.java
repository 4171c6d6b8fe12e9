/*
 * Sends a like for the comment at the stored row position, converting the comment id to a string
 * for likeComment.
 */
package com.valnonor.sdk.fragment;

import android.view.View;

// Likes the comment at the given position
class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    LikeClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.likeComment(position, adapter.fragment.getComments().get(position).getId() + "");
    }
}
