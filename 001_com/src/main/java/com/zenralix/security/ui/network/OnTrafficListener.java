/*
 * Callback that receives each round's list of per-uid traffic samples from NetSpeedMonitor.
 */
package com.zenralix.security.ui.network;

import java.util.ArrayList;

public interface OnTrafficListener
{

    public abstract void onTrafficUpdated(ArrayList samples);
}
