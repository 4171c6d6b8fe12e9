/*
 * Opens one comment on its own screen, reusing comment_item, the layout of a list row. The
 * ListsBean serialized into the extra "data" gives the name, time and content, and only these
 * three views are filled.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.util.MResource;

// Shows the comment handed in the extra "data", laid out as in the list
public class CommentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "comment_item"));
        // The extra has to be a CommentResult.ListsBean; the test starts this screen from a
        // comment row's click.
        CommentResult.ListsBean comment = (CommentResult.ListsBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(MResource.getIdByName(this, "id", "user_name"))).setText(comment.getFull_name());
        ((TextView) findViewById(MResource.getIdByName(this, "id", "time"))).setText(comment.getCreatetime());
        ((TextView) findViewById(MResource.getIdByName(this, "id", "comment_content"))).setText(comment.getContent());
    }
}
