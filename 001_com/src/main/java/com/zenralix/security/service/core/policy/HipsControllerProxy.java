package com.zenralix.security.service.core.policy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Caller side of HipsController for a binder in another process; writes each call in the order
 * HipsControllerStub reads it. A failed call answers false (or null). Codes 26 to 28 get no _reply.
 */
final class HipsControllerProxy implements HipsController {
    private static final String DESCRIPTOR = "com.zenralix.security.service.core.controller.IHIPSController";
    private final IBinder remote;

    HipsControllerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean checkCallNumber(String packageName, String pattern, int mode) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(pattern);
            _data.writeInt(mode);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkSendTextSms(String packageName, String pattern, String direction, String protocol, int mode) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(pattern);
            _data.writeString(direction);
            _data.writeString(protocol);
            _data.writeInt(mode);
            remote.transact(23, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkSendDataSms(String packageName, String groupId, String artifactId, int mode, byte[] signature, int signatureLength) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(groupId);
            _data.writeString(artifactId);
            _data.writeInt(mode);
            _data.writeByteArray(signature);
            _data.writeInt(signatureLength);
            remote.transact(22, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkNetworkConnect(String packageName, int version, int configId, int category, int format, byte[] payload, int payloadLength, byte[] metadata, int metadataLength, byte[] signature) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(version);
            _data.writeInt(configId);
            _data.writeInt(category);
            _data.writeInt(format);
            _data.writeByteArray(payload);
            _data.writeInt(payloadLength);
            _data.writeByteArray(metadata);
            _data.writeInt(metadataLength);
            _data.writeByteArray(signature);
            remote.transact(20, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent25(String packageName, int flag) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(flag);
            remote.transact(19, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent24(String packageName, int flag) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(flag);
            remote.transact(10, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkLocationProvider(String packageName, String resource) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(resource);
            remote.transact(18, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent13(String packageName, int flag) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(flag);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent4(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent16(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(11, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent22(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent19(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(13, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent23(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(17, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent18(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent6(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent20(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent7(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent5(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent21(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent8(String packageName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            remote.transact(9, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setPolicyFlags(String packageName, int code) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(code);
            remote.transact(28, _data, _reply, 0);
        } catch (RemoteException e) {
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void storeRecord(String packageName, long timestamp, int code, byte[] data) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeLong(timestamp);
            _data.writeInt(code);
            _data.writeByteArray(data);
            remote.transact(26, _data, _reply, 0);
        } catch (RemoteException e) {
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkCallUri(String packageName, String pattern, int mode) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(pattern);
            _data.writeInt(mode);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkSendSms(String packageName, String pattern, String direction, String protocol, int mode) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeString(pattern);
            _data.writeString(direction);
            _data.writeString(protocol);
            _data.writeInt(mode);
            remote.transact(25, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setPolicyWithNote(String packageName, int code, String detail) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(code);
            _data.writeString(detail);
            remote.transact(27, _data, _reply, 0);
        } catch (RemoteException e) {
            return;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public byte[] getKeyBytes() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(29, _data, _reply, 0);
            _reply.readException();
            return _reply.createByteArray();
        } catch (RemoteException e) {
            return null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public List getPackageData(String str) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(str);
            remote.transact(30, _data, _reply, 0);
            _reply.readException();
            return _reply.readArrayList(getClass().getClassLoader());
        } catch (RemoteException e) {
            return null;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkEvent31(String packageName, int allowed, int denied, int blocked) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(allowed);
            _data.writeInt(denied);
            _data.writeInt(blocked);
            remote.transact(21, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkOperation(String packageName, int index, boolean enabled) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeInt(index);
            _data.writeInt(enabled ? 1 : 0);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean checkSendRawSms(String packageName, byte[] data, byte[] signature, int algorithm) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(packageName);
            _data.writeByteArray(data);
            _data.writeByteArray(signature);
            _data.writeInt(algorithm);
            remote.transact(24, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
