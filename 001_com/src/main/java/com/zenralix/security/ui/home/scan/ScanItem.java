/*
 * Describes one scan result: a type code, a status, display texts, a finished flag and optional
 * extras, parcelled so it can travel in intents and saved state. Static tables, built once in the
 * class initializer, map type codes to score points, default enabled flags and limit values. Score
 * points are scaled by the total of the weights array. CheckResultDetailActivity reads getScoreFor
 * to update the stored score.
 */
package com.zenralix.security.ui.home.scan;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A class describes a detail item of home page.
 * 
 * 本类是扫描项
 * 
 */
@SuppressWarnings("rawtypes")
public class ScanItem implements Parcelable {

	public static final Creator CREATOR;
	/**
	 * Sum of the weights array, filled in by the static initializer; it is 52 for the array below.
	 */
	public static int totalWeight = 0;
	public static final int weights[] = { 4, 2, 3, 2, 1, 2, 2, 2, 17, 1, 2, 2,
			2, 10 };
	/**
	 * Keyed by type code with Integer points; getScoreFor returns 0 for types not in the map.
	 */
	public static Map scores;
	/**
	 * Keyed by codes 100 to 106, holding the percentages that getMultiplier reads.
	 */
	public static Map limits;
	public static Map defaultEnabled;
	private int status;
	private int type;
	private String summary;
	private String detail;
	private String resultText;
	private boolean finished;
	private Bundle extras;

	static {
		scores = new HashMap();
		limits = new HashMap();
		defaultEnabled = new HashMap();

		int i = 0;
		int arr[] = weights;
		int c = arr.length;
		for (i = 0; i < c; i++) {
			int v = arr[i];
			totalWeight += v;
		}

		// Integer division truncates: 400/52 = 7, 200/52 = 3, 300/52 = 5, 100/52 = 1, 1700/52 = 32
		// and 1000/52 = 19.
		scores.put(1, 400 / totalWeight);
		scores.put(2, 200 / totalWeight);
		scores.put(7, 300 / totalWeight);
		scores.put(8, 200 / totalWeight);
		scores.put(9, 100 / totalWeight);
		scores.put(4, 200 / totalWeight);
		scores.put(10, 200 / totalWeight);
		scores.put(11, 1700 / totalWeight);
		scores.put(13, 100 / totalWeight);
		scores.put(14, 200 / totalWeight);
		scores.put(5, 200 / totalWeight);
		scores.put(3, 200 / totalWeight);
		scores.put(6, 200 / totalWeight);
		scores.put(12, 0);
		scores.put(106, 1000 / totalWeight);

		defaultEnabled.put(1, true);
		defaultEnabled.put(2, true);
		defaultEnabled.put(7, true);
		defaultEnabled.put(8, false);
		defaultEnabled.put(9, false);
		defaultEnabled.put(4, true);
		defaultEnabled.put(10, true);
		defaultEnabled.put(11, false);
		defaultEnabled.put(13, false);
		defaultEnabled.put(14, false);
		defaultEnabled.put(5, true);
		defaultEnabled.put(3, true);
		defaultEnabled.put(6, true);
		defaultEnabled.put(12, true);
		defaultEnabled.put(106, false);

		limits.put(100, 5);
		limits.put(101, 5);
		limits.put(102, 10);
		limits.put(103, 50);
		limits.put(104, 20);
		limits.put(105, 5);
		limits.put(106, 5);

		/**
		 * A {@link Creator} class used to create {@link ScanItem} from a
		 * {@link Parcel}.
		 * 
		 */
		CREATOR = new ScanItemCreator();
	}

	/**
	 * New instance with given score type and summary.
	 * 
	 * @param i
	 *            the score item constant.
	 * @param s
	 *            scan summary information.
	 */
	public ScanItem(int i, String s) {
		status = 0;
		summary = "";
		detail = "";
		resultText = "";
		finished = false;
		type = i;
		summary = s;
	}

	/**
	 * New instance from a {@link Parcel} definition.
	 * 
	 * @param parcel
	 *            the source parcel.
	 */
	public ScanItem(Parcel parcel) {
		// Reads fields in exactly the order writeToParcel writes them: status, type, three
		// strings, finished as an int, then extras. A change on one side must be made on the
		// other.
		boolean finishedFlag = true;
		status = 0;
		summary = "";
		detail = "";
		resultText = "";
		finished = false;
		status = parcel.readInt();
		type = parcel.readInt();
		summary = parcel.readString();
		detail = parcel.readString();
		resultText = parcel.readString();
		// Any value other than 1 reads as false.
		if (parcel.readInt() != 1)
			finishedFlag = false;
		finished = finishedFlag;
		extras = parcel.readParcelable(null);
	}

	/**
	 * Get score for given item
	 * 
	 * @param i
	 *            item
	 * @return score for item
	 */
	public static int getScoreFor(int i) {
		// Types missing from the table, for example 99, score 0.
		if (scores.containsKey(i))
			return ((Integer) scores.get(i)).intValue();
		else
			return 0;
	}

	/**
	 * Get limit value for given key
	 * 
	 * @param i
	 *            key
	 * @return limit value for key
	 */
	public static int getLimitFor(int i) {
		if (limits.containsKey(i))
			return ((Integer) limits.get(i)).intValue();
		else
			return 0;
	}

	/**
	 * Turns a limit percentage into a fraction: types 1 to 6 use limit 100 (5 gives 0.05), type 10
	 * uses 102 (0.1), and types 11 and 12 use 103 (0.5). Types with no case return 1.0.
	 */
	public static float getMultiplier(int i) {
		switch (i) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return (float) getLimitFor(100) / 100F;
		case 7:
		case 8:
		case 9:
			return (float) getLimitFor(101) / 100F;
		case 10:
			return (float) getLimitFor(102) / 100F;
		case 11:
		case 12:
			return (float) getLimitFor(103) / 100F;
		case 13:
			return (float) getLimitFor(104) / 100F;
		case 14:
			return (float) getLimitFor(105) / 100F;
		case 106:
			return (float) getLimitFor(106) / 100F;
		}
		return 1.0f;
	}

	public final int getType() {
		return type;
	}

	public final void setExtras(Bundle bundle) {
		extras = bundle;
	}

	public final void setResultText(String s) {
		resultText = s;
	}

	public final void setFinished(boolean b) {
		finished = b;
	}

	public final void setDetail(String s) {
		detail = s;
	}

	public final boolean getFinished() {
		return finished;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setSummary(String s) {
		summary = s;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setStatus(int i) {
		status = i;
	}


	public int describeContents() {
		return 0;
	}

	public final int getStatus() {
		return status;
	}

	public final int getScore() {
		return getScoreFor(type);
	}

	/**
	 * Only type 8 needs user input; CheckResultDetailActivity.runScanItem uses this to keep that
	 * item on the UI thread.
	 */
	public final boolean requiresInput() {
		switch (type) {
		case 8:
			return true;
		}
		return false;
	}

	public final boolean isEnabled() {
		// Type 12 with status 1 is always disabled. Otherwise the default table decides, and types
		// not in it are disabled.
		if (type != 12 || status != 1) {
			int i = type;
			if (defaultEnabled.containsKey(i))
				return ((Boolean) defaultEnabled.get(i)).booleanValue();
		}
		return false;
	}

	public final Bundle getExtras() {
		return extras;
	}

	public void writeToParcel(Parcel parcel, int i) {
		// The flag is written as an int, 1 for finished and 0 otherwise, to match the reading
		// constructor.
		byte finishedValue = 1;
		parcel.writeInt(status);
		parcel.writeInt(type);
		parcel.writeString(summary);
		parcel.writeString(detail);
		parcel.writeString(resultText);
		if (!finished)
			finishedValue = 0;
		parcel.writeInt(finishedValue);
		parcel.writeParcelable(extras, i);
	}
}
