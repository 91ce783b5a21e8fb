/*
 * Rebuilds TitleIndicator.SavedState objects from a Parcel and supplies typed arrays of them for
 * the Parcelable.Creator contract.
 */
package com.zenralix.security.ui.widgets;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
implements Parcelable.Creator
{

public final Object createFromParcel(Parcel parcel)
{
TitleIndicator.SavedState savedState = new TitleIndicator.SavedState(parcel, (byte)0);
return savedState;
}

public final Object[] newArray(int size)
{
return new TitleIndicator.SavedState[size];
}
}
