/*
 * Lays out child views in a fixed three-column grid of equal cells, scrolls it vertically, and in
 * edit mode lets a long press start dragging one child to another cell. Children come from a
 * ListAdapter in setAdapter, and measurePositionForIndex maps any index to its cell; layout, the
 * gap animations and the drop animation all share it. Touch handling moves through touchState: a
 * touch down marks a click and, when editable, posts a delayed long-press runnable. Movement past
 * the touch slop becomes a scroll, and in the drag state the dragged child follows the finger
 * while the others slide aside, tracked in newPositions. On release a drop animation starts with a
 * runnable to run at its end, and reorderChildren moves the dragged child to lastTarget and
 * re-adds all children.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zenralix.security.R;

import java.util.ArrayList;
import java.util.Collections;

public class DraggableGridView extends ViewGroup {

    public static final float CHILD_SCALE_RATIO = 1.0f;

    /**
     * Touch state constant
     */
    public static final int TOUCH_STATE_IDLE = 0;
    public static final int TOUCH_STATE_CLICK = 1;
    public static final int TOUCH_STATE_SCROLL = 2;
    public static final int TOUCH_STATE_DRAG = 3;

    /**
     * Gap in pixels around and between cells; it enters every cell-position formula and
     * getMaxScroll.
     */
    protected int padding = 0;
    /**
     * Last touch point in view coordinates, without the scroll offset, and -1 before the first
     * touch; the drag code adds getScrollY() where content coordinates are needed.
     */
    protected int lastX = -1;
    protected int lastY = -1;
    /**
     * Cell index the dragged child last hovered over, or -1 if no cell was hit. animateGap runs
     * only when this changes, and reorderChildren moves the child here.
     */
    protected int lastTarget = -1;

    /**
     * Cell width, one third of the view width, recomputed in both onMeasure and onLayout.
     */
    protected int childWidth;
    protected Handler handler = new Handler();

    private static DecelerateInterpolator deceInterpolator = new DecelerateInterpolator();

    /**
     * Index of the child being dragged, or -1. While it is set, onLayout skips that child so its
     * finger-driven position survives a layout pass, and getChildDrawingOrder draws it last.
     */
    protected int draggedIndex = -1;

    /**
     * Paging touch slop in pixels; a move beyond it on either axis turns a click into a scroll.
     */
    private int     touchSlop;
    /**
     * Gates the long press, move handling and the interception of touch down.
     */
    private boolean editable;

    private static final int COLUM_COUNT = 3;
    public static final String TAG = "DraggableGridView";
    private static final int ANIMATE_DURATION = 400;

    // index of the child pressed on touch down
    int clickedIndex = -1;
    /**
     * One of the TOUCH_STATE constants; reset to TOUCH_STATE_IDLE on every up and cancel.
     */
    int touchState = TOUCH_STATE_IDLE;

    // touch point where the current gesture started
    private int touchStartX;
    private int touchStartY;

    // duration of the drag and drop animations
    private static final int SHORT_ANIMATE_DURATION = 200;

    /**
     * Reads the cell height from a dimension resource and computes actualHeight, the screen height
     * less 25 dp and 44 dp, which getMaxScroll subtracts from the content height.
     */
    public DraggableGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // setChildrenDrawingOrderEnabled exists only from API level 7; without it
        // getChildDrawingOrder is not consulted and the dragged child could be drawn under its
        // neighbours.
        if (Build.VERSION.SDK_INT >= 7) {
            setChildrenDrawingOrderEnabled(true);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        childHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height_normal);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        // Blocking descendant focus keeps focus on the grid rather than on the views the adapter
        // supplies.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        
        // Example: on a screen 1920 pixels tall at density 3 this gives 1920 - 75 - 132 = 1713.
        actualHeight = (int) (metrics.heightPixels - 25 * metrics.density - 44 * metrics.density);
    }

    /**
     * Animates the child at draggedIndex from its grid cell to a spot centred on the last touch
     * point. TranslateAnimation offsets are relative to the child's current layout position, so
     * both the cell and the touch target have getLeft and getTop subtracted. The touch y gets
     * getScrollY() added to reach content coordinates. Expects draggedIndex to name an existing
     * child.
     */
    final void animateDragged() {
        View dragged = getChildAt(draggedIndex);
        int x = lastX - dragged.getWidth() / 2;
        int y = lastY - dragged.getHeight() / 2 + getScrollY();

        Point p = measurePositionForIndex(draggedIndex);
        int l = dragged.getLeft();
        int t = dragged.getTop();
        Point s = new Point(p.x - l, p.y - t);
        Point e = new Point(x - l, y - t);
        TranslateAnimation trans = new TranslateAnimation(
            Animation.ABSOLUTE,
            s.x,
            Animation.ABSOLUTE,
            e.x,
            Animation.ABSOLUTE,
            s.y,
            Animation.ABSOLUTE,
            e.y);
        trans.setDuration(SHORT_ANIMATE_DURATION);
        trans.setInterpolator(deceInterpolator);
        trans.setFillEnabled(true);
        dragged.startAnimation(trans);

        // The listener is handed the final x and y of the dragged child.
        trans.setAnimationListener(new PositionAnimationListener(this, dragged, x, y));

    }

    /**
     * Slides a dropped child from wherever it sits to the cell of index and passes endAction to
     * the end listener. If its top lies below getBottom() or above getTop(), the child is first
     * laid out again at that bound so the slide starts from there. The translation starts at a
     * zero offset because the child's layout position already is the visual start.
     */
    private void animateDrop(View dragged, int index, Runnable endAction) {

        Point p = measurePositionForIndex(index);
        int l = dragged.getLeft();
        int t = dragged.getTop();

        boolean adjusted = false;

        if (t > getBottom()) {
            adjusted = true;
            t = getBottom() - dragged.getHeight();
        }
        else if (t < getTop()) {
            adjusted = true;
            t = getTop();
        }

        if (adjusted) {
            dragged.layout(l, t, l + dragged.getWidth(), t + dragged.getHeight());
        }

        // Example: a cell at (120, 300) and a child laid out at (100, 350) give an offset of (20,
        // -50).
        Point s = new Point(p.x - l, p.y - t);
        TranslateAnimation trans = new TranslateAnimation(
            Animation.ABSOLUTE,
            0,
            Animation.ABSOLUTE,
            s.x,
            Animation.ABSOLUTE,
            0,
            Animation.ABSOLUTE,
            s.y);
        trans.setDuration(SHORT_ANIMATE_DURATION);
        trans.setInterpolator(deceInterpolator);
        trans.setFillEnabled(true);
        dragged.startAnimation(trans);

        trans.setAnimationListener(new PositionEndAnimationListener(this, dragged, p, endAction));

    }

    /*
    * shifts the other children so that a gap opens at the target index
    */
    private void animateGap(int target) {
        // For every child except the dragged one, this works out the slot it should take once the
        // dragged child sits at target: children between the two indices move one slot toward the
        // dragged child's old index. newPositions holds each child's current slot (-1 means its
        // own index). A child already in place is skipped, and a moving child animates from its
        // current slot to the new one.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View next = getChildAt(i);

            if (i == draggedIndex) {
                continue;
            }

            int shifted = i;
            int x1 = i;

            // Example: dragging index 1 to target 4 moves children 2, 3 and 4 to slots 1, 2 and 3;
            // dragging 4 to target 1 moves children 1, 2 and 3 to slots 2, 3 and 4.
            if (draggedIndex < target) {
                // the dragged view is left to the target
                if (x1 >= draggedIndex + 1 && x1 <= target) {
                    shifted = shifted - 1;
                }
            }
            else if (target < draggedIndex) {
                // else the dragged view is right to the target
                if (x1 >= target && x1 < draggedIndex) {
                    shifted = shifted + 1;
                }
            }
            int lastShift = -1;

            if (((Integer) newPositions.get(i)).intValue() != -1) {
                lastShift = ((Integer) newPositions.get(i)).intValue();
            }
            else {
                lastShift = i;
            }
            if (lastShift == shifted) {
                continue;
            }
            Point p1 = measurePositionForIndex(lastShift);
            Point p2 = measurePositionForIndex(shifted);
            // Offsets are measured from the child's layout position, which does not change while
            // the animation plays; only the animation moves it visually.
            Point s = new Point(p1.x - next.getLeft(), p1.y - next.getTop());
            Point e = new Point(p2.x - next.getLeft(), p2.y - next.getTop());
            TranslateAnimation trans = new TranslateAnimation(
                Animation.ABSOLUTE,
                s.x,
                Animation.ABSOLUTE,
                e.x,
                Animation.ABSOLUTE,
                s.y,
                Animation.ABSOLUTE,
                e.y);
            trans.setDuration(ANIMATE_DURATION);
            trans.setInterpolator(deceInterpolator);
            trans.setFillEnabled(true);
            next.startAnimation(trans);

            trans.setAnimationListener(new ChildSnapListener(this, next, p2));

            // Recording the slot lets the next change of target animate from here rather than from
            // the child's original cell.
            newPositions.set(i, shifted);
        }
    }

    /**
     * return true if the touch moves upward or the view is already scrolled vertically
     */
    private boolean canScroll(MotionEvent ev) {

        if (ev.getY() - touchStartY < 0 || isVerticalScrolled()) {
            return true;
        }
        return false;
    }

    /**
     * Limits a scroll delta so that getScrollY() stays between 0 and getMaxScroll(). Example: with
     * scrollY 40 and a maximum of 100, a delta of -70 becomes -40 and a delta of 90 becomes 60.
     */
    private int clampScrollY(int deltaY) {
        int outDelta = deltaY;
        if (deltaY + getScrollY() <= 0) {
            outDelta = 0 - getScrollY();
        }
        int maxHeight = getMaxScroll();
        if (deltaY + getScrollY() > maxHeight) {
            outDelta = maxHeight - getScrollY();
        }
        return outDelta;
    }

    // return the index of the child under the last touch point
    private int getLastIndex() {
        return pointToPosition(lastX, lastY);
    }

    /**
     * Fills R with the bounds of the cell for index, on the same grid as measurePositionForIndex.
     * Example with childWidth 100, childHeight 80 and padding 0: index 4 gives row 1 and column 1,
     * so the rect is (100, 80, 200, 160).
     */
    private void getRectByIndex(Rect R, int index) {
        int row = index % COLUM_COUNT;
        int column = index / COLUM_COUNT;
        int childLeft = 0 + padding + row * (childWidth + padding);
        int childTop = 0 + padding + column * (childHeight + padding);
        int childRight = childLeft + childWidth;
        int childBottom = childTop + childHeight;
        R.set(childLeft, childTop, childRight, childBottom);

    }

    /**
     * Returns true once the finger has moved more than touchSlop on either axis from the start of
     * the gesture. As a side effect it cancels the pending long press and unpresses the clicked
     * child, so this gesture no longer leads to a long press or a click.
     */
    private boolean isOverTouchSlop(MotionEvent ev) {

        int x = (int) ev.getX();
        int y = (int) ev.getY();

        if (Math.abs(x - touchStartX) > touchSlop || Math.abs(y - touchStartY) > touchSlop) {
            removeCallbacks(longPressRunnable);
            setChildState(clickedIndex, false);
            clickedIndex = -1;
            return true;
        }
        return false;
    }

    /**
     * Ignores index -1, where no child was hit. The AdapterView argument is passed as null, so
     * listeners cannot use it; the item id comes from the adapter.
     */
    private void performItemClicked(int index) {
        if (index >= 0 && onItemClickListener != null) {
            onItemClickListener.onItemClick(null, getChildAt(index), index, mAdapter.getItemId(index));

        }
    }

    /**
     * The runnable is created once and reused. It runs after the system long-press timeout unless
     * removeCallbacks cancels it on slop, up or cancel.
     */
    private void postLongPressAction() {

        if (longPressRunnable == null) {
            longPressRunnable = new DragStartRunnable(this);
        }
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * Takes a point in view coordinates, adds the scroll offset so the hit test runs in content
     * coordinates, and returns the hit index or -1.
     */
    private int setChildState(int x, int y, boolean pressed) {

        int index = pointToPosition(x, y + getScrollY());
        setChildState(index, pressed);
        return index;
    }

    /**
     * set the pressed state of the child at the specified index
     */
    final void setChildState(int index, boolean pressed) {
        if (index >= 0) {
            getChildAt(index).setPressed(pressed);
        }

    }

    /**
     * Each added child gets a newPositions entry of -1 so the list stays index-aligned with the
     * children; removeViewAt removes the matching entry.
     */
    @Override
    public void addView(View child) {

        super.addView(child);
        newPositions.add(-1);
    }

    /**
     * Draws the dragged child last so it appears above the others, and moves each later child one
     * draw slot earlier. Example with five children and draggedIndex 1: the draw order is 0, 2, 3,
     * 4, 1.
     */
    protected int getChildDrawingOrder(int childCount, int i) {

        if (draggedIndex == -1) {
            return i;
        }
        else if (i == childCount - 1) {
            return draggedIndex;
        }
        else if (i >= draggedIndex) {
            return i + 1;
        }
        return i;
    }

    public int getIndexFromCoor(int x, int y) {
        return pointToPosition(x, y);
    }

    public int getIndexOf(View child) {
        for (int i = 0, n = getChildCount(); i < n; i++)
            if (getChildAt(i) == child) {
                return i;
            }
        return -1;
    }

    /**
     * Height of all rows plus padding, minus actualHeight, with zero as the floor. Example: 7
     * children make ceil(7 / 3) = 3 rows, so with childHeight 200, padding 0 and actualHeight 500
     * the limit is 100.
     */
    protected int getMaxScroll() {
        int rawCount = getChildCount();
        int rowCount = (int) Math.ceil(rawCount / (double) COLUM_COUNT);
        int desiredHeight = rowCount * childHeight + (rowCount + 1) * padding - actualHeight;

        if (desiredHeight <= 0) {
            desiredHeight = 0;
        }
        return desiredHeight;
    }

    /**
     * Hit-tests against the fixed grid cells rather than the children's current bounds, so
     * neighbours that are mid-animation do not change which cell the finger is over. Expects
     * content coordinates and relies on mTouchFrame having been created by pointToPosition, which
     * touch down calls. Returns the first matching index or -1.
     */
    protected int getTargetByPosition(int eventX, int eventY) {
        int child = -1;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getRectByIndex(mTouchFrame, i);
            if (mTouchFrame.contains(eventX, eventY)) {
                child = i;
                break;
            }
        }

        mTouchFrame.setEmpty();
        return child;
    }

    public boolean isVerticalScrolled() {
        if (getScrollY() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the top-left corner of the cell for index i: i % COLUM_COUNT picks the horizontal
     * slot and i / COLUM_COUNT the vertical one.
     */
    protected Point measurePositionForIndex(int i) {
        int row = i % COLUM_COUNT;
        int column = i / COLUM_COUNT;
        return new Point(0 + padding + row * (childWidth + padding), 0 + padding + column * (childHeight + padding));
    }

    /**
     * In edit mode the grid takes each gesture from touch down, so children do not receive it and
     * all scroll and drag logic runs in onTouchEvent; otherwise the children get the first chance
     * to handle touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (editable) {
                    return true;
                }
        }
        return false;

    }

    /**
     * Places each child in its cell, skipping the dragged child so that a layout pass during a
     * drag does not snap it back from the finger.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int w, int h) {

        childWidth = getWidth() / COLUM_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == draggedIndex) {
                continue;
            }
            Point cPos = measurePositionForIndex(i);
            getChildAt(i).layout(cPos.x, cPos.y, cPos.x + childWidth, cPos.y + childHeight);
        }
    }

    /**
     * Takes the sizes in the parent's specs as its own size regardless of spec mode, and measures
     * each child at exactly one third of the width by childHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        childWidth = desiredWidth / COLUM_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * handles click, scroll and drag gestures on the grid
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Masking with 0xFF strips the pointer index bits, so the multi-touch variants of an
        // action still match these cases.
        int action = ev.getAction() & 0xFF;
        boolean consumed = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                if (editable) {
                    postLongPressAction();
                }
                // A touch down always enters the click state and presses the child under the
                // finger.
                clickedIndex = setChildState(lastX, lastY, true);
                touchState = TOUCH_STATE_CLICK;
                touchStartX = (int) ev.getX();
                touchStartY = (int) ev.getY();
                consumed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (editable) {
                    boolean shouldRequestParent = false;
                    // Once a move in the click state goes upward or the grid is already scrolled,
                    // the parent is told not to intercept, so it cannot take the gesture away from
                    // the grid's own scrolling.
                    if (touchState == TOUCH_STATE_CLICK && canScroll(ev)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        shouldRequestParent = true;
                    }
                    if (touchState == TOUCH_STATE_CLICK && isOverTouchSlop(ev)) {
                        touchState = TOUCH_STATE_SCROLL;
                    }

                    switch (touchState) {
                        case TOUCH_STATE_SCROLL:
                            // A finger moving up gives a positive delta, which scrolls the content
                            // up; for example, lastY 300 moving to 280 scrolls by 20 before
                            // clamping.
                            scrollBy(0, clampScrollY(lastY - (int) ev.getY()));
                            consumed = true;
                            lastX = (int) ev.getX();
                            lastY = (int) ev.getY();
                            break;
                        case TOUCH_STATE_DRAG:
                            if (draggedIndex != -1) {
                                lastX = (int) ev.getX();
                                lastY = (int) ev.getY();
                                int moveX = (int) ev.getX();
                                // Adding the scroll offset converts the touch point to content
                                // coordinates, which are used both to centre the child under the
                                // finger and to find the target cell.
                                int moveY = (int) ev.getY() + getScrollY();

                                int l = moveX - childWidth / 2;
                                int t = moveY - childHeight / 2;

                                getChildAt(draggedIndex).layout(
                                    l,
                                    t,
                                    l + childWidth,
                                    t + childHeight);

                                int target = getTargetByPosition(moveX, moveY);
                                if (target != -1) {
                                    // Running animateGap only when the target changes avoids
                                    // restarting the neighbours' animations on every move event.
                                    if (lastTarget != target) {
                                        animateGap(target);
                                        lastTarget = target;
                                    }
                                }
                            }
                            consumed = true;
                            break;
                        default:
                            consumed = shouldRequestParent;
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (touchState) {
                    // A release in the click state cancels the long press, fires the click and
                    // unpresses the child, then falls through so the event is marked consumed.
                    case TOUCH_STATE_CLICK:
                        removeCallbacks(longPressRunnable);
                        performItemClicked(clickedIndex);
                        setChildState(clickedIndex, false);
                        clickedIndex = -1;
                    case TOUCH_STATE_SCROLL:
                        consumed = true;
                        break;
                    // Drops the child onto the last hovered cell with a DragEndRunnable, or back
                    // onto its original cell with a DragResetRunnable when no cell was ever hit.
                    case TOUCH_STATE_DRAG:
                        View lastView = getChildAt(draggedIndex);
                        if (lastTarget != -1) {
                            animateDrop(lastView, lastTarget, new DragEndRunnable(this));
                        }
                        else {
                            animateDrop(lastView, draggedIndex, new DragResetRunnable(this));
                        }
                        consumed = true;
                        break;
                    default:
                        consumed = false;
                        break;
                }
                touchState = TOUCH_STATE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                setChildState(clickedIndex, false);
                clickedIndex = -1;
                touchState = TOUCH_STATE_IDLE;
                consumed = false;
                break;

        }
        // Events not consumed here, such as moves when the grid is not editable, go to View's
        // default handling.
        return consumed ? true : super.onTouchEvent(ev);
    }

    /**
     * Hit-tests children from last to first so the highest index wins where bounds overlap, and
     * skips children that are not visible. The loop leaves i at -1 when nothing matches. It uses
     * each child's hit rect, which follows the layout position, not an animation in progress.
     */
    public int pointToPosition(int eventX, int eventY) {
        final Rect mTouchFrame;
        if (this.mTouchFrame == null) {
            this.mTouchFrame = new Rect();
        }
        mTouchFrame = this.mTouchFrame;
        final int count = getChildCount();
        int i = count - 1;
        for (; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(eventX, eventY)) {
                    break;
                }
            }
        }
        mTouchFrame.setEmpty();
        return i;
    }

    @Override
    public void removeViewAt(int i) {

        super.removeViewAt(i);
        newPositions.remove(i);
    }

    /**
     * Notifies the listener of the move, clears the animations and rebuilds the children with the
     * dragged view at lastTarget. The view moves one step at a time through adjacent swaps, which
     * shifts every view in between by one; a target equal to the child count moves it straight to
     * the end. Example: draggedIndex 1 with lastTarget 3 swaps 1 and 2, then 2 and 3. The method
     * calls onLayout directly so the new positions apply at once.
     */
    protected void reorderChildren() {
        if (onRearrangeListener != null) {
            onRearrangeListener.onItemMoved(draggedIndex, lastTarget);
        }
        ArrayList children = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
            children.add(getChildAt(i));
        }
        // The views are collected first because removeAllViews empties the child list before they
        // are re-added in the new order.
        removeAllViews();
        while (draggedIndex != lastTarget) {
            if (lastTarget == children.size()) {
                children.add((View) children.remove(draggedIndex));
                draggedIndex = lastTarget;
            }
            else if (draggedIndex < lastTarget) {
                Collections.swap(children, draggedIndex, draggedIndex + 1);
                draggedIndex = draggedIndex + 1;
            }
            else if (draggedIndex > lastTarget) {
                Collections.swap(children, draggedIndex, draggedIndex - 1);
                draggedIndex = draggedIndex - 1;
            }
        }
        for (int i = 0; i < children.size(); i++) {
            newPositions.set(i, -1);
            addView((View) children.get(i));
        }
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Returns to the top; postInvalidate also works when called off the UI thread.
     */
    public void requestScrollBack() {
        scrollTo(0, 0);
        postInvalidate();
    }

    /**
     * Replaces the data source. It unregisters the old observer, drops all children and
     * newPositions entries, then creates one child per adapter item through getView with no
     * recycled view and registers a GridDataObserver on the new adapter. A null adapter leaves the
     * grid empty.
     */
    public void setAdapter(ListAdapter adapter) {

        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        removeAllViews();
        newPositions.clear();

        mAdapter = adapter;
        if (mAdapter != null) {
            mObserver = new GridDataObserver(this);
            mAdapter.registerDataSetObserver(mObserver);
            for (int i = 0, n = mAdapter.getCount(); i < n; i++) {
                addView(mAdapter.getView(i, null, this));
            }
            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        }
        else {
            removeAllViews();
        }
        requestLayout();

    }

    public void setEditable(boolean able) {
        this.editable = able;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnRearrangeListener(OnRearrangeListener l) {

        this.onRearrangeListener = l;
    }

    /**
     * Current slot of each child during a drag, index-aligned with the children; -1 means the
     * child sits at its own index.
     */
    protected ArrayList newPositions   = new ArrayList();
    protected OnRearrangeListener   onRearrangeListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private Runnable                longPressRunnable;
    /**
     * Visible height used by getMaxScroll, set in the constructor.
     */
    private int                     actualHeight;
    /**
     * Scratch rect shared by the hit tests, created lazily by pointToPosition and emptied after
     * each use.
     */
    private Rect                    mTouchFrame;
    
    ListAdapter mAdapter;
    private DataSetObserver mObserver;
    /**
     * Cell height from a dimension resource; every child is measured and laid out at this height.
     */
    int childHeight;
}
