package com.zenralix.security.ui.home.scan;

/**
 * Callbacks a scan reports through. This interface enforces no order between them.
 */
public interface ScanListener2
{

    public abstract void onCancel();

    public abstract void onFinish();

    public abstract void onScore(int i);

    public abstract void onStart();
}
