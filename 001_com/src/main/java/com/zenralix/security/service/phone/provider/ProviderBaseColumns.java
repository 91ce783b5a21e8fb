/*
 * Empty BaseColumns subclass that BlacklistContract and WhitelistContract extend, adding no
 * columns.
 */
package com.zenralix.security.service.phone.provider;

import android.provider.BaseColumns;

public class ProviderBaseColumns implements BaseColumns

{

}
