/*
 * A ScrollView with fading edges turned off that takes over a touch stream only when the
 * ScrollView itself wants to intercept and a gesture detector built on a VerticalScrollListener
 * also reports the event as handled.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View.OnTouchListener;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
        private GestureDetector mGestureDetector;
        OnTouchListener mGestureListener;

        public CustomScrollView(Context context, AttributeSet attrs) {
                super(context, attrs);

                mGestureDetector = new GestureDetector(new VerticalScrollListener(this));

                setFadingEdgeLength(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Because && short-circuits, the gesture detector only sees events that the
                // ScrollView already chose to intercept.
                return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
        }

}
