/*
 * Stand-in for the third-party AVLM engine library (libavlm_jni.so), which cannot be had.
 * Same JNI entry points as service/antivirus/AVLMNative. The signature file it is opened with is
 * text: a 64-byte header, the line "ver=VERSION" padded with spaces to 63 bytes and a '\n', then
 * one "MD5HEX VIRUS_NAME" per line ('#' starts a comment). VERSION is "yyyyMMdd.suffix"; the
 * version is read from the header as the app reads it (VirusScanActivity.checkLocalUpdate) and an
 * update is taken only when newer as the app compares them (CommonUtils.isVirusPatternNewer).
 * scan() computes the MD5 of the file it is given and answers 1 with the matching name, 0 when
 * no line matches, -1 when the file cannot be read; getVirusLog then gives the behaviour codes.
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux avlm_jni.c -o libavlm_jni.so
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <stdint.h>
#include <sys/stat.h>

/* ---- MD5 (RFC 1321) ---- */
typedef struct { uint32_t s[4]; uint64_t n; unsigned char b[64]; } md5_ctx;
static const uint32_t K[64] = {
 0xd76aa478,0xe8c7b756,0x242070db,0xc1bdceee,0xf57c0faf,0x4787c62a,0xa8304613,0xfd469501,
 0x698098d8,0x8b44f7af,0xffff5bb1,0x895cd7be,0x6b901122,0xfd987193,0xa679438e,0x49b40821,
 0xf61e2562,0xc040b340,0x265e5a51,0xe9b6c7aa,0xd62f105d,0x02441453,0xd8a1e681,0xe7d3fbc8,
 0x21e1cde6,0xc33707d6,0xf4d50d87,0x455a14ed,0xa9e3e905,0xfcefa3f8,0x676f02d9,0x8d2a4c8a,
 0xfffa3942,0x8771f681,0x6d9d6122,0xfde5380c,0xa4beea44,0x4bdecfa9,0xf6bb4b60,0xbebfbc70,
 0x289b7ec6,0xeaa127fa,0xd4ef3085,0x04881d05,0xd9d4d039,0xe6db99e5,0x1fa27cf8,0xc4ac5665,
 0xf4292244,0x432aff97,0xab9423a7,0xfc93a039,0x655b59c3,0x8f0ccc92,0xffeff47d,0x85845dd1,
 0x6fa87e4f,0xfe2ce6e0,0xa3014314,0x4e0811a1,0xf7537e82,0xbd3af235,0x2ad7d2bb,0xeb86d391};
static const int R[64] = {7,12,17,22,7,12,17,22,7,12,17,22,7,12,17,22,5,9,14,20,5,9,14,20,5,9,14,20,5,9,14,20,
 4,11,16,23,4,11,16,23,4,11,16,23,4,11,16,23,6,10,15,21,6,10,15,21,6,10,15,21,6,10,15,21};
static void md5_block(md5_ctx *c, const unsigned char *p) {
  uint32_t w[16], a = c->s[0], b = c->s[1], cc = c->s[2], d = c->s[3], f, t; int i, g;
  for (i = 0; i < 16; i++) w[i] = p[i*4] | (p[i*4+1] << 8) | (p[i*4+2] << 16) | ((uint32_t)p[i*4+3] << 24);
  for (i = 0; i < 64; i++) {
    if (i < 16) { f = (b & cc) | (~b & d); g = i; }
    else if (i < 32) { f = (d & b) | (~d & cc); g = (5*i + 1) % 16; }
    else if (i < 48) { f = b ^ cc ^ d; g = (3*i + 5) % 16; }
    else { f = cc ^ (b | ~d); g = (7*i) % 16; }
    t = d; d = cc; cc = b;
    f = a + f + K[i] + w[g];
    b = b + ((f << R[i]) | (f >> (32 - R[i])));
    a = t;
  }
  c->s[0] += a; c->s[1] += b; c->s[2] += cc; c->s[3] += d;
}
static void md5_init(md5_ctx *c) { c->s[0]=0x67452301; c->s[1]=0xefcdab89; c->s[2]=0x98badcfe; c->s[3]=0x10325476; c->n=0; }
static void md5_update(md5_ctx *c, const unsigned char *p, size_t len) {
  size_t used = c->n % 64; c->n += len;
  while (len > 0) {
    size_t k = 64 - used < len ? 64 - used : len;
    memcpy(c->b + used, p, k); used += k; p += k; len -= k;
    if (used == 64) { md5_block(c, c->b); used = 0; }
  }
}
static void md5_final(md5_ctx *c, unsigned char out[16]) {
  uint64_t bits = c->n * 8; unsigned char pad = 0x80, z = 0, l[8]; int i;
  md5_update(c, &pad, 1);
  while (c->n % 64 != 56) md5_update(c, &z, 1);
  for (i = 0; i < 8; i++) l[i] = (unsigned char)(bits >> (8*i));
  md5_update(c, l, 8);
  for (i = 0; i < 16; i++) out[i] = (unsigned char)(c->s[i/4] >> (8*(i%4)));
}
static int md5_file(const char *path, char hex[33]) {
  FILE *f = fopen(path, "rb"); unsigned char buf[8192], d[16]; size_t n; md5_ctx c; int i;
  if (!f) return -1;
  md5_init(&c);
  while ((n = fread(buf, 1, sizeof buf, f)) > 0) md5_update(&c, buf, n);
  fclose(f);
  md5_final(&c, d);
  for (i = 0; i < 16; i++) sprintf(hex + 2*i, "%02x", d[i]);
  return 0;
}

/* ---- engines ---- */
typedef struct { char md5[33]; char name[128]; } sig_t;
typedef struct {
  int used; char sig_path[1024]; char version[64];
  sig_t *sigs; int count; int scan_opt;
  char virus[128]; char log[1200];
} engine_t;
#define MAX_ENGINES 16
static engine_t engines[MAX_ENGINES];

static engine_t *get(jint h) { return (h > 0 && h <= MAX_ENGINES && engines[h-1].used) ? &engines[h-1] : NULL; }

/* "yyyyMMdd.suffix": eight digits, one dot, a suffix without blanks. */
static int valid_version(const char *v) {
  const char *dot = strchr(v, '.'); int i;
  if (!dot || dot - v != 8 || !dot[1] || strchr(dot + 1, '.')) return 0;
  for (i = 0; i < 8; i++) if (v[i] < '0' || v[i] > '9') return 0;
  for (i = 9; v[i]; i++) if ((unsigned char) v[i] <= ' ') return 0;
  return 1;
}

/* Newer: a later date, or the same date and a suffix later ignoring case. */
static int newer(const char *v, const char *old) {
  int d = strncmp(v, old, 8);
  return d > 0 || (d == 0 && strcasecmp(v + 9, old + 9) > 0);
}

/* The header's version: the text after its first '=' (up to a second one), trimmed. */
static int read_version(FILE *f, char *version) {
  char head[65], *p, *end; size_t n = fread(head, 1, 64, f);
  head[n] = 0;
  if ((p = strchr(head, '=')) == NULL) return -1;
  p++;
  if ((end = strchr(p, '=')) != NULL) *end = 0;
  while ((unsigned char) *p <= ' ' && *p) p++;
  end = p + strlen(p);
  while (end > p && (unsigned char) end[-1] <= ' ') *--end = 0;
  if (!valid_version(p)) return -1;
  snprintf(version, 64, "%s", p);
  return 0;
}

/* Reads a signature file; returns 0 and fills version/sigs, or -1 (no file, or no valid header). */
static int load_sigs(const char *path, char *version, sig_t **sigs, int *count) {
  FILE *f = fopen(path, "r"); char line[512]; int cap = 16, n = 0;
  if (!f) return -1;
  version[0] = 0;
  if (read_version(f, version) != 0) { fclose(f); return -1; }
  sig_t *s = malloc(sizeof(sig_t) * cap);
  while (fgets(line, sizeof line, f)) {
    char *p = line; size_t L = strlen(p);
    while (L > 0 && (p[L-1] == '\n' || p[L-1] == '\r' || p[L-1] == ' ')) p[--L] = 0;
    if (L == 0 || p[0] == '#') continue;
    char *sp = strchr(p, ' ');
    if (!sp || sp - p != 32) continue;
    if (n == cap) { cap *= 2; s = realloc(s, sizeof(sig_t) * cap); }
    memcpy(s[n].md5, p, 32); s[n].md5[32] = 0;
    { int i; for (i = 0; i < 32; i++) if (s[n].md5[i] >= 'A' && s[n].md5[i] <= 'F') s[n].md5[i] += 32; }
    while (*sp == ' ') sp++;
    snprintf(s[n].name, sizeof s[n].name, "%s", sp);
    n++;
  }
  fclose(f);
  *sigs = s; *count = n;
  return 0;
}

#define FN(name) Java_com_zenralix_security_service_antivirus_AVLMNative_##name

JNIEXPORT jint JNICALL FN(open)(JNIEnv *env, jclass cls, jstring data, jstring sig, jint interval) {
  int i; const char *p;
  for (i = 0; i < MAX_ENGINES && engines[i].used; i++);
  if (i == MAX_ENGINES || sig == NULL) return 0;
  engine_t *e = &engines[i];
  memset(e, 0, sizeof *e);
  p = (*env)->GetStringUTFChars(env, sig, NULL);
  snprintf(e->sig_path, sizeof e->sig_path, "%s", p);
  (*env)->ReleaseStringUTFChars(env, sig, p);
  if (load_sigs(e->sig_path, e->version, &e->sigs, &e->count) != 0) { free(e->sigs); e->sigs = NULL; return 0; }
  e->used = 1;
  return i + 1;
}

JNIEXPORT void JNICALL FN(close)(JNIEnv *env, jclass cls, jint h) {
  engine_t *e = get(h);
  if (e) { free(e->sigs); memset(e, 0, sizeof *e); }
}

JNIEXPORT jint JNICALL FN(scan)(JNIEnv *env, jclass cls, jint h, jstring path) {
  engine_t *e = get(h); char hex[33]; int i, r;
  if (!e || path == NULL) return -1;
  e->virus[0] = 0; e->log[0] = 0;
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  r = md5_file(p, hex);
  if (r == 0) {
    for (i = 0; i < e->count; i++) {
      if (strcmp(e->sigs[i].md5, hex) == 0) {
        snprintf(e->virus, sizeof e->virus, "%s", e->sigs[i].name);
        /* behaviour codes: the category of the matched name (text before '/' or '[') */
        snprintf(e->log, sizeof e->log, "%.*s", (int) strcspn(e->virus, "/["), e->virus);
        break;
      }
    }
  }
  (*env)->ReleaseStringUTFChars(env, path, p);
  if (r != 0) return -1;
  return e->virus[0] ? 1 : 0;
}

JNIEXPORT void JNICALL FN(setScanOpt)(JNIEnv *env, jclass cls, jint h, jint opt) { engine_t *e = get(h); if (e) e->scan_opt = opt; }
JNIEXPORT void JNICALL FN(setOutputOpt)(JNIEnv *env, jclass cls, jint h, jint opt) { }
JNIEXPORT void JNICALL FN(setLogOpt)(JNIEnv *env, jclass cls, jint h, jint opt) { }
/* No vendor server in the stand-in. */
JNIEXPORT jint JNICALL FN(updateFromAntiy)(JNIEnv *env, jclass cls, jint h) { return -1; }
JNIEXPORT jint JNICALL FN(getUpdateNetTrafficUsed)(JNIEnv *env, jclass cls, jint h) { return 0; }
JNIEXPORT jint JNICALL FN(avlpack)(JNIEnv *env, jclass cls, jint h, jstring in, jstring out) { return -1; }

/* Replaces the signature file by the update when its version is newer: 0 done, 1 not newer, -1 error. */
JNIEXPORT jint JNICALL FN(updateLocal)(JNIEnv *env, jclass cls, jint h, jstring path) {
  engine_t *e = get(h); char ver[64]; sig_t *s = NULL; int n = 0, r = -1;
  if (!e || path == NULL) return -1;
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  if (load_sigs(p, ver, &s, &n) == 0) {
    if (!newer(ver, e->version)) { r = 1; free(s); }
    else {
      FILE *in = fopen(p, "rb"), *out = fopen(e->sig_path, "wb"); char buf[4096]; size_t k;
      if (in && out) {
        while ((k = fread(buf, 1, sizeof buf, in)) > 0) fwrite(buf, 1, k, out);
        free(e->sigs); e->sigs = s; e->count = n; snprintf(e->version, sizeof e->version, "%s", ver); r = 0;
      } else free(s);
      if (in) fclose(in);
      if (out) fclose(out);
    }
  } else free(s);
  (*env)->ReleaseStringUTFChars(env, path, p);
  return r;
}

static jstring str(JNIEnv *env, const char *s) { return (s && s[0]) ? (*env)->NewStringUTF(env, s) : NULL; }
JNIEXPORT jstring JNICALL FN(getSigLibVersion)(JNIEnv *env, jclass cls, jint h) { engine_t *e = get(h); return e ? str(env, e->version) : NULL; }
JNIEXPORT jstring JNICALL FN(getEngineVersion)(JNIEnv *env, jclass cls, jint h) { return get(h) ? str(env, "stand-in 1.0") : NULL; }
JNIEXPORT jstring JNICALL FN(getVirusName)(JNIEnv *env, jclass cls, jint h) { engine_t *e = get(h); return e ? str(env, e->virus) : NULL; }
JNIEXPORT jstring JNICALL FN(getVirusLog)(JNIEnv *env, jclass cls, jint h) { engine_t *e = get(h); return e ? str(env, e->log) : NULL; }
JNIEXPORT jstring JNICALL FN(getEmbedVirusName)(JNIEnv *env, jclass cls, jint h) { return NULL; }
JNIEXPORT jstring JNICALL FN(getAdsName)(JNIEnv *env, jclass cls, jint h) { return NULL; }
JNIEXPORT jlong JNICALL FN(getFsDeviceId)(JNIEnv *env, jclass cls, jstring path) {
  struct stat st; jlong r = -1; const char *p;
  if (path == NULL) return -1;
  p = (*env)->GetStringUTFChars(env, path, NULL);
  if (stat(p, &st) == 0) r = (jlong) st.st_dev;
  (*env)->ReleaseStringUTFChars(env, path, p);
  return r;
}
