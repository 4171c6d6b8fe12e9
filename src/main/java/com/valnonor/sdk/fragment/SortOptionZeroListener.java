/*
 * Closes the sort dialog and shows "按" plus the tapped option's text; page and end flag are reset
 * before loadComments so the reload fetches page 1 and scrolling can load further pages again.
 */
package com.valnonor.sdk.fragment;

import android.view.View;
import android.widget.TextView;

// Selects sort type "0" and reloads the comments from the first page
class SortOptionZeroListener implements View.OnClickListener {
    final CommentFragment owner;
    final TextView label;

    SortOptionZeroListener(CommentFragment owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        owner.getSortDialog().dismiss();
        owner.sortLabel.setText("按" + label.getText().toString());

        owner.setSortType("0");
        owner.setPage(1);
        owner.setCommentsEnd(false);
        owner.loadComments();
    }
}
