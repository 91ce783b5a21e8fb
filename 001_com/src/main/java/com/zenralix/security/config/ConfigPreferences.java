/*
 * Presents one process-wide SharedPreferences whose every read, edit and listener call is passed
 * unchanged to a single delegate picked at construction. getInstance returns null until init has
 * run, so init must come first. A later init replaces the singleton, and callers that kept the old
 * object keep the old delegate. createCrossProcess builds a separate wrapper outside the
 * singleton.
 */
package com.zenralix.security.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.zenralix.security.LBEApplication;

import java.util.Map;
import java.util.Set;

public class ConfigPreferences implements SharedPreferences
{
	private SharedPreferences delegate;
	/**
	 * Holds the object set by the latest init call and is the only state that getInstance reads.
	 */
	private static ConfigPreferences instance;

	public static ConfigPreferences getInstance()
	{
		return instance;
	}

	static public void init(Context context)
	{
		instance = new ConfigPreferences(context);
	}

	/**
	 * Builds an independent instance that is not stored as the singleton. It uses
	 * JsonFilePreferences with the flag false, whereas the service-process path in init passes true.
	 */
	static public ConfigPreferences createCrossProcess(Context context)
	{
		return new ConfigPreferences(new JsonFilePreferences(context, false));
	}

	private ConfigPreferences(SharedPreferences delegate)
	{
		super();
		this.delegate = delegate;
	}

	private ConfigPreferences(Context context)
	{
		super();
		// The service process owns the settings file (JsonFilePreferences, which serves it to
		// the others); every other process goes through CrossProcessPreferences.
		if (LBEApplication.isServiceProcess())
		{
			this.delegate = new JsonFilePreferences(context, true);
		} else
		{
			this.delegate = new CrossProcessPreferences(context);
		}
	}

	@Override
	public boolean contains(String key)
	{
		return delegate.contains(key);
	}

	@Override
	public Editor edit()
	{
		// The Editor comes from the delegate, so how commit and apply store and publish changes is
		// decided there.
		return delegate.edit();
	}

	@Override
	public Map< String, ? > getAll()
	{
		return delegate.getAll();
	}

	@Override
	public boolean getBoolean(String key, boolean defValue)
	{
		return delegate.getBoolean(key, defValue);
	}

	@Override
	public float getFloat(String key, float defValue)
	{
		return delegate.getFloat(key, defValue);
	}

	@Override
	public int getInt(String key, int defValue)
	{
		return delegate.getInt(key, defValue);
	}

	@Override
	public long getLong(String key, long defValue)
	{
		return delegate.getLong(key, defValue);
	}

	@Override
	public String getString(String key, String defValue)
	{
		return delegate.getString(key, defValue);
	}

	@Override
	public Set< String > getStringSet(String key, Set< String > defValues)
	{
		return delegate.getStringSet(key, defValues);
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener)
	{
		// The listener goes straight to the delegate, so which changes reach it, including those
		// made in other processes, depends on that delegate.
		delegate.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
	{
		delegate.unregisterOnSharedPreferenceChangeListener(listener);
	}
}
