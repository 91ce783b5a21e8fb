package com.zenralix.security.utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key to bytes store kept in one file (dir/name), shared between processes through a
 * FileLocker on dir/name.lock: shared while reading, exclusive while writing. Opened read-only it
 * never writes; otherwise changes are written by commit() or close(), on top of what the file
 * holds then, so the keys that other stores wrote meanwhile stay. A write goes to name.tmp, which
 * then takes the file's place: a failed one leaves the file whole and commit() returns false.
 */
public class PrefStore {
    private final File file;
    private final String dir;
    private final String name;
    private final boolean readOnly;
    private final HashMap<String, byte[]> values = new HashMap<String, byte[]>();
    /** This store's own puts and removes (null) since the last commit. */
    private final HashMap<String, byte[]> changes = new HashMap<String, byte[]>();
    /** A FileLocker lock is held per process: stores of one process also take turns on this. */
    private static final Object PROCESS_LOCK = new Object();
    private boolean dirty;

    public PrefStore(String dir, String name, boolean readOnly) {
        this.dir = dir;
        this.name = name;
        this.readOnly = readOnly;
        this.file = new File(dir, name);
        load();
    }

    private void load() {
        if (!file.exists())
            return;
        synchronized (PROCESS_LOCK) {
            FileLocker locker = new FileLocker(dir, name, false);
            read();
            locker.unlock();
        }
    }

    private void read() {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                values.put(key, data);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
            }
        }
    }

    public synchronized byte[] get(String key) {
        return values.get(key);
    }

    public synchronized Map<String, byte[]> getAll() {
        return new HashMap<String, byte[]>(values);
    }

    public synchronized void put(String key, byte[] data) {
        if (data == null)
            values.remove(key);
        else
            values.put(key, data);
        changes.put(key, data);
        dirty = true;
    }

    public synchronized void remove(String key) {
        if (values.remove(key) != null) {
            changes.put(key, null);
            dirty = true;
        }
    }

    public synchronized boolean commit() {
        if (readOnly || !dirty)
            return true;
        new File(dir).mkdirs();
        synchronized (PROCESS_LOCK) {
            FileLocker locker = new FileLocker(dir, name, true);
            File temp = new File(dir, name + ".tmp");
            DataOutputStream out = null;
            try {
                values.clear();
                read();
                for (Map.Entry<String, byte[]> e : changes.entrySet()) {
                    if (e.getValue() == null)
                        values.remove(e.getKey());
                    else
                        values.put(e.getKey(), e.getValue());
                }
                out = new DataOutputStream(new FileOutputStream(temp));
                out.writeInt(values.size());
                for (Map.Entry<String, byte[]> e : values.entrySet()) {
                    out.writeUTF(e.getKey());
                    out.writeInt(e.getValue().length);
                    out.write(e.getValue());
                }
                out.close();
                if (temp.renameTo(file)) {
                    changes.clear();
                    dirty = false;
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (Exception e) {
                }
                locker.unlock();
            }
        }
        return !dirty;
    }

    public void close() {
        commit();
    }
}
