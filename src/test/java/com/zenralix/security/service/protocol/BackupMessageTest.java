package com.zenralix.security.service.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

/** The backup file as DownloadTask writes it and UploadTask reads it back. */
public class BackupMessageTest {
    private static byte[] backupFile(boolean withHeader) throws IOException {
        ScanResponseBuilder backupMessage = BackupMessage.newBuilder();
        if (withHeader) {
            // The fields BackupService.newRequestHeader fills.
            backupMessage.setConfig(Notice.newBuilder().setCount(0).setTime(1234L)
                    .setName("5.0").setHost("A1").setPath("device-1"));
        }
        // DictionaryBackup's keyguard record.
        ScanDetailBuilder lock = ScanDetail.newBuilder();
        lock.setStartTime(7L);
        lock.setCount(2);
        lock.setOwner("hashed-password");
        ScanReportBuilder2 permissions = ScanResult.newBuilder();
        permissions.setScanEntryDetail(lock);
        backupMessage.setPermissions(permissions);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        backupMessage.buildPartial().writeTo(file);
        return file.toByteArray();
    }

    @Test
    public void backupFileReadsBackWithHeaderAndKeyguardRecord() throws IOException {
        BackupMessage read = BackupMessage.parseFrom(new ByteArrayInputStream(backupFile(true)));

        assertEquals(1234L, read.getConfig().getTime());
        ScanDetail lock = read.getPermissions().getSummary();
        assertEquals(7L, lock.getStartTime());
        assertEquals(2, lock.getCount());
        assertEquals("hashed-password", lock.getOwner());
    }

    @Test
    public void backupFileWithoutHeaderIsRejected() {
        assertThrows(com.a.b.n.class,
                () -> BackupMessage.parseFrom(new ByteArrayInputStream(backupFile(false))));
    }
}
