package com.valnonor.sdk.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

// A ViewPager whose pages follow one another vertically: a swipe up shows the next page. It gets
// each touch with x and y swapped, and the transformer moves each page from beside to below.
public class VerticalViewPager extends ViewPager {
    private boolean pagesChanged = false;
    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new VerticalViewPagerObserver(this));
        }
    }

    // The pages the adapter gives anew lie beside until laid out and turned
    void dataSetChanged() {
        pagesChanged = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pagesChanged) {
            pagesChanged = false;
            onPageScrolled(getCurrentItem(), 0, 0);
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        ev.setLocation(ev.getY() / getHeight() * getWidth(), ev.getX() / getWidth() * getHeight());
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // the pages get the touch as it was
        swapXY(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // A page's list takes a vertical drag past the touch slop even where it can't scroll that
        // way: the pager claims such a drag first.
        int dy = (int) (ev.getY() - downY);
        return intercepted || ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !canScrollVertically(this, false, dy, (int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    // ViewPager asks with the swapped touch: dx is a vertical move, and the point is turned back
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return canScrollVertically(v, checkV, dx, y * getWidth() / getHeight(), x * getHeight() / getWidth());
    }

    private boolean canScrollVertically(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrolledX = x + v.getScrollX();
            int scrolledY = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (scrolledX >= child.getLeft() && scrolledX < child.getRight() && scrolledY >= child.getTop() && scrolledY < child.getBottom()
                        && canScrollVertically(child, true, dy, scrolledX - child.getLeft(), scrolledY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollVertically(-dy);
    }
}
