package com.zenralix.security.ui.privacy;

/** What the last HIPS load ended in, as the setup guide shows it. */
enum SetupResult {
    SUCCESS, LOAD_TIMEOUT, REBOOT_REQUIRED, CONFLICT, GENERIC_FAILURE
}
