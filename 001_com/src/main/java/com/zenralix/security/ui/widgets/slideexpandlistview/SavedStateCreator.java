/*
 * Parcelable.Creator for the adapter's SavedState: it rebuilds one through its Parcel constructor
 * and allocates typed arrays of it.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
    implements android.os.Parcelable.Creator
{

	public final Parcelable createFromParcel(Parcel parcel)
	{
		return new AbstractSlideExpandableListAdapter.SavedState(parcel);
	}

	public final Object[] newArray(int i)
	{
		return new AbstractSlideExpandableListAdapter.SavedState[i];
	}

}
