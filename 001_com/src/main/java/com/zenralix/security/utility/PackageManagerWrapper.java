/*
 * Adapts a PackageManager to the PackageManagerForwarder base by holding one instance and
 * forwarding every overridden call to it with unchanged arguments and results. The instance comes
 * from a Context or is passed in directly. target() hands the same reference to the base class, so
 * both paths reach one manager. Eight list-returning queries differ: they catch any Throwable from
 * the manager and return a new empty ArrayList instead, so callers never see an exception from
 * those calls. The other methods let the manager's exceptions, including NameNotFoundException,
 * reach the caller.
 */
package com.zenralix.security.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class PackageManagerWrapper extends PackageManagerForwarder {

	/**
	 * Set once by a constructor and never reassigned. If it is null, plain forwarding calls throw
	 * NullPointerException, while the eight guarded queries quietly return empty lists.
	 */
	private PackageManager pm;

	/**
	 * Gives the base class the same manager the overrides below use, so inherited and overridden
	 * calls reach one object.
	 */
	@Override
	final PackageManager target() {
		return this.pm;
	}

	/**
	 * Uses the package manager that belongs to the given context; the context itself is not kept.
	 */
	public PackageManagerWrapper(Context context) {
		this.pm = context.getPackageManager();
	}

	/**
	 * Wraps an existing manager directly, which lets a caller supply its own instance.
	 */
	public PackageManagerWrapper(PackageManager packageManager) {
		this.pm = packageManager;
	}

	@Override
	public final void addPackageToPreferred(String packageName) {
		this.pm.addPackageToPreferred(packageName);
	}

	@Override
	public final boolean addPermission(PermissionInfo info) {
		return this.pm.addPermission(info);
	}

	@Override
	public final boolean addPermissionAsync(PermissionInfo info) {
		return this.pm.addPermissionAsync(info);
	}

	@Override
	public final void addPreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
		this.pm.addPreferredActivity(filter, match, set, activity);
	}

	@Override
	public final String[] canonicalToCurrentPackageNames(String[] with) {
		// Translation between canonical and current package names is done wholly by the manager;
		// the array is passed through as is.
		return this.pm.canonicalToCurrentPackageNames(with);
	}

	@Override
	public final int checkPermission(String permName, String pkgName) {
		// Returns the manager's grant result unchanged, so callers compare it against
		// PackageManager's permission constants themselves.
		return this.pm.checkPermission(permName, pkgName);
	}

	@Override
	public final int checkSignatures(int uid1, int uid2) {
		return this.pm.checkSignatures(uid1, uid2);
	}

	@Override
	public final int checkSignatures(String pkg1, String pkg2) {
		return this.pm.checkSignatures(pkg1, pkg2);
	}

	@Override
	public final void clearPackagePreferredActivities(String packageName) {
		this.pm.clearPackagePreferredActivities(packageName);
	}

	@Override
	public final String[] currentToCanonicalPackageNames(String[] names) {
		return this.pm.currentToCanonicalPackageNames(names);
	}

	@Override
	public final boolean equals(Object o) {
		// Equality is whatever the wrapped manager's equals returns for o, not a comparison
		// between wrappers.
		return this.pm.equals(o);
	}

	@Override
	public final void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
		this.pm.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
	}

	@Override
	public final Drawable getActivityIcon(ComponentName activityName) throws NameNotFoundException {
		// Lookup failures surface as NameNotFoundException from the manager. Unlike the guarded
		// list queries, this wrapper adds no fallback for them.
		return this.pm.getActivityIcon(activityName);
	}

	@Override
	public final Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
		return this.pm.getActivityIcon(intent);
	}

	@Override
	public final ActivityInfo getActivityInfo(ComponentName className, int flags) throws NameNotFoundException {
		return this.pm.getActivityInfo(className, flags);
	}

	@Override
	public final Drawable getActivityLogo(ComponentName activityName) throws NameNotFoundException {
		return this.pm.getActivityLogo(activityName);
	}

	@Override
	public final Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
		return this.pm.getActivityLogo(intent);
	}

	@Override
	public final List getAllPermissionGroups(int flags) {
		return this.pm.getAllPermissionGroups(flags);
	}

	@Override
	public final int getApplicationEnabledSetting(String packageName) {
		return this.pm.getApplicationEnabledSetting(packageName);
	}

	@Override
	public final Drawable getApplicationIcon(ApplicationInfo info) {
		return this.pm.getApplicationIcon(info);
	}

	@Override
	public final Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
		return this.pm.getApplicationIcon(packageName);
	}

	@Override
	public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {
		return this.pm.getApplicationInfo(packageName, flags);
	}

	@Override
	public final CharSequence getApplicationLabel(ApplicationInfo info) {
		return this.pm.getApplicationLabel(info);
	}

	@Override
	public final Drawable getApplicationLogo(ApplicationInfo info) {
		return this.pm.getApplicationLogo(info);
	}

	@Override
	public final Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
		return this.pm.getApplicationLogo(packageName);
	}

	@Override
	public final int getComponentEnabledSetting(ComponentName componentName) {
		return this.pm.getComponentEnabledSetting(componentName);
	}

	@Override
	public final Drawable getDefaultActivityIcon() {
		return this.pm.getDefaultActivityIcon();
	}

	@Override
	public final Drawable getDrawable(String packageName, int resid, ApplicationInfo appInfo) {
		return this.pm.getDrawable(packageName, resid, appInfo);
	}

	@Override
	public final List getInstalledApplications(int flags) {
		// A failing call is replaced by a new empty ArrayList. An empty result can therefore mean
		// either that nothing matches the flags or that the lookup failed.
		try {
			return this.pm.getInstalledApplications(flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List getInstalledPackages(int flags) {
		// Same guard as getInstalledApplications: any Throwable becomes an empty list, so callers
		// cannot tell a failure from an empty listing.
		try {
			return this.pm.getInstalledPackages(flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final String getInstallerPackageName(String packageName) {
		return this.pm.getInstallerPackageName(packageName);
	}

	@Override
	public final InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags)
			throws NameNotFoundException {
		return this.pm.getInstrumentationInfo(className, flags);
	}

	@Override
	public final Intent getLaunchIntentForPackage(String packageName) {
		return this.pm.getLaunchIntentForPackage(packageName);
	}

	@Override
	public final String getNameForUid(int uid) {
		return this.pm.getNameForUid(uid);
	}

	@Override
	public final PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
		return this.pm.getPackageArchiveInfo(archiveFilePath, flags);
	}

	@Override
	public final int[] getPackageGids(String packageName) throws NameNotFoundException {
		return this.pm.getPackageGids(packageName);
	}

	@Override
	public final PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
		return this.pm.getPackageInfo(packageName, flags);
	}

	@Override
	public final String[] getPackagesForUid(int uid) {
		return this.pm.getPackagesForUid(uid);
	}

	@Override
	public final PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws NameNotFoundException {
		return this.pm.getPermissionGroupInfo(name, flags);
	}

	@Override
	public final PermissionInfo getPermissionInfo(String name, int flags) throws NameNotFoundException {
		return this.pm.getPermissionInfo(name, flags);
	}

	@Override
	public final int getPreferredActivities(List outFilters, List outActivities, String packageName) {
		// The manager fills outFilters and outActivities; the returned count comes straight from
		// it.
		return this.pm.getPreferredActivities(outFilters, outActivities, packageName);
	}

	@Override
	public final List getPreferredPackages(int flags) {
		// Guarded like the installed-package queries; any Throwable yields an empty list.
		try {
			return this.pm.getPreferredPackages(flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final ProviderInfo getProviderInfo(ComponentName className, int flags) throws NameNotFoundException {
		return this.pm.getProviderInfo(className, flags);
	}

	@Override
	public final ActivityInfo getReceiverInfo(ComponentName className, int flags) throws NameNotFoundException {
		return this.pm.getReceiverInfo(className, flags);
	}

	@Override
	public final Resources getResourcesForActivity(ComponentName activityName) throws NameNotFoundException {
		return this.pm.getResourcesForActivity(activityName);
	}

	@Override
	public final Resources getResourcesForApplication(ApplicationInfo appInfo) throws NameNotFoundException {
		return this.pm.getResourcesForApplication(appInfo);
	}

	@Override
	public final Resources getResourcesForApplication(String appPackageName) throws NameNotFoundException {
		return this.pm.getResourcesForApplication(appPackageName);
	}

	@Override
	public final ServiceInfo getServiceInfo(ComponentName className, int flags) throws NameNotFoundException {
		return this.pm.getServiceInfo(className, flags);
	}

	@Override
	public final FeatureInfo[] getSystemAvailableFeatures() {
		return this.pm.getSystemAvailableFeatures();
	}

	@Override
	public final String[] getSystemSharedLibraryNames() {
		return this.pm.getSystemSharedLibraryNames();
	}

	@Override
	public final CharSequence getText(String packageName, int resid, ApplicationInfo appInfo) {
		return this.pm.getText(packageName, resid, appInfo);
	}

	@Override
	public final XmlResourceParser getXml(String packageName, int resid, ApplicationInfo appInfo) {
		return this.pm.getXml(packageName, resid, appInfo);
	}

	@Override
	public final boolean hasSystemFeature(String featureName) {
		return this.pm.hasSystemFeature(featureName);
	}

	@Override
	public final int hashCode() {
		// The hash code is the manager's, matching equals above, which also defers to it.
		return this.pm.hashCode();
	}

	@Override
	public final boolean isSafeMode() {
		return this.pm.isSafeMode();
	}

	@Override
	public final List queryBroadcastReceivers(Intent intent, int flags) {
		try {
			// Returns receivers matching the intent, or an empty list if resolving them throws
			// anything.
			return this.pm.queryBroadcastReceivers(intent, flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List queryContentProviders(String processName, int uid, int flags) {
		try {
			// processName and uid go to the manager unchanged; a thrown error yields an empty
			// list.
			return this.pm.queryContentProviders(processName, uid, flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List queryInstrumentation(String targetPackage, int flags) {
		// Unlike the neighbouring query methods, this one is not guarded, so an exception from the
		// manager reaches the caller.
		return this.pm.queryInstrumentation(targetPackage, flags);
	}

	@Override
	public final List queryIntentActivities(Intent intent, int flags) {
		try {
			// Catching Throwable also takes in Errors, so even those come back here as an empty
			// match list.
			return this.pm.queryIntentActivities(intent, flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags) {
		try {
			// specifics are passed through in their given order; any failure gives an empty list.
			return this.pm.queryIntentActivityOptions(caller, specifics, intent, flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List queryIntentServices(Intent intent, int flags) {
		try {
			// Returns service matches, with the same empty-list fallback as the activity queries.
			return this.pm.queryIntentServices(intent, flags);
		} catch (Throwable t) {
			return new ArrayList();
		}
	}

	@Override
	public final List queryPermissionsByGroup(String group, int flags) throws NameNotFoundException {
		// Declares NameNotFoundException and lets it through; no empty-list fallback applies here.
		return this.pm.queryPermissionsByGroup(group, flags);
	}

	@Override
	public final void removePackageFromPreferred(String packageName) {
		this.pm.removePackageFromPreferred(packageName);
	}

	@Override
	public final void removePermission(String name) {
		this.pm.removePermission(name);
	}

	@Override
	public final ResolveInfo resolveActivity(Intent intent, int flags) {
		// Yields null when nothing matches, as PackageManager does; no guard is added.
		return this.pm.resolveActivity(intent, flags);
	}

	@Override
	public final ProviderInfo resolveContentProvider(String name, int flags) {
		return this.pm.resolveContentProvider(name, flags);
	}

	@Override
	public final ResolveInfo resolveService(Intent intent, int flags) {
		return this.pm.resolveService(intent, flags);
	}

	@Override
	public final void setApplicationEnabledSetting(String appPackageName, int newState, int flags) {
		// The new state and flags go unchanged to the manager, which applies or rejects the
		// change.
		this.pm.setApplicationEnabledSetting(appPackageName, newState, flags);
	}

	@Override
	public final void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
		// Component-level counterpart of the call above, forwarded without checks.
		this.pm.setComponentEnabledSetting(componentName, newState, flags);
	}

	@Override
	public final void setInstallerPackageName(String targetPackage, String installerPackageName) {
		this.pm.setInstallerPackageName(targetPackage, installerPackageName);
	}

	@Override
	public final String toString() {
		// The string form is the manager's, so logs show the wrapped object rather than this
		// wrapper.
		return this.pm.toString();
	}

	@Override
	public final void verifyPendingInstall(int id, int verificationCode) {
		this.pm.verifyPendingInstall(id, verificationCode);
	}

}
