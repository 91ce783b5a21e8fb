/*
 * Groups fixed integer values into public static arrays that other code reads by position, so the
 * order and length of each array are part of its contract. Nothing here computes or checks the
 * values. The last three fields point at arrays declared on R.styleable rather than listing values
 * inline. Assigning an array reference shares that same array object; it does not copy it.
 */
package com.zenralix.security;

public final class AttrIdTable {

	/**
	 * final fixes only the array reference. Any caller can still overwrite its elements, and every
	 * reader of the field sees that write.
	 */
	public static final int[] attrIdsA = { 2130771976, 2130771977,
			2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
			2130771983, 2130771984, 2130771985 };

	public static final int[] attrIdsB = { 2130771986, 2130771987,
			2130771988 };

	/**
	 * A single-element array still allows the same index-based lookup as the longer ones; its only
	 * valid index is 0.
	 */
	public static final int[] attrIdsC = { 2130771994 };

	public static final int[] attrIdsD = { 2130771989, 2130771990,
			2130771991, 2130771992, 2130771993 };

	public static final int[] attrIdsE = { 2130771968, 2130771969,
			2130771970, 2130771971 };

	public static final int[] attrIdsF = { 2130772022, 2130772023,
			2130772024, 2130772025, 2130772026, 2130772027, 2130772028,
			2130772029, 2130772030, 2130772031 };

	public static final int[] attrIdsG = { 2130771995, 2130771996,
			2130771997 };

	public static final int[] attrIdsH = { 2130772019, 2130772020,
			2130772021 };

	public static final int[] attrIdsI = { 2130771972 };

	public static final int[] attrIdsJ = { 2130771973 };

	public static final int[] attrIdsK = { 16842927, 16843125, 16843126,
			16843131, 16843362, 16843436, 16843437, 16843505 };

	/**
	 * The trailing numbers mark each element's index. Inserting or removing an entry shifts every
	 * later index, so any reader that uses fixed positions must change with it.
	 */
	public static final int[] attrIdsL = {
			2130772000, // 0
			2130772001, // 1
			2130772002, // 2
			2130772003, // 3
			2130772004, // 4
			2130772005, // 5
			2130772006, // 6
			2130772007 }; // 7

	public static final int[] attrIdsM = {
			2130772008, // 0
			2130772009, // 1
			2130772010, // 2
			2130772011, // 3
			2130772012, // 4
			2130772013, // 5
			2130772014, // 6
			2130772015, // 7
			2130772016, // 8
			2130772017, // 9
			2130772018,// 10
	};

	public static final int[] attrIdsN = { 16842901, 16842904, 2130772048,
			2130772051, 2130772052, 2130772053, 2130772054, 2130772055,
			2130772056, 2130772057, 2130772058, 2130772059, 2130772060 };

	public static final int[] attrIdsO = { 2130772032, 2130772033,
			2130772034, 2130772035, 2130772036, 2130772037, 2130772038 };

	public static final int[] attrIdsP = { 2130772046 };

	public static final int[] attrIdsQ = { 2130772039, // 0
			2130772040, // 1
			2130772041, // 2
			2130772042, // 3
			2130772043, // 4
			2130772044 }; // 5

	public static final int[] attrIdsR = { 2130771974, 2130771975 };

	/**
	 * Background drawables of an alert dialog, read by AlertController at indices 0 to 8.
	 */
	public static final int[] alertDialogAttrs = R.styleable.AlertDialogBackgrounds;

	/**
	 * 0 majorWeight, 1 minorWeight.
	 */
	public static final int[] weightedLinearLayoutAttrs = R.styleable.WeightedLinearLayout;

	/**
	 * 0 ringWidth, 1 ringColor, 2 circleColor, 3 circleRadius, 4 waveColors, 5 warnColors.
	 */
	public static final int[] waveAnimationViewAttrs = R.styleable.WaveAnimationView;
}
