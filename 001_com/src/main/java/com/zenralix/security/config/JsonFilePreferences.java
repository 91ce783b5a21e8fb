/*
 * Keeps preferences as one JSON object, both in memory and in a file in the app's files directory
 * named after the package plus "_config.json". When that file is absent, it is seeded once from
 * the default SharedPreferences. Reads and writes lock on the instance. Writes arrive as
 * EditorAction lists through LocalPreferenceService.putAll into applyActions, which updates the
 * object, rewrites the whole file and then notifies. Local listeners hear of changes through a
 * KeyChangeNotifier posted to the main looper. Remote ISharedPreferenceChangeListener callbacks in
 * callbacks are called directly. The same LocalPreferenceService can be published in ServiceCache
 * so CrossProcessPreferences can reach this store.
 */
package com.zenralix.security.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zenralix.security.service.manager.ServiceCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFilePreferences implements SharedPreferences
{
    private Context context;
    /**
     * Binder facade over this instance; edit() hands it to CrossProcessEditor so local commits
     * take the same applyActions path as remote ones.
     */
    private CrossProcessPreferenceStub binder;
    /**
     * Weakly held local listeners, read and pruned by KeyChangeNotifier under this list's lock.
     */
    ArrayList listeners;
    /**
     * Current contents. Values written by CrossProcessEditor or by the migration are strings, for
     * example an int 42 is held as "42".
     */
    private JSONObject json;
    private File file;
    private Handler handler;
    /**
     * Remote change callbacks keyed by their binder, so one remote listener object has at most one
     * entry.
     */
    HashMap callbacks;

    public JsonFilePreferences(Context context, boolean needRegisterPeferenceService)
    {
        this.binder = new LocalPreferenceService(this);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList();
        callbacks = new HashMap();
        // getFileStreamPath resolves the name inside the app's private files directory.
        file = this.context.getFileStreamPath(this.context.getPackageName() + "_config.json");
        if (!file.exists())
        {
            // first run: migrate the default shared preferences into the JSON file
            json = new JSONObject();
            synchronized (ConfigPreferences.class)
            {
                SharedPreferences oldPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                Map map = oldPrefs.getAll();
                if (map != null)
                {
                    Iterator i = map.entrySet().iterator();
                    while (i.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) i.next();
                        try
                        {
                            // Every migrated value is stored through toString, so a boolean true
                            // becomes "true" and an int 7 becomes "7".
                            json.put((String) entry.getKey(), entry.getValue().toString());
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                }
                // Once the file exists, later constructions read it instead of migrating; if this
                // write fails, the next construction migrates again.
                saveJson();
            }
        }
        else
        {
            json = readJson();
        }
        if (needRegisterPeferenceService)
            ServiceCache.putBinder("CrossProcessPreference", binder);
    }

    private JSONObject readJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // Only the first line is parsed, which is enough because saveJson writes the object's
            // toString on one line. Any read or parse failure, including an empty file, leaves the
            // empty object.
            json = new JSONObject(reader.readLine());
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
            }
        }
        catch (Exception e)
        {
        }
        return json;
    }

    // Notifies local listeners on the main thread and remote callbacks directly, dropping dead binders.
    private void notifyChanged(Set keys)
    {
        // Posted rather than run, so local listeners fire later on the main thread instead of
        // inside this call.
        handler.post(new KeyChangeNotifier(this, keys));
        synchronized (callbacks)
        {
            HashSet binders = new HashSet();
            // Every remote callback gets one call per changed key; a call that throws is ignored,
            // so the remaining callbacks still run.
            for (Iterator i = callbacks.entrySet().iterator(); i.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) i.next();
                for (Iterator ik = keys.iterator(); ik.hasNext(); )
                {
                    String key = (String) ik.next();
                    try
                    {
                        ((ISharedPreferenceChangeListener) entry.getValue()).onPreferenceChanged(key);
                    }
                    catch (Exception e)
                    {
                    }
                }
                // Dead binders are only collected here and removed after the loop, because
                // removing from the HashMap while iterating its entrySet would throw
                // ConcurrentModificationException.
                if (!((IBinder) entry.getKey()).isBinderAlive())
                    binders.add((IBinder) entry.getKey());
            }
            for (Iterator i = binders.iterator(); i.hasNext(); )
            {
                IBinder binder = (IBinder) i.next();
                callbacks.remove(binder);
            }
        }
    }

    /**
     * Applies actions in list order under the instance lock, so readers never see a half-applied
     * batch. For example, [clear, put a="1"] ends with only a, while [put a="1", clear] ends empty
     * with a still among the notified keys. Returns true whether or not the file write succeeds.
     */
    boolean applyActions(List actions)
    {
        synchronized (this)
        {
            HashSet keys = new HashSet();
            for (int i = 0; i < actions.size(); i = i + 1)
            {
                EditorAction ac = (EditorAction) actions.get(i);
                switch (ac.type)
                {
                    case 0: // clear
                        {
                            // Every key present before the clear is reported as changed.
                            Iterator it = json.keys();
                            while (it.hasNext())
                            {
                                keys.add(it.next());
                            }
                            json = new JSONObject();
                        }
                        break;
                    case 1: // put
                        keys.add(ac.key);
                        try
                        {
                            // A put that throws is skipped, but its key is still reported as
                            // changed.
                            json.put(ac.key, ac.value);
                        }
                        catch (Exception e)
                        {
                        }
                        break;
                    case 2: // remove
                        keys.add(ac.key);
                        json.remove(ac.key);
                        break;
                }
            }
            // An empty batch, or a clear of an already empty object on its own, neither writes the
            // file nor notifies.
            if (keys.size() != 0)
            {
                saveJson();
                // Runs while the instance lock is still held, so remote callbacks are invoked
                // inside it.
                notifyChanged(keys);
            }
            return true;
        }
    }

    private void saveJson()
    {
        try
        {
            // Truncates and rewrites the whole file from the in-memory object; write errors are
            // swallowed.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            writer.write(json.toString());
            writer.close();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final boolean contains(String key)
    {
        synchronized (this)
        {
            try
            {
                return json.has(key);
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }

    @Override
    public final Editor edit()
    {
        synchronized (this)
        {
            // The editor talks to the local binder, so its commit ends in applyActions on this
            // instance.
            return new CrossProcessEditor(binder);
        }
    }

    @Override
    public final Map getAll()
    {
        synchronized (this)
        {
            Map map = new HashMap();
            Iterator ite = json.keys();
            while (ite.hasNext())
            {
                String key = (String) ite.next();
                try
                {
                    // getAll reports every value as a string, for example a stored 42 comes back
                    // as "42".
                    map.put(key, json.getString(key));
                }
                catch (JSONException e)
                {
                }
            }
            return map;
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue)
    {
        synchronized (this)
        {
            try
            {
                // org.json coerces the stored strings "true" and "false" into booleans; any other
                // value, or a missing key, throws and yields defValue.
                return json.getBoolean(key);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
    }

    @Override
    public final float getFloat(String key, float defValue)
    {
        synchronized (this)
        {
            try
            {
                // The stored string is parsed as a double and then narrowed, for example "1.5"
                // gives 1.5f.
                return (float) json.getDouble(key);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
    }

    @Override
    public final int getInt(String key, int defValue)
    {
        synchronized (this)
        {
            try
            {
                // A numeric string such as "42" is coerced to 42; a non-numeric one or a missing
                // key yields defValue.
                return json.getInt(key);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
    }

    @Override
    public final long getLong(String key, long defValue)
    {
        synchronized (this)
        {
            try
            {
                return json.getLong(key);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
    }

    @Override
    public final String getString(String key, String defValue)
    {
        synchronized (this)
        {
            try
            {
                // Values that are not strings come back in their string form; only a missing key
                // yields defValue.
                return json.getString(key);
            }
            catch (Exception e)
            {
                return defValue;
            }
        }
    }

    @Override
    public final Set getStringSet(String key, Set defValues)
    {
        synchronized (this)
        {
            return defValues;
        }
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        // Takes the instance lock before the list lock; KeyChangeNotifier takes only the list
        // lock.
        synchronized (this)
        {
            synchronized (listeners)
            {
                int i = 0;
                // A listener already present by identity is not added again.
                for (i = 0; i < listeners.size(); i = i + 1)
                {
                    if (((WeakReference) listeners.get(i)).get() == listener)
                    {
                        return;
                    }
                }
                listeners.add(new WeakReference(listener));
            }
        }
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        synchronized (this)
        {
            synchronized (listeners)
            {
                for (int i = 0; i < listeners.size(); i = i + 1)
                {
                    WeakReference l = (WeakReference) listeners.get(i);
                    // Cleared references are pruned in the same pass; i-- makes up for the shift
                    // after each removal.
                    if (l.get() == listener || l.get() == null)
                    {
                        listeners.remove(i--);
                    }
                }
            }
        }
    }
}
