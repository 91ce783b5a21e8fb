package com.zenralix.security.ui.softmanager;

/**
 * Package counts that AppStatsLoader fills and MainLoaderCallbacks shows; each counter starts at
 * zero.
 */
final class AppStats
{
  int sdAppCount;
  int internalAppCount;
  int userAppCount;
  int systemAppCount;
}
