/*
 * Inserts a picked emotion by rebuilding the comment input's text with the emotion appended at the
 * end, not at the cursor.
 */
package com.valnonor.sdk.fragment;

import com.valnonor.sdk.view.OnTextInsertListener;

// Appends the inserted text to the comment input
class AppendTextListener implements OnTextInsertListener {
    final CommentFragment owner;

    AppendTextListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInsert(String emotion) {
        owner.getCommentEdit().setText(owner.getCommentEdit().getText().toString() + emotion);
    }
}
