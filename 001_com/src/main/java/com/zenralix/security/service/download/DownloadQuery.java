package com.zenralix.security.service.download;

/** Which downloads DownloadManagerWrapper.query returns: all, or those with the given ids. */
public final class DownloadQuery {
    private long[] ids;

    public DownloadQuery setFilterById(long... ids) {
        this.ids = ids;
        return this;
    }

    String getSelection() {
        if (ids == null || ids.length == 0)
            return null;
        StringBuilder sb = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.length; i++)
            sb.append(i == 0 ? "?" : ",?");
        return sb.append(')').toString();
    }

    String[] getSelectionArgs() {
        if (ids == null || ids.length == 0)
            return null;
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
            args[i] = String.valueOf(ids[i]);
        return args;
    }
}
