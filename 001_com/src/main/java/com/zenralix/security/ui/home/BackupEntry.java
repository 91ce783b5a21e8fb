package com.zenralix.security.ui.home;

import com.zenralix.security.service.protocol.BackupMessage;

import java.io.File;

/**
 * One backup file as the backup list shows it.
 */
final class BackupEntry {
	File file;
	BackupMessage info;
	String label;
}
