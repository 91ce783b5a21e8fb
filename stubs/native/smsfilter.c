/*
 * Stand-in for the spam SMS scoring library (libsmsfilter.so), which cannot be had.
 * Same JNI entry points as service/phone/fw/filter/SMSFilter. The rules file it is opened with
 * (asset spam_filter.db) is UTF-8 text: one "WORD<TAB>WEIGHT" per line, '#' starts a comment.
 * getSMSScore adds the weights of the words found in the text and clamps the sum to [-2, 2]
 * (SmartScoreFilter halves it; 1.0 or more blocks a message from an unknown sender).
 * Build: stubs/native/build_smsfilter.sh
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SETS 8
typedef struct { char **words; float *weights; int count; } ruleset;
static ruleset sets[MAX_SETS + 1];

static int load(const char *path, ruleset *rs) {
  FILE *f = fopen(path, "r");
  char line[512];
  int cap = 64;
  if (!f) return 0;
  rs->words = malloc(cap * sizeof(char *));
  rs->weights = malloc(cap * sizeof(float));
  rs->count = 0;
  while (fgets(line, sizeof line, f)) {
    char *tab = strchr(line, '\t');
    if (line[0] == '#' || !tab) continue;
    *tab = 0;
    if (rs->count == cap) {
      cap *= 2;
      rs->words = realloc(rs->words, cap * sizeof(char *));
      rs->weights = realloc(rs->weights, cap * sizeof(float));
    }
    rs->words[rs->count] = strdup(line);
    rs->weights[rs->count] = (float) atof(tab + 1);
    rs->count++;
  }
  fclose(f);
  return 1;
}

JNIEXPORT jint JNICALL Java_com_zenralix_security_service_phone_fw_filter_SMSFilter_initSMSFilter(
    JNIEnv *env, jclass cls, jstring file) {
  const char *path;
  int h, ok;
  for (h = 1; h <= MAX_SETS && sets[h].words; h++) ;
  if (h > MAX_SETS || file == NULL) return 0;
  path = (*env)->GetStringUTFChars(env, file, NULL);
  ok = load(path, &sets[h]);
  (*env)->ReleaseStringUTFChars(env, file, path);
  return ok ? h : 0;
}

JNIEXPORT jfloat JNICALL Java_com_zenralix_security_service_phone_fw_filter_SMSFilter_getSMSScore(
    JNIEnv *env, jclass cls, jint handle, jstring text) {
  const char *s;
  float score = 0;
  int i;
  if (handle < 1 || handle > MAX_SETS || !sets[handle].words || text == NULL) return 0;
  s = (*env)->GetStringUTFChars(env, text, NULL);
  for (i = 0; i < sets[handle].count; i++)
    if (strstr(s, sets[handle].words[i])) score += sets[handle].weights[i];
  (*env)->ReleaseStringUTFChars(env, text, s);
  return score > 2 ? 2 : (score < -2 ? -2 : score);
}

JNIEXPORT void JNICALL Java_com_zenralix_security_service_phone_fw_filter_SMSFilter_destroySMSFilter(
    JNIEnv *env, jclass cls, jint handle) {
  int i;
  if (handle < 1 || handle > MAX_SETS || !sets[handle].words) return;
  for (i = 0; i < sets[handle].count; i++) free(sets[handle].words[i]);
  free(sets[handle].words);
  free(sets[handle].weights);
  sets[handle].words = NULL;
  sets[handle].count = 0;
}
