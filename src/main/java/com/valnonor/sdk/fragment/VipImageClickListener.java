/*
 * Opens WebActivity titled 付费特权 at base_url plus page/pay, taking the activity from the fragment
 * field of the CommentAdapter it holds; the test reaches it through a row's vip_image.
 */
package com.valnonor.sdk.fragment;

import android.view.View;

import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.util.NetworkApi;

// Opens the page of the paid badge
class VipImageClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    VipImageClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        WebActivity.open(adapter.fragment.getActivity(), "付费特权", NetworkApi.getInstance(adapter.fragment.getActivity()).getUrl("page/pay"));
    }
}
