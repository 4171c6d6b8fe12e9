/*
 * Opens CommentActivity for the comment at the stored position, with its id as a string in "id"
 * and the comment object in "data", the same extras as tapping the row itself.
 */
package com.valnonor.sdk.fragment;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.CommentActivity;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ReplyClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), CommentActivity.class);
        intent.putExtra("id", adapter.fragment.getComments().get(position).getId() + "");
        intent.putExtra("data", adapter.fragment.getComments().get(position));
        adapter.fragment.startActivity(intent);
    }
}
