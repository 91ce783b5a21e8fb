package com.zenralix.security.ui.privacy;

/** Which conflict guide fits the device: a MIUI v4 or v5 ROM, or another root manager. */
enum RomType {
    MIUIV4, MIUIV5, LBESU
}
