/*
 * Finds and starts the security services a client needs, checks them, and hands the outcome back
 * through an SDKMessage and a ResultCallback. checkEnvironment compares running service versions
 * and installed com.zenralix.security packages to decide whether this app may load.
 * loadSecurityModule then picks a cached LoaderBackend by name, starts it if "secloader2" is not
 * registered, waits for that service, and runs the crash-log, system-server and state checks in
 * order. Each check reads the service that an earlier step stored in the SDKMessage. Every failure
 * is written into the SDKMessage as a numeric code, and a LoadState can stop the sequence between
 * steps.
 */
package com.zenralix.security.service.core.sdk.loader;

import Reflection.android.os.ServiceManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.zenralix.security.service.core.ipc2.LoaderServiceEx;
import com.zenralix.security.service.core.ipc2.LoaderServiceExStub;
import com.zenralix.security.service.core.ipc2.SystemServer;
import com.zenralix.security.service.core.ipc2.SystemServerStub;
import com.zenralix.security.service.core.ipc.RemoteJavaLoader;
import com.zenralix.security.service.core.ipc.RemoteJavaLoaderStub;
import com.zenralix.security.service.core.policy.HipsController;
import com.zenralix.security.service.core.sdk.SDKMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SecurityLoader {
	/**
	 * Shared by all callers and touched only under the class lock in loaderByName, so each backend
	 * is created at most once.
	 */
	private static HashMap loaderCache;

	static {
		SecurityLoader.loaderCache = new HashMap();
	}

	public SecurityLoader() {
		super();
	}

	/**
	 * Returns the cached backend for "builtin", "rootfree" or "root", creating it on first use;
	 * any other name yields null and nothing is cached.
	 */
	private static LoaderBackend loaderByName(final String name) {
		synchronized(SecurityLoader.class) {
			LoaderBackend backend = (LoaderBackend)SecurityLoader.loaderCache.get(name);
			if(backend == null) {
				if("builtin".equals(name)) {
					backend = new BuiltinLoader();
				}
				else if("rootfree".equals(name)) {
					backend = new RootFreeLoader();
				}
				else if("root".equals(name)) {
					backend = new RootLoader();
				}

				if(backend != null) {
					SecurityLoader.loaderCache.put(name, backend);
				}
			}

			return backend;
		}
	}

	// Looks in this process's memory maps for a client library mapped from an installed com.zenralix.security package.
	private static String findSelfPackage(final Context context) {
		PackageManager packageManager = context.getPackageManager();
		// Captures everything after the first five whitespace-separated fields of a maps line,
		// which is the mapped file path, or an empty string for anonymous mappings.
		Pattern mapsLine = Pattern.compile("\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+(.*)");
		Scanner scanner;
		try {
			scanner = new Scanner(new File("/proc/self/maps"));
		}
		catch(Exception e) {
			return null;
		}

		try {
			while(scanner.hasNextLine()) {
				Matcher matcher = mapsLine.matcher(scanner.nextLine());
				if(matcher.find()) {
					String path = matcher.group(1);
					int packageStart = path.indexOf("com.zenralix.security");
					if(packageStart >= 0) {
						try {
							// The package name runs from the match up to the next slash; with no
							// slash, indexOf gives -1, the substring throws, and the inner catch
							// moves on to the next line.
							int packageEnd = path.indexOf(47, packageStart);
							if(path.indexOf("client.jar", packageEnd) >= 0 || path.indexOf("libfwclient.so", packageEnd) >= 0) {
								String packageName = path.substring(packageStart, packageEnd);
								// Throws when the name is not an installed package, so only
								// installed packages are returned.
								packageManager.getApplicationInfo(packageName, 0);
								return packageName;
							}
						}
						catch(Exception e) {
						}
					}
				}
			}
		}
		catch(Exception e) {
			return null;
		}

		scanner.close();
		return null;
	}

	/**
	 * A loaded builtin backend is the only entry; otherwise root comes before rootfree, e.g. both
	 * loaded gives ["root", "rootfree"].
	 */
	public static List availableLoaders() {
		ArrayList loaders = new ArrayList();
		if(SecurityLoader.loaderByName("builtin").isLoaded()) {
			loaders.add("builtin");
		}
		else {
			if(SecurityLoader.loaderByName("root").isLoaded()) {
				loaders.add("root");
			}

			if(SecurityLoader.loaderByName("rootfree").isLoaded()) {
				loaders.add("rootfree");
			}
		}

		return ((List)loaders);
	}

	/**
	 * Returns true only when loading may go on; every false path first writes a code into
	 * sdkMessage, and the finally block passes sdkMessage to the callback on every exit, including
	 * success and exceptions.
	 */
	public static boolean checkEnvironment(final Context context, final SDKMessage sdkMessage, final ResultCallback resultCallback) {
		try {
			int versionOrder = SecurityLoader.compareSdkVersion();
			// The package named by the "secloader2" service wins; the memory-maps scan is used
			// only when that lookup fails.
			String hostPackage = SecurityLoader.getLoaderPackageName(context);
			if(hostPackage == null) {
				hostPackage = SecurityLoader.findSelfPackage(context);
			}

			HashSet securityPackages = new HashSet();
			Iterator packages = context.getPackageManager().getInstalledPackages(0).iterator();
			while(packages.hasNext()) {
				Object info = packages.next();
				if(((PackageInfo)info).packageName.startsWith("com.zenralix.security")) {
					securityPackages.add(((PackageInfo)info).packageName);
				}
			}

			// Removing the host leaves only other security packages in the set; removing null from
			// a HashSet changes nothing.
			securityPackages.remove(hostPackage);
			if(hostPackage != null) {
				// Trace: if the host is this app, versionOrder -1 reports 3, 0 succeeds and 1
				// reports 4; a host that is another package always reports 7 with its name.
				if(context.getPackageName().equals(hostPackage)) {
					if(versionOrder < 0) {
						sdkMessage.report(3, null);
						return false;
					}

					if(versionOrder <= 0) {
						return true;
					}

					sdkMessage.report(4, null);
					return false;
				}

				sdkMessage.report(7, new SDKMessage.PackageExtra(hostPackage));
				return false;
			}

			// With no host found and no legacy loader service, only an exact version match
			// succeeds; any mismatch reports 7 with the other security packages.
			if(!SecurityLoader.isSystemServicePresent()) {
				if(versionOrder == 0) {
					return true;
				}

				if(versionOrder < 0) {
					sdkMessage.report(7, new SDKMessage.PackageListExtra(securityPackages));
					return false;
				}

				if(versionOrder > 0) {
					sdkMessage.report(7, new SDKMessage.PackageListExtra(securityPackages));
				}

				return false;
			}

			// With a legacy service present, code 3 is reported only when this app is the sole
			// security package; otherwise 7 lists them.
			if(securityPackages.contains(context.getPackageName()) && securityPackages.size() == 1) {
				sdkMessage.report(3, null);
				return false;
			}

			sdkMessage.report(7, new SDKMessage.PackageListExtra(securityPackages));
			return false;
		}
		finally {
			resultCallback.report(sdkMessage);
		}
	}

	/**
	 * Always returns true whatever the check decides; the flag is set first so the callback sees
	 * it in sdkMessage.
	 */
	public static boolean checkEnvironmentFlagged(final Context context, final SDKMessage sdkMessage, final ResultCallback resultCallback, final boolean flag) {
		sdkMessage.setFlag(flag);
		SecurityLoader.checkEnvironment(context, sdkMessage, resultCallback);
		return true;
	}

	public static boolean loadSecurityModule(final Context context, final File dataDir, final String clientId, final String loadOptions, final String loaderType, final SDKMessage sdkMessage, final ResultCallback resultCallback, final LoadState loadState, final HipsController hipsController) {
		boolean loaded;
		try {
			// A message already holding code 2 is passed to the callback as is and counts as
			// loaded, without touching any service.
			if(sdkMessage.code == 2) {
				resultCallback.report(sdkMessage);
				loaded = true;
			}
			else if(!SecurityLoader.checkEnvironment(context, sdkMessage, resultCallback)) {
				loaded = false;
			}
			else {
				LoaderBackend backend = SecurityLoader.loaderByName(loaderType);
				// An unknown loaderType or an early cancel reports 0; this path does not call
				// resultCallback itself.
				if(loadState.cancelled || backend == null) {
					sdkMessage.report(0, null);
					loaded = false;
				}
				else {
					if(!loadState.cancelled) {
						IBinder binder = (IBinder)ServiceManager.checkService.invoke("secloader2");
						LoaderServiceEx service = LoaderServiceExStub.asInterface(binder);
						// The backend is started only when the service is not yet registered; if
						// load returns false there is no wait and backend.report fills in the
						// failure.
						if((service == null) && (backend.load(context, dataDir, clientId, loadOptions))) {
							int attempt;
							// Polls up to 10 times and sleeps 500 ms after each lookup even when
							// it succeeds, so a successful start waits at least 0.5 s and a failed
							// one about 5 s.
							for(attempt = 0; (service == null) && (attempt < 10); ++attempt) {
								IBinder retryBinder = (IBinder)ServiceManager.checkService.invoke("secloader2");
								service = LoaderServiceExStub.asInterface(retryBinder);
								SystemClock.sleep(500);
							}
						}

						if(service != null) {
							// Stores the service and backend name in sdkMessage; the three later
							// checks read sdkMessage.service, so this must come first.
							sdkMessage.report(service, backend.getName());
						}
						else {
							backend.report(sdkMessage);
						}

						loaded = (service != null ? true : false);
					}
					else {
						loaded = false;
					}

					if(!loaded) {
						resultCallback.report(sdkMessage);
						loaded = false;
					}
					else if(!loadState.cancelled && (SecurityLoader.checkCrashLogAndVersion(dataDir, clientId, sdkMessage, hipsController))) {
						if(!loadState.cancelled && (SecurityLoader.loadFromSystemServer(clientId, sdkMessage))) {
							if(!loadState.cancelled && (SecurityLoader.checkServiceVersion(sdkMessage))) {
								resultCallback.report(sdkMessage);
								loaded = true;
							}
							else {
								resultCallback.report(sdkMessage);
								loaded = false;
							}
						}
						else {
							resultCallback.report(sdkMessage);
							loaded = false;
						}
					}
					else {
						resultCallback.report(sdkMessage);
						loaded = false;
					}
				}
			}
		}
		finally {
			// On cancel, the environment check runs again with the flag cleared, which reports
			// sdkMessage to the callback once more.
			if(loadState.cancelled) {
				SecurityLoader.checkEnvironmentFlagged(context, sdkMessage, resultCallback, false);
			}

			// Runs on every exit, including exceptions, so the gate is opened whatever the
			// outcome.
			loadState.gate.open();
		}

		return loaded;
	}

	/**
	 * State -1 reports 2, -2 reports 6, any other value passes; a failed remote call reports 1.
	 */
	private static boolean checkServiceVersion(final SDKMessage sdkMessage) {
		boolean ok = true;
		LoaderServiceEx service = sdkMessage.service;
		try {
			int state = service.getState();
			if(state == -1) {
				sdkMessage.report(2, null);
				ok = false;
			}
			else if(state == -2) {
				sdkMessage.report(6, null);
				ok = false;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			sdkMessage.report(1, null);
			ok = false;
		}

		return ok;
	}

	private static boolean checkCrashLogAndVersion(final File dataDir, final String clientId, final SDKMessage sdkMessage, final HipsController hipsController) {
		boolean ok;
		LoaderServiceEx service = sdkMessage.service;
		try {
			int version = service.getVersion();
			// Registration happens before the version test, so the callback is registered even
			// when the version is below 27.
			int result = service.registerCallback(clientId, 27, hipsController);
			if(version < 27) {
				sdkMessage.report(3, null);
				ok = false;
			}
			else {
				File crashLog = new File(dataDir, "crash.log");
				boolean crashed = crashLog.exists();
				// Deleted whether or not it exists, so one crash fails only the next load attempt.
				crashLog.delete();
				// A leftover crash log takes precedence over the registration result; -1 then
				// reports 6 and -2 reports 4.
				if(crashed) {
					sdkMessage.report(2, null);
					ok = false;
				}
				else if(result == -1) {
					sdkMessage.report(6, null);
					ok = false;
				}
				else if(result == -2) {
					sdkMessage.report(4, null);
					ok = false;
				}
				else {
					ok = true;
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			sdkMessage.report(0, null);
			ok = false;
		}

		return ok;
	}

	private static boolean loadFromSystemServer(final String clientId, final SDKMessage sdkMessage) {
		SystemServer systemServer;
		LoaderServiceEx service = sdkMessage.service;
		try {
			// Count -1 reports 2 and -2 reports 6, as the state values do in checkServiceVersion.
			int count = service.getCount();
			if(count == -1) {
				sdkMessage.report(2, null);
				return false;
			}

			if(count == -2) {
				sdkMessage.report(6, null);
				return false;
			}

			systemServer = null;
			// Polls "secsystemserver" up to 10 times with a 500 ms sleep after each lookup, about
			// 5 s before the timeout is reported as 1.
			for(int attempt = 0; (systemServer == null) && (attempt < 10); ++attempt) {
				IBinder binder = (IBinder)ServiceManager.checkService.invoke("secsystemserver");
				systemServer = SystemServerStub.asInterface(binder);
				SystemClock.sleep(500);
			}

			if(systemServer == null) {
				Log.i("LBE-Sec", "load timeout");
				sdkMessage.report(1, null);
				return false;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			sdkMessage.report(1, null);
			return false;
		}

		try {
			int version = systemServer.getVersion();
			// Queried before the version test but checked after it: version below 27 reports 3,
			// then -1 reports 6 and -2 reports 4.
			int result = systemServer.queryValue(clientId, 27);
			if(version < 27) {
				sdkMessage.report(3, null);
				return false;
			}

			if(result == -1) {
				sdkMessage.report(6, null);
				return false;
			}

			if(result == -2) {
				sdkMessage.report(4, null);
				return false;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			sdkMessage.report(1, null);
			return false;
		}

		try {
			// Hands the system server to sdkMessage; a failure there is reported as 1.
			sdkMessage.report(systemServer);
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
			sdkMessage.report(1, null);
			return false;
		}
	}

	/**
	 * Any failure, whether the service is missing or its package is not installed, yields null.
	 */
	private static String getLoaderPackageName(final Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			String packageName = LoaderServiceExStub.asInterface(((IBinder)ServiceManager.checkService.invoke("secloader2"))).getName();
			packageManager.getPackageInfo(packageName, 0);
			return packageName;
		}
		catch(Exception e) {
		}
		return null;
	}

	private static boolean isSystemServicePresent() {
		RemoteJavaLoader loader;
		IBinder binder = (IBinder)ServiceManager.checkService.invoke("lbesec.loader.system_server");
		if(binder != null) {
			loader = RemoteJavaLoaderStub.asInterface(binder);
			// Integer.MAX_VALUE stays in place when the call throws, so a loader counts as present
			// only if it answers with another value.
			int version = 2147483647;
			try {
				version = loader.getLoaderVersion();
			}
			catch(Exception e) {
			}

			if(version != 2147483647) {
				return true;
			}
		}

		binder = (IBinder)ServiceManager.checkService.invoke("lbesec.loader.com.android.phone");
		if(binder != null) {
			loader = RemoteJavaLoaderStub.asInterface(binder);
			int version = 2147483647;
			try {
				version = loader.getLoaderVersion();
			}
			catch(Exception e) {
			}

			if(version != 2147483647) {
				return true;
			}
		}

		// The client manager counts as present on binder registration alone, with no version call.
		IBinder clientManager = (IBinder)ServiceManager.checkService.invoke("lbesec.loader.clientmanager");
		if(clientManager != null) {
			return true;
		}

		return false;
	}

	// Compares the running services' version with 27, the version this client expects; the loader service is asked first.
	private static int compareSdkVersion() {
		try {
			IBinder loaderBinder = (IBinder)ServiceManager.checkService.invoke("secloader2");
			int loaderVersion = LoaderServiceExStub.asInterface(loaderBinder).getVersion();
			// A loader version below or above 27 decides the result; an equal version or a failed
			// call falls through to the system server.
			if(loaderVersion < 27) {
				return -1;
			}
			else if(loaderVersion > 27) {
				return 1;
			}
		}
		catch(Exception e) {
		}

		int serverVersion;
		try {
			IBinder serverBinder = (IBinder)ServiceManager.checkService.invoke("secsystemserver");
			serverVersion = SystemServerStub.asInterface(serverBinder).getVersion();
		}
		catch(Exception e) {
			// An unreachable system server gives 0; e.g. a loader answering 27 and no system
			// server counts as a match.
			return 0;
		}

		if(serverVersion < 27) {
			return -1;
		}
		else if(serverVersion > 27) {
			return 1;
		}

		return 0;
	}
}
