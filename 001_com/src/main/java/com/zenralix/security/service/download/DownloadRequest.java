package com.zenralix.security.service.download;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder for download requests, turned into {@link ContentValues} for the
 * download provider.
 */
public final class DownloadRequest {
	private List headers;

	private Uri uri;

	private Uri hint;

	private CharSequence title;

	private CharSequence description;

	private String mimeType;

	private DownloadExtras extras;

	private boolean notificationEnabled;

	private boolean visibleNotification;

	private boolean allowRoaming;

	private int allowedNetworkTypes;

	private boolean visibleInDownloadsUi;

	private boolean overwrite;

	private boolean resumable;

	/**
	 * Each header becomes one "name: value" entry under keys http_header_0, http_header_1 and so
	 * on, in list order. Duplicate names are kept as separate keys, and both pair parts must be
	 * Strings or the cast fails.
	 */
	private void addHeaders(ContentValues contentvalues) {
		int i = 0;
		for (Iterator iterator = headers.iterator(); iterator.hasNext();) {
			Pair pair = (Pair) iterator.next();
			String s = (new StringBuilder()).append((String) pair.first).append(": ").append((String) pair.second)
					.toString();
			contentvalues.put((new StringBuilder()).append("http_header_").append(i).toString(), s);
			i++;
		}

	}

	/**
	 * A null value is left out entirely rather than stored. Any other value is stored as its
	 * toString() text.
	 */
	private static void putIfNotNull(ContentValues contentvalues, String s, Object obj) {
		if (obj != null)
			contentvalues.put(s, obj.toString());
	}

	public final DownloadExtras getExtras() {
		return extras;
	}

	/**
	 * Set hint for the location to save the downloaded data
	 */
	public final DownloadRequest setHint(Uri uri) {
		hint = uri;
		return this;
	}

	/**
	 * Set the title of this download.
	 */
	public final DownloadRequest setTitle(CharSequence charsequence) {
		title = charsequence;
		return this;
	}

	/**
	 * Set the MIME content type of this download.
	 *
	 * @param mimeType
	 *            MIME type; for example, {@code video/mpeg} or
	 *            {@code audio/x-flac}
	 */
	public final DownloadRequest setMimeType(String mimeType) {
		this.mimeType = mimeType;
		return this;
	}

	/**
	 * The uri cannot be null here because the constructor rejects null.
	 */
	final ContentValues toContentValues(String notificationPackage) {
		ContentValues contentvalues = new ContentValues();
		assert uri != null;
		contentvalues.put("uri", uri.toString());
		contentvalues.put("is_public_api", Boolean.valueOf(true));
		contentvalues.put("notificationpackage", notificationPackage);
		// Destination 4 is used with a save-location hint and 0 without one.
		if (hint != null) {
			contentvalues.put("destination", Integer.valueOf(4));
			contentvalues.put("hint", hint.toString());
		} else {
			contentvalues.put("destination", Integer.valueOf(0));
		}
		// The headers list is created in the constructor, so it is never null.
		if (!headers.isEmpty())
			addHeaders(contentvalues);
		contentvalues.put("download_extra", extras.getData());
		putIfNotNull(contentvalues, "title", title);
		putIfNotNull(contentvalues, "description", description);
		putIfNotNull(contentvalues, "mimetype", mimeType);
		int i;
		// Visibility is 1 when the notification is enabled and visible, 0 when enabled but hidden,
		// and 2 when disabled.
		if (notificationEnabled) {
			if (visibleNotification)
				i = 1;
			else
				i = 0;
		} else {
			i = 2;
		}
		contentvalues.put("visibility", Integer.valueOf(i));
		contentvalues.put("allowed_network_types", Integer.valueOf(allowedNetworkTypes));
		contentvalues.put("allow_roaming", Boolean.valueOf(allowRoaming));
		contentvalues.put("is_visible_in_downloads_ui", Boolean.valueOf(visibleInDownloadsUi));
		contentvalues.put("no_integrity", Integer.valueOf(1));
		contentvalues.put("overwrite", Boolean.valueOf(overwrite));
		contentvalues.put("resumable", Boolean.valueOf(resumable));
		return contentvalues;
	}

	/**
	 * Enables the notification for this download.
	 */
	public final DownloadRequest setNotificationEnabled() {
		notificationEnabled = true;
		return this;
	}

	/**
	 * Set a description of this download.
	 */
	public final DownloadRequest setDescription(CharSequence charsequence) {
		description = charsequence;
		return this;
	}

	/**
	 * Clears the visible-notification flag, so an enabled notification is
	 * stored with visibility 0 instead of 1.
	 */
	public final DownloadRequest hideNotification() {
		visibleNotification = false;
		return this;
	}

	/**
	 * An existing file at the destination is replaced instead of kept.
	 */
	public final DownloadRequest setOverwrite() {
		overwrite = true;
		return this;
	}

	/**
	 * A fetch that stops part way goes on from the bytes already written.
	 */
	public final DownloadRequest setResumable() {
		resumable = true;
		return this;
	}

	/**
	 * Sets the allowed network types to 3.
	 */
	public final DownloadRequest allowAllNetworkTypes() {
		allowedNetworkTypes = 3;
		return this;
	}

	/**
	 * Defaults: notification enabled and visible, roaming allowed, shown in the downloads UI, and
	 * network types -1 until allowAllNetworkTypes() sets 3.
	 */
	public DownloadRequest(Uri uri) {
		headers = new ArrayList();
		extras = new DownloadExtras();
		notificationEnabled = true;
		visibleNotification = true;
		allowRoaming = true;
		allowedNetworkTypes = -1;
		visibleInDownloadsUi = true;
		// A null uri throws immediately, so toContentValues() can rely on it.
		if (uri == null)
			throw new NullPointerException();
		else
			this.uri = uri;
	}
}
