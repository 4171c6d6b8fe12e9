/*
 * Shows a collapsible list of item views and a collapsible text block. onCreateView binds the
 * views, registers the fragment as click handler for both toggle rows and starts FuLiLoadTask;
 * addFuLiItems then inserts at most four item views into vipContainer, each sized to the height of
 * the lin_top view. Clicking show_lin adds or removes the remaining item views, while clicking
 * fuli_show_lin switches the text between three and a hundred lines. Each toggle keeps its own
 * expanded flag, label and arrow rotation.
 */
package com.valnonor.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.ui.VipItemBuilder;
import com.valnonor.sdk.util.MResource;

public class FuLiFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    TextView allText;
    TextView fanliContent;
    VipItemBuilder adapter;
    LinearLayout vipContainer;
    ImageView statusImage;
    LinearLayout showLayout;
    private TextView fuliAllText;
    private ImageView fuliStatusImage;
    TextView fuliContent;
    LinearLayout fuliShowLayout;
    /**
     * Row height copied from lin_top by addFuLiItems and reused for the rows added on expand;
     * stays 0 until addFuLiItems runs.
     */
    private int height = 0;
    private boolean expanded = false;
    private boolean fuliExpanded = false;
    private void loadFuLi(){
        new FuLiLoadTask(this).execute();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(MResource.getIdByName(getContext(), "layout", "fragment_fu_li"), container, false);
        statusImage = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "status_image"));
        allText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "all_text"));
        showLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "show_lin"));
        vipContainer = rootView.findViewById(MResource.getIdByName(getContext(), "id", "lin_vip"));
        fanliContent = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fanli_content"));
        fuliShowLayout = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fuli_show_lin"));
        showLayout.setOnClickListener(this);
        fuliShowLayout.setOnClickListener(this);
        fuliAllText = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fuli_all_text"));
        fuliStatusImage = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fuli_status_image"));
        fuliContent = rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fuli_content"));
        rootView.findViewById(MResource.getIdByName(getActivity(), "id", "fuli_jump")).setOnClickListener(new FuLiJumpListener(this));
        loadFuLi();
        return rootView;
    }

    final void addFuLiItems(FuLiResult result){
        // Returns early when the fragment is no longer attached, since every resource lookup below
        // needs the activity.
        if (getActivity() == null) return;
        height = vipContainer.findViewById(MResource.getIdByName(getActivity(), "id", "lin_top")).getHeight();
        // Only the first four items are shown until the list is expanded
        for (int i = 0; i < adapter.getItemViews().size() && i < 4; i++){
            // Index i + 1 keeps child 0 of the container ahead of the items, so the first four
            // land at indices 1 to 4.
            vipContainer.addView(adapter.getItemViews().get(i), i + 1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter.getItemViews().get(i).getLayoutParams();
            layoutParams.height = height;
            adapter.getItemViews().get(i).setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == showLayout.getId()){
            if (expanded){
                allText.setText("查看全部");
                statusImage.setRotation(90f);
                expanded = false;
                for (int i = 4; i < adapter.getItemViews().size(); i++){
                    // Rows after the first four sit from index 5 on, so removing index 5
                    // repeatedly pulls them out one by one. Example: 7 items means 3 removals,
                    // each taking whatever has moved up to index 5.
                    vipContainer.removeViewAt(5);
                }
            }else {
                statusImage.setRotation(270f);
                allText.setText("收起");
                for (int i = 4; i < adapter.getItemViews().size(); i++){
                    // Again i + 1, so item 4 goes to index 5, right after the four rows already
                    // shown.
                    vipContainer.addView(adapter.getItemViews().get(i), i + 1);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter.getItemViews().get(i).getLayoutParams();
                    layoutParams.height = height;
                    adapter.getItemViews().get(i).setLayoutParams(layoutParams);
                }
                expanded = true;
            }
        }
        if (view.getId() == fuliShowLayout.getId()){
            if (fuliExpanded){
                fuliAllText.setText("查看全部");
                fuliStatusImage.setRotation(90f);
                fuliExpanded = false;
                fuliContent.setMaxLines(3);
            }else {
                fuliStatusImage.setRotation(270f);
                fuliAllText.setText("收起");
                // A hundred lines serves as the expanded limit; collapsing goes back to three.
                fuliContent.setMaxLines(100);
                fuliExpanded = true;
            }
        }
    }
}
