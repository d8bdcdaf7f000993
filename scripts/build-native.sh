#!/usr/bin/env bash
# Builds the native stand-ins in stubs/native into target/native (or the folder given as $1):
# libDeerRtcKit.so (drplayer_standin.c) and the empty libopus.so, libyjrtc.so, librtccommon.so.
# Run tests with -Djava.library.path=<that folder>.
set -eu
M=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$M/target/native}
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
CFLAGS="-shared -fPIC -O2 -Wall -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"
mkdir -p "$OUT"
gcc $CFLAGS -o "$OUT/libDeerRtcKit.so" "$M/stubs/native/drplayer_standin.c" -lpthread
for lib in opus yjrtc rtccommon; do
    gcc $CFLAGS -o "$OUT/lib$lib.so" "$M/stubs/native/empty_standin.c"
done
