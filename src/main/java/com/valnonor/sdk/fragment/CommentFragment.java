/*
 * Shows the comment list with paging, sorting, posting, likes and an emotion panel. onCreateView
 * builds the views and hands this fragment to each listener, and the package-level accessors at
 * the end expose the views and the paging state (page, sortType, commentsEnd). loadComments
 * fetches one page on an AsyncTask, fills the comments list in place, then notifies the adapter.
 * post sends a comment or a like; on an accepted answer it reloads from page 1 or updates one row.
 */
package com.valnonor.sdk.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valnonor.sdk.domain.CommentResult;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkApi;
import com.valnonor.sdk.view.EmotionPanel;

import java.util.ArrayList;
import java.util.List;

// The comments, page by page in the sort type chosen, with an input and an emotion panel
public class CommentFragment extends Fragment {
    /**
     * Final and only cleared or appended in place, so whatever reached it through getComments
     * keeps seeing every load.
     */
    private final List<CommentResult.ListsBean> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private EditText commentEdit;
    private ImageView emotionIcon;
    private ViewGroup emotionContainer;
    private EmotionPanel emotionPanel;
    private Dialog sortDialog;
    TextView sortLabel;
    private boolean emotionShown = false;
    /**
     * Set once a loaded page reaches total_page; post clears it after an accepted comment, and
     * setCommentsEnd can change it.
     */
    private boolean commentsEnd = false;
    /**
     * The 1-based page that the next loadComments asks for; increasePage only counts up and
     * doesn't load.
     */
    private int page = 1;
    /**
     * Sent as the sort parameter of each comment request; setSortType changes it for the next
     * load.
     */
    private String sortType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "fragment_comment"), container, false);
        ListView listView = findView(rootView, "comment_list");
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        commentEdit = findView(rootView, "comment_edit");
        findView(rootView, "send").setOnClickListener(new SendCommentListener(this));
        emotionContainer = findView(rootView, "emotion_container");
        emotionPanel = new EmotionPanel(getActivity(), new AppendTextListener(this));
        emotionIcon = findView(rootView, "emotion_icon");
        emotionIcon.setOnClickListener(new EmotionToggleListener(this));
        sortDialog = new Dialog(getActivity());
        sortDialog.setContentView(MResource.getIdByName(getActivity(), "layout", "dialog_sort"));
        // The sort options live in the dialog's layout, so they are found in its decor view rather
        // than in rootView.
        TextView sortNew = findView(sortDialog.getWindow().getDecorView(), "sort_new");
        TextView sortHot = findView(sortDialog.getWindow().getDecorView(), "sort_hot");
        sortNew.setOnClickListener(new SortOptionZeroListener(this, sortNew));
        sortHot.setOnClickListener(new SortOptionOneListener(this, sortHot));
        sortLabel = findView(rootView, "sort_label");
        sortLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.show();
            }
        });
        // A view rebuilt by the pager keeps the rows already loaded and doesn't fetch page 1
        // again; only an empty list starts the first load.
        if (comments.isEmpty()) loadComments();
        return rootView;
    }

    /**
     * The id is resolved by name at run time and the cast to T is unchecked, so a wrong view type
     * fails at the caller's assignment.
     */
    private <T extends View> T findView(View root, String name) {
        return root.findViewById(MResource.getIdByName(getActivity(), "id", name));
    }

    // Page 1 replaces the list, a later page is appended, and the last page sets the end flag
    void loadComments() {
        new AsyncTask<Void, Void, CommentResult>() {
            @Override
            protected CommentResult doInBackground(Void... voids) {
                // page and sortType are read here on the worker thread, so their values when the
                // task runs, not when it was created, decide the request.
                return NetworkApi.getInstance(getActivity()).getCommentList(page, sortType);
            }

            @Override
            protected void onPostExecute(CommentResult result) {
                // A failed request (NetworkApi answers null), a null lists or a detached fragment
                // leaves the rows, the page and the end flag unchanged.
                if (result == null || result.getLists() == null || getActivity() == null) return;
                // The server's now_page decides, so any answer for page 1, such as after a new
                // sort or a posted comment, replaces the old rows.
                if (result.getNow_page() == 1) {
                    comments.clear();
                }
                comments.addAll(result.getLists());
                // Example: now_page 2 of total_page 2 sets the end flag; a first page with
                // total_page 0 sets it too, since 1 >= 0.
                if (result.getNow_page() >= result.getTotal_page()) {
                    commentsEnd = true;
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    void sendComment(String content) {
        post(null, content, 0);
    }

    void likeComment(int position, String id) {
        post(id, null, position);
    }

    // Posts a comment, or likes the one with the id, and shows the server's answer. A kept comment
    // shows from page 1 again, a counted like at once.
    private void post(final String id, final String content, final int position) {
        new AsyncTask<Void, Void, JsonObject>() {
            @Override
            protected JsonObject doInBackground(Void... voids) {
                NetworkApi api = NetworkApi.getInstance(getActivity());
                // A null id selects posting the content; otherwise the call likes the comment with
                // that id, and content is unused.
                return id == null ? api.sendComment(content) : api.likeComment(id);
            }

            @Override
            protected void onPostExecute(JsonObject answer) {
                if (answer == null || getActivity() == null) return;
                // The server's msg is shown for refusals as well, before the code is checked.
                Toast.makeText(getActivity(), answer.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                // Any code other than 1 means the server refused, so nothing else changes.
                if (answer.get("code").getAsInt() != 1) return;
                if (id == null) {
                    commentEdit.setText("");
                    // Back to page 1 with the end flag cleared, so the reload replaces the list
                    // and paging can go on from there.
                    page = 1;
                    commentsEnd = false;
                    loadComments();
                } else {
                    // The count comes from the server's good rather than a local +1; isgood 1
                    // marks the row as liked.
                    comments.get(position).setGood(answer.get("good").getAsInt());
                    comments.get(position).setIsgood(1);
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    List<CommentResult.ListsBean> getComments() { return comments; }
    EditText getCommentEdit() { return commentEdit; }
    boolean isEmotionShown() { return emotionShown; }
    void setEmotionShown(boolean emotionShown) { this.emotionShown = emotionShown; }
    ViewGroup getEmotionContainer() { return emotionContainer; }
    EmotionPanel getEmotionPanel() { return emotionPanel; }
    ImageView getEmotionIcon() { return emotionIcon; }
    boolean isCommentsEnd() { return commentsEnd; }
    void setCommentsEnd(boolean commentsEnd) { this.commentsEnd = commentsEnd; }
    void increasePage() { page++; }
    void setPage(int page) { this.page = page; }
    void setSortType(String sortType) { this.sortType = sortType; }
    Dialog getSortDialog() { return sortDialog; }
}
