// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container around one content view (its XML child, usually a RecyclerView).
 * A refresh starts when the content, already at its top, is pulled down and let go, or through
 * {@link #autoRefresh()}; a load-more when the content, already at its end, is pulled up and let
 * go, or (auto load-more, on by default) when a RecyclerView inside is scrolled to its end. While
 * one runs, a "正在刷新..." / "正在加载..." bar shows at the top / bottom and no other starts; the
 * listener ends it with finishRefresh / finishLoadMore, which may be called from any thread.
 * After {@link #finishLoadMoreWithNoMoreData()} no load-more starts again, also not after a
 * refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far (dp) the content must be pulled before letting go starts a refresh or load-more. */
    private static final int PULL_TRIGGER_DP = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float pullTrigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullTrigger = PULL_TRIGGER_DP * getResources().getDisplayMetrics().density;
        header = addBar(context, "正在刷新...", Gravity.TOP);
        footer = addBar(context, "正在加载...", Gravity.BOTTOM);
    }

    private TextView addBar(Context context, String text, int gravity) {
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setTextSize(14);
        bar.setTextColor(Color.parseColor("#666666"));
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        bar.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(0, padding, 0, padding);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    /** The wrapped view: the first child that is not one of the two bars. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findList(content());
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (content != null && !refreshing && !loading && Math.abs(dy) > touchSlop
                        && !content.canScrollVertically(dy > 0 ? -1 : 1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Moves the content with the finger; letting go far enough starts a refresh or load-more. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY((ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = content.getTranslationY();
                content.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled >= pullTrigger) {
                        startRefresh();
                    } else if (pulled <= -pullTrigger) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        if (refreshListener == null || refreshing || loading) {
            return;
        }
        refreshing = true;
        showBar(header);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (loadMoreListener == null || refreshing || loading || noMoreData) {
            return;
        }
        loading = true;
        showBar(footer);
        loadMoreListener.onLoadMore(this);
    }

    private void showBar(TextView bar) {
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
    }

    /** Runs the state change now on the main thread, or posts it there from any other thread. */
    private void onMain(Runnable change) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            change.run();
        } else {
            mainHandler.post(change);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /**
     * Shows the refresh bar at once and calls the refresh listener from the main loop, after the
     * caller's own code has run (as the pull animation would delay it).
     */
    @Override
    public boolean autoRefresh() {
        if (refreshListener == null || refreshing || loading) {
            return false;
        }
        refreshing = true;
        showBar(header);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /**
     * The success flag is ignored here and the bar simply hides, whereas SmartRefreshLayout passes
     * it to its header, which shows a finished or failed state before closing.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        onMain(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                header.setVisibility(GONE);
            }
        });
        return this;
    }

    /**
     * As with finishRefresh, success is ignored here, while SmartRefreshLayout hands it to its
     * footer to show a finished or failed state.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        onMain(new Runnable() {
            @Override
            public void run() {
                loading = false;
                footer.setVisibility(GONE);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        onMain(new Runnable() {
            @Override
            public void run() {
                loading = false;
                noMoreData = true;
                footer.setVisibility(GONE);
            }
        });
        return this;
    }
}
