/*
 * Remote interface for an event log; EventControllerProxy calls it and EventControllerStub serves
 * it, and each method may throw RemoteException.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

public interface EventController extends IInterface {
    long insertEvent(EventLog log) throws RemoteException;

    int deleteEvents(String selection) throws RemoteException;

    EventLog[] queryEvents(String first, String second) throws RemoteException;
}
