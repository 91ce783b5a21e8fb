#!/bin/sh
# Builds the AVLM stand-in for this machine into the app's assets, where
# ResourceUnpacker.loadLibrary("avlm_jni") unpacks it from (asset libavlm_jni.so).
set -e
cd "$(dirname "$0")"
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
mkdir -p ../../001_com/src/main/assets
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" avlm_jni.c -o ../../001_com/src/main/assets/libavlm_jni.so
