/*
 * Opens WebActivity titled VIP特权 at base_url plus page/vip, taking the activity from the fragment
 * field of the CommentAdapter it holds; the test reaches it through a row's vip_image2.
 */
package com.valnonor.sdk.fragment;

import android.view.View;

import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.util.NetworkApi;

// Opens the page of the VIP badge
class VipImage2ClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    VipImage2ClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        WebActivity.open(adapter.fragment.getActivity(), "VIP特权", NetworkApi.getInstance(adapter.fragment.getActivity()).getUrl("page/vip"));
    }
}
