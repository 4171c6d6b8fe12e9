/*
 * Shows a paged list of strategy posts and opens a post's URL in WebActivity on tap. Pages are
 * fetched in an AsyncTask through NetworkApi and appended to lists, which the inner
 * StrategyAdapter reads directly; page and isLastPage are shared between that task and the scroll
 * listener. Stopping a scroll at the bottom requests the next page until the server's current page
 * equals its total. lists outlives view re-creation, so onCreateView loads only when it is empty.
 */
package com.valnonor.sdk.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.domain.StrategyResult;
import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.util.ImageDisplayUtil;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkApi;

import java.util.ArrayList;
import java.util.List;

public class StrategyFragment extends Fragment {
    private View rootView;
    private StrategyAdapter adapter;
    /**
     * 1-based page number sent to getStrategyList; raised by the scroll listener before each
     * further load.
     */
    private int page = 1;
    private ListView listView;
    private List<StrategyResult.ListsBean> lists = new ArrayList<>();
    private boolean isLastPage = false;
    private void loadStrategies() {
        new AsyncTask<Void, Void, StrategyResult>() {
            @Override
            protected StrategyResult doInBackground(Void... voids) {
                return NetworkApi.getInstance(getActivity()).getStrategyList(page);
            }

            @Override
            protected void onPostExecute(StrategyResult strategyResult) {
                super.onPostExecute(strategyResult);
                // An empty first page shows the empty-state image and text; a null result or null
                // list shows nothing, and empty later pages are ignored.
                if (page == 1){
                    if (strategyResult != null && strategyResult.getLists() != null && strategyResult.getLists().size() == 0){
                        // Checked here because the task may finish after the fragment has left its
                        // activity.
                        if (getActivity() == null) return;
                        rootView.findViewById(MResource.getIdByName(getActivity(), "id", "tag_image")).setVisibility(View.VISIBLE);
                        rootView.findViewById(MResource.getIdByName(getActivity(), "id", "tag_text")).setVisibility(View.VISIBLE);
                    }
                }
                if (strategyResult != null && strategyResult.getLists() != null && strategyResult.getLists().size() > 0){
                    // Results are appended, never replaced, so the list grows one page at a time.
                    lists.addAll(strategyResult.getLists());
                    adapter.notifyDataSetChanged();
                    // Example: now_page 3 with total_page 3 marks the last page, so the next stop
                    // at the bottom only shows a toast.
                    if (strategyResult.getNow_page() == strategyResult.getTotal_page()){
                        isLastPage = true;
                    }
                }
            }
        }.execute();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "fragment_strategy_two"), container, false);
        listView = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "list"));
        adapter = new StrategyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // WebActivity gets a blank title and the post's open URL; the tapped position
                // indexes lists directly.
                intent.putExtra("title", "  ");
                intent.putExtra("url", lists.get(position).getOpenurl());
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set by onScroll when the last row is visible and cleared after each idle check, so
            // one stop at the bottom triggers at most one load.
            boolean atBottom = false;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!isLastPage){
                        page++;
                        loadStrategies();
                    }
                    else {
                        Toast.makeText(getActivity(), "沒有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    atBottom = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // The first visible index plus the visible count equals the total only at the end.
                // Example: 10 + 5 = 15 with 15 items means the bottom is reached. total > 0 keeps an
                // empty list from counting.
                if (first + visible == total && total > 0)
                {
                    atBottom = true;
                }
            }
        });
        // Skipping the load when lists already holds data avoids appending the same pages again
        // after the view is re-created.
        if (lists.isEmpty()) loadStrategies();
        return rootView;
    }

    class StrategyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return lists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new strategy_item is inflated for every row, and the post date is prefixed with
            // "发布时间:" before display.
            View root = View.inflate(getActivity(), MResource.getIdByName(getActivity(), "layout", "strategy_item"), null);
            TextView title = root.findViewById(MResource.getIdByName(getActivity(), "id", "title"));
            title.setText(lists.get(i).getPost_title());
            TextView time = root.findViewById(MResource.getIdByName(getActivity(), "id", "time"));
            time.setText("发布时间:" + lists.get(i).getPost_date());
            ImageView image = root.findViewById(MResource.getIdByName(getActivity(), "id", "image"));
            ImageDisplayUtil.displayImage(lists.get(i).getPic1(), image, 2);
            return root;
        }
    }
}
