/*
 * Deprecated filter for package queries that matches by a single package name, a uid, a trust
 * state, an availability state and a list of permission ids, and that travels across a Parcel. The
 * fields are written and read in a fixed order: name, uid, trust, availability, permission ids. A
 * null uid is sent as -1, and each Boolean is sent as 1, 0 or -1 for null. hasRootPermission
 * treats a missing permission list as matching every permission.
 */
package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

/*
* Please use com.zenralix.security.service.privacy.PackageFilterEx instead.
* */
@Deprecated
public class PackageFilter implements Parcelable {
    /**
     * The package name to match.
     */
    public String pkgName;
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

    public PackageFilter() {
    }

    /**
     * Any argument may be null to leave that criterion unset.
     */
    public PackageFilter(String pkgName, Integer uid, Boolean trust, Boolean availability, int[] permIdList) {
        this.pkgName = pkgName;
        this.uid = uid;
        this.trust = trust;
        this.availability = availability;
        this.permIdList = permIdList;
    }

    public static final Parcelable.Creator<PackageFilter> CREATOR = new Parcelable.Creator<PackageFilter>() {

        @Override
        public PackageFilter createFromParcel(Parcel source) {
            PackageFilter pkgFilter = new PackageFilter();
            pkgFilter.pkgName = source.readString();
            // A uid of -1 marks "no uid", so an actual uid of -1 is read back as null.
            pkgFilter.uid = source.readInt();
            if (pkgFilter.uid == -1)
                pkgFilter.uid = null;
            // Decodes the trust state: 0 is false and 1 is true. The -1 written for null, or any
            // other value, leaves it null.
            switch (source.readInt()) {
                case 0:
                    pkgFilter.trust = false;
                    break;
                case 1:
                    pkgFilter.trust = true;
                    break;
                default:
                    pkgFilter.trust = null;
                    break;
            }
            // Availability uses the same three-state encoding as trust.
            switch (source.readInt()) {
                case 0:
                    pkgFilter.availability = false;
                    break;
                case 1:
                    pkgFilter.availability = true;
                    break;
                default:
                    pkgFilter.availability = null;
                    break;
            }
            // Read last, to match the position writeIntArray used in writeToParcel.
            pkgFilter.permIdList = source.createIntArray();
            return pkgFilter;
        }

        @Override
        public PackageFilter[] newArray(int size) {
            return new PackageFilter[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        // A null uid is written as -1, so the slot is always present and later fields stay
        // aligned.
        if (uid == null)
            dest.writeInt(-1);
        else
            dest.writeInt(uid);
        // The Boolean is turned into an int so that null can be told apart from false.
        if (trust == null)
            dest.writeInt(-1);
        else
            dest.writeInt(trust ? 1 : 0);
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
        // A null list counts as matching every permission, root included. An empty array returns
        // false.
        if (permIdList == null)
            return true;
        for (int i : permIdList) {
            if (i == 512)
                return true;
        }
        return false;
    }
}
