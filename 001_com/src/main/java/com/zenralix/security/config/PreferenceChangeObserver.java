/*
 * Receives change callbacks from the preference store and passes each key to the owner's
 * main-thread handler.
 */
package com.zenralix.security.config;

final class PreferenceChangeObserver extends SharedPreferenceChangeListenerStub
{
    final CrossProcessPreferences owner;

    PreferenceChangeObserver(CrossProcessPreferences owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onPreferenceChanged(String key)
    {
        // Posting moves listener work off the calling thread and onto the main looper.
        owner.handler.post(new PreferenceChangeNotifier(owner, key));
    }

}
