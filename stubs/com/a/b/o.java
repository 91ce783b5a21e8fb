// Stand-in for the renamed protobuf-lite runtime (LazyStringArrayList): a list of String or
// ByteString (c) elements, each decoded to a String on first read.
package com.a.b;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class o extends AbstractList<String> implements p, RandomAccess {
    /** EMPTY (unmodifiable). */
    public static final p a = new t(new o());

    private final List<Object> list;

    public o() {
        list = new ArrayList<>();
    }

    public o(p from) {
        list = new ArrayList<>(from.size());
        for (int index = 0; index < from.size(); index++) {
            list.add(from.a(index));
        }
    }

    @Override
    public String get(int index) {
        Object element = list.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        c bytes = (c) element;
        String text = bytes.c();
        if (l.a(bytes)) {
            list.set(index, text);
        }
        return text;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public String set(int index, String element) {
        Object old = list.set(index, element);
        return old instanceof String ? (String) old : ((c) old).c();
    }

    @Override
    public void add(int index, String element) {
        list.add(index, element);
        modCount++;
    }

    @Override
    public String remove(int index) {
        Object old = list.remove(index);
        modCount++;
        return old instanceof String ? (String) old : ((c) old).c();
    }

    @Override
    public void clear() {
        list.clear();
        modCount++;
    }

    @Override
    public c a(int index) {
        Object element = list.get(index);
        if (element instanceof c) {
            return (c) element;
        }
        c bytes = c.a((String) element);
        list.set(index, bytes);
        return bytes;
    }

    @Override
    public void a(c element) {
        list.add(element);
        modCount++;
    }
}
