#!/bin/sh
# Builds the spam SMS scoring stand-in for this machine into the app's assets, where
# ResourceUnpacker.loadLibrary("smsfilter") unpacks it from (asset libsmsfilter.so), and writes
# its rules file (asset spam_filter.db).
set -e
cd "$(dirname "$0")"
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
mkdir -p ../../001_com/src/main/assets
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" smsfilter.c -o ../../001_com/src/main/assets/libsmsfilter.so
cp spam_filter.rules ../../001_com/src/main/assets/spam_filter.db
