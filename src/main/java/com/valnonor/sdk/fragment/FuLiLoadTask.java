/*
 * Fetches the welfare data through NetworkApi.getFuLi on a worker thread. Then, on the main
 * thread, it writes straight into the fragment's fields: a VipItemBuilder of the VIP rows and the
 * rebate and welfare texts. Last, it calls addFuLiItems with the same result.
 */
package com.valnonor.sdk.fragment;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.ui.VipItemBuilder;
import com.valnonor.sdk.util.NetworkApi;

// Fetches the welfare data, then fills the fragment if it is still attached
class FuLiLoadTask extends AsyncTask<Void, Void, FuLiResult> {
    final FuLiFragment fragment;

    FuLiLoadTask(FuLiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected FuLiResult doInBackground(Void... voids) {
        return NetworkApi.getInstance(fragment.getActivity()).getFuLi();
    }

    @Override
    protected void onPostExecute(FuLiResult result) {
        // Stops on an unreachable server (null) or a detached fragment, so no view is touched
        // after detach.
        if (result == null || fragment.getActivity() == null) return;
        fragment.adapter = new VipItemBuilder(fragment.getActivity(), result);
        fragment.fanliContent.setText(result.getFanli_content());
        fragment.fuliContent.setText(result.getFuli_content());
        fragment.addFuLiItems(result);
    }
}
