/*
 * Receives HipsController calls through Binder and turns each transaction code into a call on the
 * abstract methods a subclass implements. For each code, onTransact checks the interface
 * descriptor, reads the arguments from the data parcel in the order the method takes them and
 * calls the method. For methods with a result it then writes a no-exception header followed by the
 * result, with booleans sent as int 1 or 0. asInterface gives callers a HipsController for any
 * IBinder: this object itself when the binder is local, or a HipsControllerProxy around it
 * otherwise. The same descriptor string is used by attachInterface, queryLocalInterface and
 * enforceInterface, so it must match on both sides.
 */
package com.zenralix.security.service.core.policy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

/**
 * Subclasses supply the policy decisions; this class only moves arguments and results between
 * parcels and those methods.
 */
public abstract class HipsControllerStub extends Binder implements HipsController {
    @Override
    public IBinder asBinder() {
        // The stub is itself the Binder object handed to other processes, so it returns itself.
        return this;
    }

    public HipsControllerStub() {
        // Registering the descriptor here lets queryLocalInterface on this same binder return this
        // object, which is how asInterface avoids wrapping a local stub in a proxy.
        attachInterface(this, "com.zenralix.security.service.core.controller.IHIPSController");
    }

    public static HipsController asInterface(IBinder obj) {
        // A null binder gives a null interface, so callers must check the result before use.
        if (obj == null) {
            return null;
        }
        // A local object of the right type is used directly. A binder from another process, or a
        // local object of another type, is wrapped in HipsControllerProxy.
        IInterface iin = obj.queryLocalInterface("com.zenralix.security.service.core.controller.IHIPSController");
        if (iin == null || !(iin instanceof HipsController)) {
            return new HipsControllerProxy(obj);
        }
        return (HipsController) iin;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        // Only case 3 changes or reads this; it starts true on every call to onTransact.
        boolean enabled = true;
        // Shared by cases 20 and 22, which each assign it before use.
        byte[] signature;
        switch (code) {
            case 1:
                // enforceInterface reads the descriptor the caller wrote first and throws
                // SecurityException if it differs, so each case calls it before reading any
                // argument.
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Java evaluates arguments left to right, so the reads consume package, pattern
                // and mode in that order; the sender must write them in the same order.
                boolean addRule = checkCallNumber(data.readString(), data.readString(), data.readInt());
                // The no-exception header must come before the result so the reader finds it
                // first.
                reply.writeNoException();
                // A true result is written as 1 and false as 0.
                reply.writeInt(addRule ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean removeRule = checkCallUri(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(removeRule ? 1 : 0);
                return true;
            case 3:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                String rulePackage = data.readString();
                int ruleIndex = data.readInt();
                // Any nonzero int, not only 1, leaves enabled true; only 0 turns it off.
                if (data.readInt() == 0) {
                    enabled = false;
                }
                boolean ruleEnabled = checkOperation(rulePackage, ruleIndex, enabled);
                reply.writeNoException();
                reply.writeInt(ruleEnabled ? 1 : 0);
                return true;
            case 4:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean allowed = checkEvent4(data.readString());
                reply.writeNoException();
                reply.writeInt(allowed ? 1 : 0);
                return true;
            case 5:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean trusted = checkEvent5(data.readString());
                reply.writeNoException();
                reply.writeInt(trusted ? 1 : 0);
                return true;
            case 6:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean protectedResult = checkEvent6(data.readString());
                reply.writeNoException();
                reply.writeInt(protectedResult ? 1 : 0);
                return true;
            case 7:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean suspended = checkEvent7(data.readString());
                reply.writeNoException();
                reply.writeInt(suspended ? 1 : 0);
                return true;
            case 8:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Code 8 goes to checkEvent13, and checkEvent8 is reached by code 9, so the
                // numbers in these method names do not follow the transaction codes.
                boolean flag = checkEvent13(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(flag ? 1 : 0);
                return true;
            case 9:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean whitelisted = checkEvent8(data.readString());
                reply.writeNoException();
                reply.writeInt(whitelisted ? 1 : 0);
                return true;
            case 10:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Code 10 goes to checkEvent24, which takes an int flag after the package name.
                boolean clearFlag = checkEvent24(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(clearFlag ? 1 : 0);
                return true;
            case 11:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean blacklisted = checkEvent16(data.readString());
                reply.writeNoException();
                reply.writeInt(blacklisted ? 1 : 0);
                return true;
            case 12:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean monitored = checkEvent18(data.readString());
                reply.writeNoException();
                reply.writeInt(monitored ? 1 : 0);
                return true;
            case 13:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean ignored = checkEvent19(data.readString());
                reply.writeNoException();
                reply.writeInt(ignored ? 1 : 0);
                return true;
            case 14:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean quarantined = checkEvent20(data.readString());
                reply.writeNoException();
                reply.writeInt(quarantined ? 1 : 0);
                return true;
            case 15:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean unlocked = checkEvent21(data.readString());
                reply.writeNoException();
                reply.writeInt(unlocked ? 1 : 0);
                return true;
            case 16:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean hidden = checkEvent22(data.readString());
                reply.writeNoException();
                reply.writeInt(hidden ? 1 : 0);
                return true;
            case 17:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean locked = checkEvent23(data.readString());
                reply.writeNoException();
                reply.writeInt(locked ? 1 : 0);
                return true;
            case 18:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Both arguments are strings, package first, then the resource.
                boolean grantAccess = checkLocationProvider(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(grantAccess ? 1 : 0);
                return true;
            case 19:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Code 19 goes to checkEvent25 with a package name and an int flag.
                boolean checkFlag = checkEvent25(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(checkFlag ? 1 : 0);
                return true;
            case 20:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                String configPackage = data.readString();
                int version = data.readInt();
                int configId = data.readInt();
                int category = data.readInt();
                int format = data.readInt();
                // The order here is package, four ints, payload, its length, metadata, its length,
                // then signature; a sender writing the lengths before the arrays would shift every
                // later value.
                byte[] payload = data.createByteArray();
                int payloadLength = data.readInt();
                byte[] metadata = data.createByteArray();
                int metadataLength = data.readInt();
                signature = data.createByteArray();
                boolean applyConfig = checkNetworkConnect(configPackage, version, configId, category, format, payload, payloadLength, metadata, metadataLength, signature);
                reply.writeNoException();
                reply.writeInt(applyConfig ? 1 : 0);
                return true;
            case 21:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // The three ints are read in the order allowed, denied, blocked.
                boolean counters = checkEvent31(data.readString(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(counters ? 1 : 0);
                return true;
            case 22:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                String signedPackage = data.readString();
                String groupId = data.readString();
                String artifactId = data.readString();
                int mode = data.readInt();
                // The signature array is read before its length int, which is the readInt in the
                // call below, so the sender must write the length after the array.
                signature = data.createByteArray();
                boolean addSignedRule = checkSendDataSms(signedPackage, groupId, artifactId, mode, signature, data.readInt());
                reply.writeNoException();
                reply.writeInt(addSignedRule ? 1 : 0);
                return true;
            case 23:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean addScopedRule = checkSendTextSms(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(addScopedRule ? 1 : 0);
                return true;
            case 24:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Reads the package, then two byte arrays, data before signature, then the
                // algorithm int.
                boolean verifySignature = checkSendRawSms(data.readString(), data.createByteArray(), data.createByteArray(), data.readInt());
                reply.writeNoException();
                reply.writeInt(verifySignature ? 1 : 0);
                return true;
            case 25:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                boolean removeScopedRule = checkSendSms(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(removeScopedRule ? 1 : 0);
                return true;
            case 26:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // The long is read between the string and the int, so the sender must write a long
                // there or every later read is misaligned; this case still returns true, marking
                // the code as handled.
                storeRecord(data.readString(), data.readLong(), data.readInt(), data.createByteArray());
                return true;
            case 27:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Reads a string, an int, then a second string, in the order setPolicyWithNote
                // takes them.
                setPolicyWithNote(data.readString(), data.readInt(), data.readString());
                return true;
            case 28:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                // Reads the package name and one int code.
                setPolicyFlags(data.readString(), data.readInt());
                return true;
            case 29:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                byte[] snapshot = getKeyBytes();
                reply.writeNoException();
                // A null array is written as a null marker, which createByteArray on the other
                // side reads back as null.
                reply.writeByteArray(snapshot);
                return true;
            case 30:
                data.enforceInterface("com.zenralix.security.service.core.controller.IHIPSController");
                List rules = getPackageData(data.readString());
                reply.writeNoException();
                // writeList throws a RuntimeException if an element is of a type Parcel cannot
                // write.
                reply.writeList(rules);
                return true;
            // This code is answered without enforceInterface or a no-exception header; the reply
            // holds only the descriptor string.
            case 1598968902:
                reply.writeString("com.zenralix.security.service.core.controller.IHIPSController");
                return true;
            default:
                // Codes not listed above are passed to Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
