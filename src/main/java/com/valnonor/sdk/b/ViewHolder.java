/*
 * Holds the title, subtitle, price, count and action text views of one item, plus its linear
 * layout container, for the given Host.
 */
package com.valnonor.sdk.b;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

    final Host owner;
    private TextView titleText;
    private TextView subtitleText;
    private TextView priceText;
    private TextView countText;
    private LinearLayout container;
    private TextView actionText;

    ViewHolder(Host owner) {
        this.owner = owner;
    }

}
