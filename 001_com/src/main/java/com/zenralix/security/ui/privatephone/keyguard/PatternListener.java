/*
 * Callback contract with a start hook and two hooks that receive the pattern as a raw List.
 */
package com.zenralix.security.ui.privatephone.keyguard;

import java.util.List;

public abstract interface PatternListener
{

    public abstract void onPatternChanged(List list);



    public abstract void onPatternEntered(List list);



    public abstract void onPatternStart();
}
