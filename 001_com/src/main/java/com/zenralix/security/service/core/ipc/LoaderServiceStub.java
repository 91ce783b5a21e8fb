/*
 * Service side of the loader binder: an implementation subclasses LoaderServiceStub and supplies
 * the LoaderService methods, and onTransact turns each incoming transaction code back into one of
 * those calls. Each case checks the interface token, reads the arguments in the exact order
 * LoaderServiceProxy wrote them, calls the abstract method, and then writes a no-exception header
 * followed by any result. asInterface is the client entry point; it either returns a local object
 * or wraps the binder in a proxy.
 */
package com.zenralix.security.service.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LoaderServiceStub extends Binder implements LoaderService {
    /**
     * Turns a raw binder into a LoaderService. Null stays null, a binder that reports a local
     * LoaderService for the descriptor is returned directly, and anything else is wrapped in a
     * LoaderServiceProxy that marshals every call.
     */
    public static LoaderService asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iinterface = ibinder.queryLocalInterface("com.zenralix.security.service.core.internal.ILoaderService");
        // The instanceof check covers a local object registered under the same descriptor but of
        // another type; such a binder falls through to the proxy.
        if (iinterface != null && iinterface instanceof LoaderService) {
            return (LoaderService) iinterface;
        }
        return new LoaderServiceProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        switch (code) {
            default:
                // Unlisted codes go to Binder.onTransact, which returns false for codes it does
                // not know.
                return super.onTransact(code, data, reply, flag);

            // 1598968902 equals IBinder.INTERFACE_TRANSACTION (0x5f4e5446). The reply is the bare
            // descriptor string, with no exception header and no enforceInterface check.
            case 1598968902:
                reply.writeString("com.zenralix.security.service.core.internal.ILoaderService");
                return true;

            case 1:
                // enforceInterface throws a SecurityException when the caller's token names a
                // different descriptor, so a mismatched client never reaches getVersion.
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                int version = getVersion();
                // writeNoException goes before the result, because the proxy calls readException
                // first and only then reads the value.
                reply.writeNoException();
                reply.writeInt(version);
                return true;

            case 2:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                int uids[] = getUids();
                reply.writeNoException();
                reply.writeIntArray(uids);
                return true;

            case 3:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String scanPath = data.readString();
                int scanResult = scanFile(scanPath);
                reply.writeNoException();
                reply.writeInt(scanResult);
                return true;

            case 4:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String flaggedPath = data.readString();
                int scanFlags = data.readInt();
                int flaggedResult = scanFileWithFlags(flaggedPath, scanFlags);
                reply.writeNoException();
                reply.writeInt(flaggedResult);
                return true;

            case 5:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String packageName = data.readString();
                String fingerprint = data.readString();
                String secondaryName = data.readString();
                String secondaryFingerprint = data.readString();
                int nativeTimestamp = data.readInt();
                int oatTimestamp = data.readInt();
                // Case 5 is scanPackageEx, which reads seven fields in the proxy's order; the last
                // int becomes true for any nonzero value, not only 1.
                int normalizeValue = data.readInt();
                boolean normalizeLNK = false;
                if (normalizeValue != 0) {
                    normalizeLNK = true;
                }
                int packageExResult = scanPackageEx(packageName, fingerprint, secondaryName, secondaryFingerprint,
                        nativeTimestamp, oatTimestamp, normalizeLNK);
                reply.writeNoException();
                reply.writeInt(packageExResult);
                return true;

            case 6:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String pkgName = data.readString();
                String sharedUserId = data.readString();
                int matchResult = matchPackage(pkgName, sharedUserId);
                reply.writeNoException();
                reply.writeInt(matchResult);
                return true;

            // Void methods still write the no-exception header, because the proxy always calls
            // readException.
            case 7:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String module = data.readString();
                unload(module);
                reply.writeNoException();
                return true;

            case 8:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String filePath = data.readString();
                // extraFilter is read before the normalize flag, matching the write order in the
                // proxy's scanFileEx; as in case 5, any nonzero flag means true.
                int extraFilter = data.readInt();
                int normalizeFlag = data.readInt();
                boolean normalizeFile = false;
                if (normalizeFlag != 0) {
                    normalizeFile = true;
                }
                int fileExResult = scanFileEx(filePath, extraFilter, normalizeFile);
                reply.writeNoException();
                reply.writeInt(fileExResult);
                return true;

            case 9:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                int statusType = data.readInt();
                int mask = data.readInt();
                int status = queryStatus(statusType, mask);
                reply.writeNoException();
                reply.writeInt(status);
                return true;

            case 10:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String typePath = data.readString();
                int fileType = queryFileType(typePath);
                reply.writeNoException();
                reply.writeInt(fileType);
                return true;

            case 11:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                int loaderId = data.readInt();
                IBinder ibinder = getBinder(loaderId);
                reply.writeNoException();
                // A null binder from getBinder is written as null and arrives at the proxy as
                // null.
                reply.writeStrongBinder(ibinder);
                return true;

            case 12:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                int[] filterList;
                boolean enableUidChecking;
                // The boolean is decoded before createIntArray because the proxy writes the flag
                // first; createIntArray returns null when the proxy sent a null array.
                if (data.readInt() != 0) {
                    enableUidChecking = true;
                } else {
                    enableUidChecking = false;
                }
                filterList = data.createIntArray();
                setUidList(enableUidChecking, filterList);
                reply.writeNoException();
                return true;

            case 13:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                reload();
                reply.writeNoException();
                return true;

            case 14:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String trustPath = data.readString();
                int trusted = isTrusted(trustPath);
                reply.writeNoException();
                reply.writeInt(trusted);
                return true;

            case 15:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String flagsPath = data.readString();
                int newFlags = data.readInt();
                setFlags(flagsPath, newFlags);
                reply.writeNoException();
                return true;

            case 16:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String pkg = data.readString();
                String primaryPath = data.readString();
                String secondaryNames = data.readString();
                String secondaryPaths = data.readString();
                int pkgNativeTimestamp = data.readInt();
                int pkgOatTimestamp = data.readInt();
                // Case 16 reads four strings and then two ints into local names that differ from
                // the interface's parameter names; only position decides which argument each value
                // becomes.
                int packageResult = scanPackage(pkg, primaryPath, secondaryNames, secondaryPaths,
                        pkgNativeTimestamp, pkgOatTimestamp);
                reply.writeNoException();
                reply.writeInt(packageResult);
                return true;

            case 17:
                data.enforceInterface("com.zenralix.security.service.core.internal.ILoaderService");
                String descriptor = data.readString();
                // readStrongBinder gives this process a reference to the binder the client sent,
                // and registerBinder then receives it together with its descriptor.
                IBinder serviceBinder = data.readStrongBinder();
                registerBinder(descriptor, serviceBinder);
                reply.writeNoException();
                return true;
        }
    }
}
