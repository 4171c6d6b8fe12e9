/*
 * Closes the sort dialog, labels the sort with "按" plus the chosen option's text, then selects
 * sort type "1" and resets paging to page 1 with the end flag cleared before reloading.
 */
package com.valnonor.sdk.fragment;

import android.view.View;
import android.widget.TextView;

class SortOptionOneListener implements View.OnClickListener {
    final CommentFragment owner;
    final TextView label;

    SortOptionOneListener(CommentFragment owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        owner.getSortDialog().dismiss();
        owner.sortLabel.setText("按" + label.getText().toString());

        owner.setSortType("1");
        owner.setPage(1);
        owner.setCommentsEnd(false);
        owner.loadComments();
    }
}
