/*
 * Renders a posted notification's content as an ordinary View so it can be shown inside the app's
 * own layout, and offers a reflective way to switch a view to a software layer.
 */
package com.zenralix.security.utility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zenralix.security.R;

import java.lang.reflect.Method;

public final class NotificationViews {
	/**
	 * Always returns the inflated root; when the notification has no content view, or applying it
	 * fails, the container is just left empty.
	 */
	public static View createNotificationView(Context context, Notification notification) {
		FrameLayout rootView = (FrameLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lbe_security_notification_view,
				null);
		try {
			ViewGroup notificationContainer = (ViewGroup) rootView.findViewById(R.id.notification);
			rootView.setVisibility(View.VISIBLE);

			if (notification.contentView == null) {
				PendingIntent contentIntent = notification.contentIntent;
				return rootView;
			}
			RemoteViews remoteViews = notification.contentView;
			if (notification.contentView.getPackage() != null)
				context = context.createPackageContext(notification.contentView.getPackage(), 2);
			try {
				View createdView = remoteViews.apply(context, notificationContainer);

				// A white background and black text keep the copied content readable against this
				// container whatever colours the original layout used.
				createdView.setBackgroundColor(Color.WHITE);
				if (createdView instanceof ViewGroup)
					blackenTextViews((ViewGroup) createdView);

				notificationContainer.addView(createdView);
				return rootView;
			} catch (RuntimeException e) {
				return rootView;
			}
		} catch (Exception localException) {
		}
		return rootView;
	}

	public static void setSoftwareLayer(View view) {
		// calls View.setLayerType(1, null) through reflection
		try {
			Method method = View.class.getDeclaredMethod("setLayerType", int.class, Paint.class);
			// Any failure, such as the method not being found, is swallowed, so the call is then a
			// no-op.
			method.invoke(view, 1, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Walks the hierarchy depth-first, recoloring every TextView at any nesting level.
	 */
	private static void blackenTextViews(ViewGroup container) {
		for (int i = 0; i < container.getChildCount(); i++) {
			View childView = container.getChildAt(i);
			if (childView instanceof TextView)
				((TextView) childView).setTextColor(Color.BLACK);
			if (childView instanceof ViewGroup)
				blackenTextViews((ViewGroup) childView);
		}
	}
}
