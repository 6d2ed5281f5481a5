#!/bin/bash
# Builds the JNI libraries into target/native (System.loadLibrary("X") looks for libX.so there,
# through -Djava.library.path in the tests):
#   libCalendar-Jni.so  the app's own lunar calendar engine   (src/main/c/calendar)
#   libCppSqlite3.so    stand-in for the encrypted-SQLite JNI (stubs/native/cppsqlite3, over libsqlite3)
# usage: native.sh <basedir> <native-dir> <java-home>
set -euo pipefail
BASE=$1; OUT=$2; JH=$3
mkdir -p "$OUT"
build() { # name, source dir, extra link flags
  local name=$1 dir=$2; shift 2
  local srcs=("$dir"/*.c)
  [ -f "${srcs[0]}" ] || return 0
  local lib="$OUT/lib$name.so"
  if [ -f "$lib" ] && [ -z "$(find "$dir" "$0" -newer "$lib" -print -quit)" ]; then return 0; fi
  gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$lib" "${srcs[@]}" "$@"
}
build Calendar-Jni "$BASE/src/main/c/calendar" -lm
build CppSqlite3 "$BASE/stubs/native/cppsqlite3" -lsqlite3
