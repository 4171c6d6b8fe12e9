/*
 * Passes the input text to sendComment unless it is exactly empty; text made only of spaces is
 * still sent.
 */
package com.valnonor.sdk.fragment;

import android.view.View;
import android.widget.Toast;

// Sends the typed comment, refusing empty input
class SendCommentListener implements View.OnClickListener {
    final CommentFragment fragment;

    SendCommentListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getCommentEdit().getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.sendComment(fragment.getCommentEdit().getText().toString());
    }


}
