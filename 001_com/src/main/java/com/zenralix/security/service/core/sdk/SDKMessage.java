package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.SystemServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * State of the HIPS engine as the loaders report it. type: 0 not loaded, 1 loading (or the
 * engine did not answer), 2 loaded, 3 loaded and up to date, 4 failed; code: why (loader reason
 * codes 0-9); text: the loader's name ("builtin", "root", "rootfree"); extra: conflicting
 * package(s) or a number. Written in the order SDKMessageCreator reads it.
 */
public class SDKMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SDKMessageCreator();

    public int type;
    public int code;
    public String text;
    public Parcelable extra;
    public LoaderServiceEx service;
    public SystemServer systemServer;
    boolean flag;

    public SDKMessage() {
    }

    public SDKMessage(int type, int code) {
        this.type = type;
        this.code = code;
    }

    /** A failure: the load stops with this reason. */
    public final void report(int reason, Parcelable extra) {
        this.type = 4;
        this.code = reason;
        this.extra = extra;
    }

    /** The loader service came up: loading goes on with the named loader. */
    public final void report(LoaderServiceEx service, String name) {
        this.type = 1;
        this.code = 0;
        this.service = service;
        this.text = name;
    }

    /** The engine answered from the system server: HIPS runs. */
    public final void report(SystemServer systemServer) {
        this.type = 2;
        this.code = 0;
        this.systemServer = systemServer;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void copyFrom(SDKMessage other) {
        type = other.type;
        code = other.code;
        text = other.text;
        extra = other.extra;
        service = other.service;
        systemServer = other.systemServer;
        flag = other.flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeInt(code);
        parcel.writeStrongBinder(service != null ? service.asBinder() : null);
        parcel.writeStrongBinder(systemServer != null ? systemServer.asBinder() : null);
        parcel.writeParcelable(extra, flags);
        parcel.writeString(text);
    }

    public static class PackageExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PackageExtraCreator();
        public final String packageName;

        public PackageExtra(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(packageName);
        }
    }

    public static class PackageListExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PackageListExtraCreator();
        public final List<String> packages;

        public PackageListExtra(String[] packages) {
            this.packages = packages == null ? null : new ArrayList<String>(Arrays.asList(packages));
        }

        public PackageListExtra(Collection<String> packages) {
            this.packages = new ArrayList<String>(packages);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeStringArray(packages == null ? null : packages.toArray(new String[0]));
        }
    }

    public static class IntExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new IntExtraCreator();
        public final int value;

        public IntExtra(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(value);
        }
    }
}
