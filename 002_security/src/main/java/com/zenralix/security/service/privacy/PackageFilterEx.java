/*
 * Filter for package queries that matches by a list of package names, a uid, a trust state, an
 * availability state and permission ids, and that travels across a Parcel. writeToParcel and the
 * CREATOR must keep the same field order: names, uid, trust, availability, permission ids. A null
 * uid is sent as -1, and each Boolean is sent as 1, 0 or -1 for null, so these values come back as
 * null on reading. HIPSService builds this filter from the deprecated PackageFilter and checks
 * hasRootPermission on it to decide whether the "shell" entry is kept.
 */
package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageFilterEx implements Parcelable {
    /**
     * The package names to match.
     */
    public String[] pkgList;
    /**
     * The UID of the application
     */
    public Integer uid;
    /**
     * Setting it to true indicates that the target package is trusted. Otherwise the target package is not trusted yet.
     */
    public Boolean trust;
    /**
     * The availability of the package to match.
     */
    public Boolean availability;
    /**
     * The permission ids to match.
     */
    public int[] permIdList;

    public PackageFilterEx() {
    }

    public PackageFilterEx(String[] pkgList, Integer uid, Boolean trust, Boolean availability, int[] permIdList) {
        this.pkgList = pkgList;
        this.uid = uid;
        this.trust = trust;
        this.availability = availability;
        this.permIdList = permIdList;
    }

    public static final Parcelable.Creator<PackageFilterEx> CREATOR = new Parcelable.Creator<PackageFilterEx>() {

        @Override
        public PackageFilterEx createFromParcel(Parcel source) {
            PackageFilterEx pkgFilterEx = new PackageFilterEx();
            // A null package list keeps its null state through Parcel's array length marker.
            pkgFilterEx.pkgList = source.createStringArray();
            // The -1 marker becomes null, so an actual uid of -1 cannot be carried.
            pkgFilterEx.uid = source.readInt();
            if (pkgFilterEx.uid == -1)
                pkgFilterEx.uid = null;
            // Only 0 and 1 set the trust state. Any other value, including the -1 used for null,
            // leaves it null.
            switch (source.readInt()) {
                case 0:
                    pkgFilterEx.trust = false;
                    break;
                case 1:
                    pkgFilterEx.trust = true;
                    break;
                default:
                    pkgFilterEx.trust = null;
                    break;
            }
            // Same three-state decoding as trust, applied to availability.
            switch (source.readInt()) {
                case 0:
                    pkgFilterEx.availability = false;
                    break;
                case 1:
                    pkgFilterEx.availability = true;
                    break;
                default:
                    pkgFilterEx.availability = null;
                    break;
            }
            pkgFilterEx.permIdList = source.createIntArray();
            return pkgFilterEx;
        }

        @Override
        public PackageFilterEx[] newArray(int size) {
            return new PackageFilterEx[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(pkgList);
        // The -1 marker keeps the uid slot present even when it is unset.
        if (uid == null)
            dest.writeInt(-1);
        else
            dest.writeInt(uid);
        if (trust == null)
            dest.writeInt(-1);
        else
            dest.writeInt(trust ? 1 : 0);
        // Written as an int so that null, false and true stay distinct.
        if (availability == null)
            dest.writeInt(-1);
        else
            dest.writeInt(availability ? 1 : 0);
        dest.writeIntArray(permIdList);
    }

    /**
     * True if no permission list is given or it contains the root permission id (512).
     */
    public boolean hasRootPermission() {
        // Without a permission list every permission matches, so the root check passes. A list
        // that has entries but not 512 fails it.
        if (permIdList == null)
            return true;
        for (int i : permIdList) {
            if (i == 512)
                return true;
        }
        return false;
    }

}
