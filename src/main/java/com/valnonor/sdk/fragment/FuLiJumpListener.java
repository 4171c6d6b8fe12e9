/*
 * Opens WebActivity titled 福利 on the welfare page, whose address NetworkApi.getUrl builds by
 * appending page/fuli to base_url; the fragment's activity serves as the context.
 */
package com.valnonor.sdk.fragment;

import android.view.View;

import com.valnonor.sdk.ui.WebActivity;
import com.valnonor.sdk.util.NetworkApi;

// Opens the welfare page
class FuLiJumpListener implements View.OnClickListener {
    final FuLiFragment fragment;

    FuLiJumpListener(FuLiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WebActivity.open(fragment.getActivity(), "福利", NetworkApi.getInstance(fragment.getActivity()).getUrl("page/fuli"));
    }
}
