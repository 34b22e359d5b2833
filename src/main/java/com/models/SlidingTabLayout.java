/*
 * Builds a tab strip over a ViewPager. setViewPager rebuilds tabStrip with one TextView per
 * adapter page, titled by getPageTitle, and a tap on a tab selects that page. A page-change
 * listener redraws the strip and scrolls the selected tab into view. TabStrip.onDraw paints the
 * indicator under the current page in the colorizer's colour, and draws none until both a pager
 * and a colorizer are set. setDistributeEvenly takes effect only for tabs built after it, so it
 * must come before setViewPager.
 */
package com.models;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab strip over a ViewPager: one tab per page title, the selected tab underlined in the
 * colorizer's colour; tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Returns the indicator colour for the page at the given position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    /**
     * Read only when setViewPager builds the tabs.
     */
    private boolean distributeEvenly;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport lets evenly distributed tabs stretch across the whole width when they are
        // narrower than the view.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Old tabs are cleared first; with a null pager or no adapter the strip stays empty.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.invalidate();
                // Scrolls so the selected tab's left edge sits at the start of the view.
                scrollTo(tabStrip.getChildAt(position).getLeft(), 0);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // 16 dp in pixels, for example 32 px at density 2.0; the cast drops any fraction.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            if (distributeEvenly) {
                // Width 0 with weight 1 shares the strip's width equally among the tabs.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                tabStrip.addView(tab);
            }
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(page);
                }
            });
        }
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this the indicator is never drawn.
            setWillNotDraw(false);
        }
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (viewPager == null || tabColorizer == null || getChildCount() == 0) {
                return;
            }
            // The indicator follows the current item, not the scroll offset, so it jumps from tab
            // to tab instead of sliding.
            int position = viewPager.getCurrentItem();
            View selected = getChildAt(position);
            paint.setColor(tabColorizer.getIndicatorColor(position));
            // 3 dp tall, e.g. 9 px at density 3.0: a bar from height minus 9 to the bottom,
            // spanning the selected tab's left to right edge.
            int thickness = (int) (3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(selected.getLeft(), getHeight() - thickness, selected.getRight(), getHeight(), paint);
        }
    }
}
