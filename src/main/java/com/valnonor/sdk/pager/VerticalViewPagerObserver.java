/*
 * Passes adapter data-set notices on to a VerticalViewPager, handling both changed and invalidated
 * as one dataSetChanged refresh of the pager.
 */
package com.valnonor.sdk.pager;

import android.database.DataSetObserver;

class VerticalViewPagerObserver extends DataSetObserver {
        final VerticalViewPager pager;

        VerticalViewPagerObserver(VerticalViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onChanged() {
            pager.dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            pager.dataSetChanged();
        }
    }
