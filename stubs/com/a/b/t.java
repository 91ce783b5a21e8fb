// Stand-in for the renamed protobuf-lite runtime (UnmodifiableLazyStringList): a read-only view.
package com.a.b;

import java.util.AbstractList;
import java.util.RandomAccess;

public class t extends AbstractList<String> implements p, RandomAccess {
    private final p list;

    public t(p list) {
        this.list = list;
    }

    @Override
    public String get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public c a(int index) {
        return list.a(index);
    }

    @Override
    public void a(c element) {
        throw new UnsupportedOperationException();
    }
}
