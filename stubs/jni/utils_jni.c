/*
 * Stand-in for the app's native library utils_jni (libutils_jni.so), which is not part of this
 * build: the native methods of com.zenralix.security.utility.NativeUtils, reading the real figures
 * of this machine from /proc and the file system.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

/* Value in bytes of one /proc/meminfo field (given there in kB), or -1. */
static jlong meminfo_bytes(const char *field)
{
    char line[256];
    size_t len = strlen(field);
    jlong result = -1;
    FILE *f = fopen("/proc/meminfo", "r");
    if (f == NULL)
        return -1;
    while (fgets(line, sizeof line, f) != NULL) {
        long long kb;
        if (strncmp(line, field, len) == 0 && line[len] == ':' && sscanf(line + len + 1, "%lld", &kb) == 1) {
            result = (jlong) kb * 1024;
            break;
        }
    }
    fclose(f);
    return result;
}

JNIEXPORT jlong JNICALL Java_com_zenralix_security_utility_NativeUtils_getRamTotal(JNIEnv *env, jclass cls)
{
    return meminfo_bytes("MemTotal");
}

/* Free memory counts the page cache and buffers too, as they are given back on demand. */
JNIEXPORT jlong JNICALL Java_com_zenralix_security_utility_NativeUtils_getRamFree(JNIEnv *env, jclass cls)
{
    jlong free = meminfo_bytes("MemFree");
    jlong buffers = meminfo_bytes("Buffers");
    jlong cached = meminfo_bytes("Cached");
    if (free < 0)
        return -1;
    return free + (buffers > 0 ? buffers : 0) + (cached > 0 ? cached : 0);
}

/* Device id of the file system holding path, or -1. */
JNIEXPORT jlong JNICALL Java_com_zenralix_security_utility_NativeUtils_getFsDeviceId(JNIEnv *env, jclass cls, jstring path)
{
    struct stat st;
    const char *p;
    int rc;
    if (path == NULL)
        return -1;
    p = (*env)->GetStringUTFChars(env, path, NULL);
    rc = stat(p, &st);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return rc == 0 ? (jlong) st.st_dev : -1;
}

/*
 * One level of dirPath: regular files whose name ends with filter (every file for an empty or
 * null filter) are added to fileResults, subdirectories to dirResults, both as full paths.
 */
JNIEXPORT void JNICALL Java_com_zenralix_security_utility_NativeUtils_listFiles(JNIEnv *env, jclass cls,
        jstring dirPath, jstring filter, jobject fileResults, jobject dirResults)
{
    const char *dir, *flt = "";
    DIR *d;
    struct dirent *e;
    jclass listClass;
    jmethodID add;
    size_t fltLen;
    if (dirPath == NULL)
        return;
    listClass = (*env)->FindClass(env, "java/util/List");
    add = (*env)->GetMethodID(env, listClass, "add", "(Ljava/lang/Object;)Z");
    dir = (*env)->GetStringUTFChars(env, dirPath, NULL);
    if (filter != NULL)
        flt = (*env)->GetStringUTFChars(env, filter, NULL);
    fltLen = strlen(flt);
    d = opendir(dir);
    while (d != NULL && (e = readdir(d)) != NULL) {
        char full[4096];
        struct stat st;
        size_t nameLen = strlen(e->d_name);
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0)
            continue;
        snprintf(full, sizeof full, "%s/%s", dir, e->d_name);
        if (stat(full, &st) != 0)
            continue;
        if (S_ISDIR(st.st_mode)) {
            if (dirResults != NULL) {
                jstring s = (*env)->NewStringUTF(env, full);
                (*env)->CallBooleanMethod(env, dirResults, add, s);
                (*env)->DeleteLocalRef(env, s);
            }
        } else if (S_ISREG(st.st_mode) && fileResults != NULL
                && nameLen >= fltLen && strcmp(e->d_name + nameLen - fltLen, flt) == 0) {
            jstring s = (*env)->NewStringUTF(env, full);
            (*env)->CallBooleanMethod(env, fileResults, add, s);
            (*env)->DeleteLocalRef(env, s);
        }
    }
    if (d != NULL)
        closedir(d);
    if (filter != NULL)
        (*env)->ReleaseStringUTFChars(env, filter, flt);
    (*env)->ReleaseStringUTFChars(env, dirPath, dir);
}

/* The number held by a counter file such as /sys/class/net/eth0/statistics/rx_bytes, or -1. */
JNIEXPORT jlong JNICALL Java_com_zenralix_security_utility_NativeUtils_getTrafficStats(JNIEnv *env, jclass cls, jstring path)
{
    long long value;
    const char *p;
    FILE *f;
    if (path == NULL)
        return -1;
    p = (*env)->GetStringUTFChars(env, path, NULL);
    f = fopen(p, "r");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (f == NULL)
        return -1;
    if (fscanf(f, "%lld", &value) != 1)
        value = -1;
    fclose(f);
    return (jlong) value;
}

/* Received plus sent bytes of one network interface, from /proc/net/dev, or -1. */
JNIEXPORT jlong JNICALL Java_com_zenralix_security_utility_NativeUtils_getTotalTrafficStats(JNIEnv *env, jclass cls, jstring name)
{
    char line[512];
    const char *n;
    jlong result = -1;
    FILE *f;
    if (name == NULL)
        return -1;
    f = fopen("/proc/net/dev", "r");
    if (f == NULL)
        return -1;
    n = (*env)->GetStringUTFChars(env, name, NULL);
    while (fgets(line, sizeof line, f) != NULL) {
        char iface[64];
        long long rx, tx, skip;
        if (sscanf(line, " %63[^:]: %lld %lld %lld %lld %lld %lld %lld %lld %lld", iface, &rx,
                &skip, &skip, &skip, &skip, &skip, &skip, &skip, &tx) == 10 && strcmp(iface, n) == 0) {
            result = (jlong) (rx + tx);
            break;
        }
    }
    (*env)->ReleaseStringUTFChars(env, name, n);
    fclose(f);
    return result;
}
