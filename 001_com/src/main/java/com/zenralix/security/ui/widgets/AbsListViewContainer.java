/*
 * Wraps a subclass-supplied ListView in a frame that can switch between the list, an empty-state
 * view and a loading overlay, with an optional top shadow strip. The frame holds a vertical
 * container with the list, then the shadow, and later the loading view. Because later children
 * draw above earlier ones, the shadow covers the list's top edge and the loading view covers both.
 * The empty view is created lazily inside the list container and registered as the ListView's
 * empty view. The loading view is created lazily in the frame itself, and showing it hides the
 * whole list container while fading the two across.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.zenralix.security.R;

public abstract class AbsListViewContainer extends FrameLayout {
    public Context mContext;
    /**
     * Title and icon that ensureEmptyView binds; setEmptyScreen overwrites both before each bind.
     */
    private ItemData mEmptyConfig;
    private EmptyScreenView mEmptyView;
    protected LayoutInflater mInflater;
    private ListView mInnerView;
    protected LinearLayout mListContainer;
    /**
     * Title and icon that ensureLoadingView binds; setLoadingScreen overwrites both before
     * showing.
     */
    private ItemData mLoadingConfig;
    private ContainerItemHolder mLoadingView;
    protected View mShadowView;

    /**
     * Each constructor creates the list container and shadow before initView, which adds and
     * styles them; the attrs constructors pass the same attributes to both children.
     */
    public AbsListViewContainer(Context context) {
        super(context);
        mListContainer = new LinearLayout(context);
        mShadowView = new View(context);
        initView();
    }

    public AbsListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListContainer = new LinearLayout(context, attrs);
        mShadowView = new View(context, attrs);
        initView();
    }

    public AbsListViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mListContainer = new LinearLayout(context, attrs);
        mShadowView = new View(context, attrs, defStyle);
        initView();
    }

    private void ensureEmptyView() {
        if (mEmptyView == null) {
            // Created once and placed after the list view inside mListContainer, so it is hidden
            // together with the list while the loading screen shows.
            mEmptyView = new EmptyScreenView(this, mInflater);
            mListContainer.addView(mEmptyView.getItemView(), new ViewGroup.LayoutParams(-1, -1));
        }
        // Rebinds on every call, so a later setEmptyScreen with new text or icon refreshes the
        // existing view instead of adding another.
        mEmptyView.bind(mEmptyConfig);
    }

    private void ensureLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = new ContainerItemHolder(this, mInflater);
            // Added to the frame itself, after the list container and shadow, so it draws above
            // both.
            addView(mLoadingView.getItemView(), new ViewGroup.LayoutParams(-1, -1));
        }
        mLoadingView.bind(mLoadingConfig);
    }

    private void initView() {
        mListContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mListContainer, new ViewGroup.LayoutParams(-1, -1));
        mShadowView.setBackgroundResource(R.drawable.main_list_shadow);
        addView(mShadowView, new ViewGroup.LayoutParams(-1, 9));
        // The shadow starts hidden until setTopShadow(true) is called.
        setTopShadow(false);
        mContext = getContext();
        // Must be set before inflateInnerView, which receives it.
        mInflater = LayoutInflater.from(mContext);
        mEmptyConfig = new ItemData(this, (byte) 0);
        mLoadingConfig = new ItemData(this, (byte) 0);
        // Runs from the constructor, so a subclass override executes before that subclass's own
        // field initializers have run.
        mInnerView = inflateInnerView(mInflater);
        mListContainer.addView(mInnerView, new ViewGroup.LayoutParams(-1, -1));
    }

    public void clearEmptyScreen() {
        // Only detaches the empty view; it stays in mListContainer and is reused by the next
        // setEmptyScreen.
        mInnerView.setEmptyView(null);
    }

    public ListView getListView() {
        return mInnerView;
    }

    public void setAdapter(ListAdapter adapter) {
        mInnerView.setAdapter(adapter);
    }

    public void hideLoadingScreen() {
        // Does nothing if the loading view was never created or is already GONE, so a second call
        // starts no second fade.
        if (!(mLoadingView == null || mLoadingView.getItemView().getVisibility() == GONE)) {
            mLoadingView.getItemView().clearAnimation();
            mListContainer.clearAnimation();
            mListContainer.setVisibility(VISIBLE);
            mLoadingView.getItemView().setVisibility(GONE);
            mListContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            mLoadingView.getItemView().startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
        }
    }

    protected abstract ListView inflateInnerView(LayoutInflater layoutInflater);

    public boolean isTopShadowShow() {
        // INVISIBLE counts as hidden; only VISIBLE returns true.
        if (mShadowView.getVisibility() == VISIBLE) {
            return true;
        }
        return false;
    }

    public void notifyDataSetChanged() {
        if (mInnerView != null) {
            ListAdapter adapter = mInnerView.getAdapter();
            // Adapters that are not BaseAdapter subclasses are skipped silently.
            if (adapter != null && (adapter instanceof BaseAdapter)) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    public void setEmptyScreen(Drawable icon) {
        setEmptyScreen(null, icon);
    }

    public void setEmptyScreen(CharSequence text) {
        setEmptyScreen(text, null);
    }

    public void setEmptyScreen(CharSequence text, Drawable icon) {
        this.mEmptyConfig.title = text;
        this.mEmptyConfig.icon = icon;
        ensureEmptyView();
        mInnerView.setEmptyView(mEmptyView.getItemView());
    }

    public void setEmptyText(int resId) {
        setEmptyScreen(this.mContext.getString(resId));
    }

    public void setLoadingScreen(int resId) {
        setLoadingScreen(this.mContext.getString(resId), null);
    }

    public void setLoadingScreen(CharSequence text, Drawable icon) {
        this.mLoadingConfig.title = text;
        this.mLoadingConfig.icon = icon;
        showLoadingScreen();
    }

    public void setTopShadow(boolean visible) {
        View view = mShadowView;
        int i = visible ? VISIBLE : GONE;
        view.setVisibility(i);
    }

    public void showLoadingScreen() {
        // Computed before ensureLoadingView can create the view: the first call, with mLoadingView
        // null, swaps without animation, while a call after hideLoadingScreen fades across.
        boolean showAnim = mLoadingView != null && mLoadingView.getItemView().getVisibility() != VISIBLE;
        ensureLoadingView();
        // Clears any fade still running from an earlier show or hide, so the new visibilities take
        // effect at once.
        mLoadingView.getItemView().clearAnimation();
        mListContainer.clearAnimation();
        mLoadingView.getItemView().setVisibility(VISIBLE);
        mListContainer.setVisibility(GONE);
        if (showAnim) {
            mLoadingView.getItemView().startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            mListContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
        }
    }

    public void showLoadingScreen(CharSequence text) {
        setLoadingScreen(text, null);
    }

    public void showLoadingScreen(CharSequence text, Drawable icon) {
        setLoadingScreen(text, icon);
    }
}
