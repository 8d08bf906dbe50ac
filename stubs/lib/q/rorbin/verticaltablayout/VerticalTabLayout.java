// Stand-in for q.rorbin VerticalTabLayout (not served): only the members this app calls.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling column of text tabs, one per page of a ViewPager, titled with the adapter's
 * {@code getPageTitle}. Tapping a tab turns the pager to that page; turning the pager marks its
 * tab (white and bold, the others grey). The tabs follow the pager's adapter: they are made again
 * when the adapter is replaced or reports a data change.
 */
public class VerticalTabLayout extends ScrollView {
    private static final int TAB_HEIGHT_DP = 50;

    private final LinearLayout tabs;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            makeTabs();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter adapter;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to ScrollView: unlike the library, this stub reads none of its own
     * tab attributes, such as indicator or tab height, draws no indicator and always makes tabs
     * 50dp high.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes a tab for each page of the pager's adapter and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                watchAdapter(newAdapter);
            }
        });
        watchAdapter(viewPager.getAdapter());
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        makeTabs();
    }

    private void makeTabs() {
        tabs.removeAllViews();
        if (adapter == null) {
            return;
        }
        int height = (int) (TAB_HEIGHT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(Color.parseColor(selected ? "#333333" : "#666666"));
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setBackgroundColor(Color.parseColor(selected ? "#FFFFFF" : "#F5F5F5"));
            if (selected) {
                smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
            }
        }
    }
}
