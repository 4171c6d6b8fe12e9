/*
 * Opens CommentActivity for the tapped comment, passing its id as a string under "id" and the
 * whole comment object under "data"; the list position indexes the fragment's comment list
 * directly.
 */
package com.valnonor.sdk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.ui.CommentActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentFragment fragment;

    CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), CommentActivity.class);
        intent.putExtra("id", fragment.getComments().get(position).getId() + "");
        intent.putExtra("data", fragment.getComments().get(position));
        fragment.startActivity(intent);
    }
}
