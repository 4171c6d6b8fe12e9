/*
 * Turns the welfare data's VIP rows into views in list order. Each row inflates vip_item and gets
 * its level, recharge and reward texts, and getItemViews hands the views to whatever code places
 * them.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.domain.FuLiResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

// Builds one row view per VIP row of the welfare data, in order
public class VipItemBuilder {
    private final List<View> itemViews = new ArrayList<>();

    public VipItemBuilder(Context context, FuLiResult result) {
        for (FuLiResult.VipBean vip : result.getVip()) {
            // With a null parent the row is not attached and carries no layout params, so the code
            // that adds it decides its size.
            View row = View.inflate(context, MResource.getIdByName(context, "layout", "vip_item"), null);
            ((TextView) row.findViewById(MResource.getIdByName(context, "id", "vip_level"))).setText(vip.getLevel());
            ((TextView) row.findViewById(MResource.getIdByName(context, "id", "vip_recharge"))).setText(vip.getRecharge());
            ((TextView) row.findViewById(MResource.getIdByName(context, "id", "vip_reward"))).setText(vip.getReward());
            itemViews.add(row);
        }
    }

    /**
     * Returns the builder's own list, so changes made through it show in later calls.
     */
    public List<View> getItemViews() {
        return itemViews;
    }
}
