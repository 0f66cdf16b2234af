/*
 * Wraps a content view between a hint header and a hint footer, and turns vertical drags at its
 * edges into refresh and load-more requests. Touches come in through onInterceptTouchEvent and
 * onTouchEvent. These use beginPull to decide whether a drag is a pull, movePull to scroll the
 * whole layout and update the hint, and releasePull to either start work or spring back.
 * headerState and footerState record what is showing, and while either is REFRESHING no new pull
 * starts until the owner calls the matching completion method. Subclasses supply the content view
 * and say when it sits at its top or end.
 */
package com.zq.controls.pullrefreshview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout of a header, the refreshable view and a footer. Pulling down at the top of the
 * content shows the header and, once released past its height, refreshes; pulling up at the end
 * (or scrolling to the end when scroll loading is on) shows the footer and loads more. The owner
 * ends each with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * States shared by header and footer. RESET and PULL show the same hint, and only the footer
     * is ever given NO_MORE_DATA.
     */
    static final int STATE_RESET = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE = 2;
    static final int STATE_REFRESHING = 3;
    static final int STATE_NO_MORE_DATA = 4;

    /** The header and footer move at half the finger's speed. */
    private static final float OFFSET_RATIO = 2.0f;

    private final T refreshableView;
    private final TextView headerHint;
    private final TextView headerTime;
    private final TextView footerHint;
    /**
     * Header and footer sizes in pixels, which also serve as the release thresholds in movePull.
     */
    private final int headerHeight;
    private final int footerHeight;
    /**
     * Minimum finger travel, in pixels, before onInterceptTouchEvent treats a move as a drag.
     */
    private final int touchSlop;

    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMoreData = true;
    private int headerState = STATE_RESET;
    private int footerState = STATE_RESET;

    /**
     * Y of the last handled event; each move is measured from it.
     */
    private float lastY;
    /**
     * True once beginPull has accepted the current gesture, until up or cancel.
     */
    private boolean pulling;
    /**
     * Direction fixed by beginPull for the whole gesture; releasePull reads it to choose between
     * header and footer.
     */
    private boolean pullingDown;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 60 dp at density 2.625 is 157.5,
        // giving 158.
        headerHeight = (int) (60 * density + 0.5f);
        footerHeight = (int) (50 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        headerTime.setVisibility(View.GONE);
        header.addView(headerHint);
        header.addView(headerTime);

        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);

        // Created after the header and footer exist, and added between them as the middle child.
        refreshableView = createRefreshableView(context);

        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Zero height with weight 1 makes the content take all the height left after the fixed
        // header and footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerHint, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        // The negative padding lets the refreshable view fill the layout while the header and
        // footer wait just outside it.
        setPadding(0, -headerHeight, 0, -footerHeight);
        // Gives both hints their idle text before any touch.
        setHeaderState(STATE_RESET);
        setFooterState(STATE_RESET);
    }

    /** Builds the wrapped view. Called from the constructor, before subclass fields are set. */
    protected abstract T createRefreshableView(Context context);

    /** True when the content is at its top, so a pull down shows the header. */
    protected abstract boolean isReadyForPullDown();

    /** True when the content is at its end, so a pull up shows the footer. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** With no more data a pull up or a scroll to the end loads nothing and the footer says so. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // While a load runs, the footer keeps its loading text. onPullUpRefreshComplete reads
        // hasMoreData later and picks the right end state.
        if (footerState != STATE_REFRESHING) {
            setFooterState(hasMoreData ? STATE_RESET : STATE_NO_MORE_DATA);
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerTime.setText(label);
        // A null or empty label hides the time line, so only the hint shows.
        headerTime.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    /** Ends a pull-down refresh; does nothing when none is running. */
    public void onPullDownRefreshComplete() {
        if (headerState == STATE_REFRESHING) {
            setHeaderState(STATE_RESET);
            // Scroll 0 hides the header again behind the negative top padding.
            scrollTo(0, 0);
        }
    }

    /** Ends a pull-up load; does nothing when none is running. */
    public void onPullUpRefreshComplete() {
        if (footerState == STATE_REFRESHING) {
            setFooterState(hasMoreData ? STATE_RESET : STATE_NO_MORE_DATA);
            scrollTo(0, 0);
        }
    }

    boolean isRefreshing() {
        // If either side is REFRESHING, new pulls are blocked in both directions and the touch
        // handlers stop claiming gestures.
        return headerState == STATE_REFRESHING || footerState == STATE_REFRESHING;
    }

    /** Shows the header as refreshing and tells the listener. */
    void startRefreshing() {
        if (isRefreshing()) {
            // Repeated calls while anything runs return here, so the listener hears each refresh
            // once.
            return;
        }
        setHeaderState(STATE_REFRESHING);
        // A scroll of -headerHeight shows exactly the whole header, for example -120 at density
        // 2.0, and holds it there until onPullDownRefreshComplete.
        scrollTo(0, -headerHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** Shows the footer as loading and tells the listener, unless there is no more data. */
    void startLoading() {
        // Without more data nothing happens: the footer keeps its no-more text and the listener is
        // not called.
        if (isRefreshing() || !hasMoreData) {
            return;
        }
        setFooterState(STATE_REFRESHING);
        // A positive scroll of footerHeight reveals the whole footer below the content.
        scrollTo(0, footerHeight);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves every touch to the children.
        if ((!pullRefreshEnabled && !pullLoadEnabled) || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture starts unclaimed; lastY anchors the slop test.
            lastY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - lastY;
            // The slop test runs only here. Once the distance from the down point passes it and
            // the direction suits the content's position, lastY is reset and that whole distance,
            // halved, moves the layout at once.
            if (!pulling && Math.abs(dy) > touchSlop && beginPull(dy)) {
                lastY = ev.getY();
                movePull(dy);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            break;
        }
        // Returning true takes over the gesture: the child receives a cancel and later moves
        // arrive in onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            pulling = false;
            // Reached when no child took the down event; claiming it keeps the later moves coming
            // here.
            return (pullRefreshEnabled || pullLoadEnabled) && !isRefreshing();
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            // With no pull yet, every move tries to start one from its own dy, without the slop
            // test. A pull in progress keeps following the finger even if it reverses.
            if (pulling || (!isRefreshing() && beginPull(dy))) {
                movePull(dy);
                return true;
            }
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Only an active pull is finished on release; other ups are left unconsumed.
            if (pulling) {
                pulling = false;
                releasePull();
                return true;
            }
            return false;
        }
        return false;
    }

    /** Starts a pull when the drag goes the way the content's position allows. */
    private boolean beginPull(float dy) {
        // Positive dy means the finger moves down. A downward drag with pull refresh off fails
        // even when pull load is on.
        if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
            pullingDown = true;
        } else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
            pullingDown = false;
        } else {
            return false;
        }
        pulling = true;
        return true;
    }

    private void movePull(float dy) {
        // The scroll moves opposite to the finger at half its distance. From -50, a dy of +30
        // gives -50 - 15 = -65, and the int cast drops fractions, so a dy of 1 moves nothing.
        int scrollY = getScrollY() - (int) (dy / OFFSET_RATIO);
        if (pullingDown) {
            // Clamping at 0 keeps a downward pull from passing into footer territory when the
            // finger turns back up.
            scrollY = Math.min(0, scrollY);
            scrollTo(0, scrollY);
            // Only strictly past the header height switches to release: -121 with a 120 px header
            // reads release, while exactly -120 still reads pull.
            setHeaderState(-scrollY > headerHeight ? STATE_RELEASE : STATE_PULL);
        } else {
            scrollY = Math.max(0, scrollY);
            scrollTo(0, scrollY);
            // With no more data the footer still moves but keeps its no-more text and never
            // reaches RELEASE, so releasePull springs back.
            if (hasMoreData) {
                setFooterState(scrollY > footerHeight ? STATE_RELEASE : STATE_PULL);
            }
        }
    }

    private void releasePull() {
        // Work starts only when the hint was RELEASE at lift; a shorter pull falls through to
        // spring back.
        if (pullingDown && headerState == STATE_RELEASE) {
            startRefreshing();
        } else if (!pullingDown && footerState == STATE_RELEASE) {
            startLoading();
        } else {
            scrollTo(0, 0);
            if (pullingDown) {
                setHeaderState(STATE_RESET);
            } else {
                // When data is exhausted, the footer returns to its no-more text rather than the
                // idle hint.
                setFooterState(hasMoreData ? STATE_RESET : STATE_NO_MORE_DATA);
            }
        }
    }

    private void setHeaderState(int state) {
        // Only the state and hint text change here; callers do the scrolling.
        headerState = state;
        switch (state) {
        case STATE_RELEASE:
            headerHint.setText("松开后刷新");
            break;
        case STATE_REFRESHING:
            headerHint.setText("正在刷新...");
            break;
        // Also covers STATE_PULL and STATE_RESET.
        default:
            headerHint.setText("下拉可以刷新");
            break;
        }
    }

    private void setFooterState(int state) {
        footerState = state;
        switch (state) {
        case STATE_RELEASE:
            footerHint.setText("松开后加载");
            break;
        case STATE_REFRESHING:
            footerHint.setText("正在加载...");
            break;
        // Only the footer has this state, so only setFooterState has a text for it.
        case STATE_NO_MORE_DATA:
            footerHint.setText("没有更多数据了");
            break;
        default:
            footerHint.setText("上拉加载更多");
            break;
        }
    }
}
