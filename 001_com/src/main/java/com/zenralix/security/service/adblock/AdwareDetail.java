/*
 * Parcelable value describing one adware rule. parse builds it from an AdwareRecord, and
 * writeToParcel and the Parcel constructor carry it between processes, with AdwareDetailCreator as
 * the CREATOR. Both sides use the order id, name, description, type, package list, risk level, and
 * must keep it. Equality depends only on adwareId.
 */
package com.zenralix.security.service.adblock;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdwareDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AdwareDetailCreator();
    public int adwareId;
    public String description;
    public String name;
    /**
     * Holds the values of BP_PACKAGE_NAME block points; after parcelling it is a new ArrayList
     * filled by readList.
     */
    public List packageNames;
    public int riskLevel;
    public int type;

    private AdwareDetail(int adwareId, String name, String description, int type, List packageNames, int riskLevel)
    {
        this.adwareId = adwareId;
        this.name = name;
        this.description = description;
        this.type = type;
        this.packageNames = packageNames;
        this.riskLevel = riskLevel;
    }

    public AdwareDetail(Parcel parcel)
    {
        this.adwareId = parcel.readInt();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.type = parcel.readInt();
        // readList appends into an existing list, so an empty one must exist before reading.
        this.packageNames = new ArrayList();
        parcel.readList(this.packageNames, String.class.getClassLoader());
        this.riskLevel = parcel.readInt();
    }

    /**
     * Returns null when any step throws, so callers must check the result. The record's priority
     * becomes type and its category becomes riskLevel. Only block points of type BP_PACKAGE_NAME
     * add to the package list, so a record with none gets an empty list.
     */
    public static AdwareDetail parse(AdwareRecord record)
    {
        try {
            int id = record.getId();
            String recordName = record.getName();
            String label = record.getLabel();
            int priority = record.getPriority();
            ArrayList packages = new ArrayList();
            Iterator iterator = record.getBlockPoints().iterator();
            while(iterator.hasNext()) {
                BlockPoint blockPoint = (BlockPoint) iterator.next();
                if (blockPoint.getType() == BlockPointType.BP_PACKAGE_NAME)
                    packages.add(blockPoint.getValue().c()); } 
            AdwareDetail detail = new AdwareDetail(id, recordName, label, priority, packages, record.getCategory());
            return detail;
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return null;
    }
    public int describeContents()
    {
        return 0;
    }

    /**
     * Two details with the same adwareId are equal even if name or packages differ; any argument
     * that isn't an AdwareDetail, null included, gives false.
     */
    public boolean equals(Object other)
    {
        if ((other instanceof AdwareDetail)) {
            int id = this.adwareId;
            int otherId = ((AdwareDetail)other).adwareId;
            if (id != otherId)
                return false;
            return true;
        } 
        return false;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.adwareId);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.type);
        parcel.writeList(this.packageNames);
        parcel.writeInt(this.riskLevel);
    }
}
