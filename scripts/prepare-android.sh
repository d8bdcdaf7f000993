#!/usr/bin/env bash
# Runs in generate-sources (from exec-maven-plugin), after maven-dependency-plugin
# copied every AAR dependency into target/aar/main (compile+runtime) and target/aar/test (test-only).
#  1. unpacks each AAR to target/aars/{main,test}/<artifact>/ and puts its classes.jar
#     (+ libs/*.jar) on the class path by unzipping it into target/classes
#     (test-only AARs into target/test-classes);
#  2. runs Debian's aapt (v1) once over the app's res + every AAR's res:
#     R.java for the app and for every library package with resources,
#     and the compiled resources target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric.
# usage: prepare-android.sh BASEDIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
set -euo pipefail
BASEDIR=${1:?basedir}
FRAMEWORK_RES=${2:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=${3:-}
T="$BASEDIR/target"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$T/generated-sources/aapt"
APK="$T/resources.ap_"
CFG_DIR="$T/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

# 1. unpack each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#    (test-only AARs: target/test-classes), which every later plugin has on its class path
mkdir -p "$T/classes" "$T/test-classes"
unpack() { # $1 = dir of .aar files (from maven-dependency-plugin), $2 = unpack root, $3 = classes dest
  local a d j
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="$2/$(basename "$a" .aar)"
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$3"
    done
  done
  return 0
}
rm -rf "$T/aars"
unpack "$T/aar/main" "$T/aars/main" "$T/classes"
unpack "$T/aar/test" "$T/aars/test" "$T/test-classes"

# 2. aapt
# 2a. AARs hold values written for aapt2; aapt v1 needs two rewrites:
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <attr format="..." name="android:foo"/>      -> <attr name="android:foo"/>  (framework attr re-declared)
find "$T/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
res_dirs=("$APP_RES")
pkgs=()
for d in "$T"/aars/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
  # an R class for every library that has resources of its own or inherited (non-empty R.txt)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# 2b. Debian's framework-res.apk is API 29. Framework symbols the res refer to that it lacks
#     (androidx.core >= 1.6 declares android:lStar, API 31) are declared, with their real
#     ids read from android-all's android.R$<type>, in a tiny extra "android" package
#     (aapt -x) given as a second -I. Only ids matter: Robolectric runs on SDK 35's own framework.
includes=(-I "$FRAMEWORK_RES")
C="$T/aapt-framework"; mkdir -p "$C"
[ -s "$C/api29.txt" ] || aapt dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$C/api29.txt"
find "${res_dirs[@]}" -name '*.xml' -print0 | xargs -0 -r perl -ne '
  while (/name="android:(\w+)"/g) { print "attr/$1\n" }
  while (/\sandroid:(\w+)\s*=/g)  { print "attr/$1\n" }
  while (/\?android:(?:attr\/)?(\w+)/g) { print "attr/$1\n" }
  while (/\@android:(\w+)\/([\w.]+)/g) { print "$1/$2\n" }' | sort -u > "$C/used.txt"
comm -23 "$C/used.txt" "$C/api29.txt" > "$C/missing.txt"
if [ -s "$C/missing.txt" ] && [ -f "$ANDROID_ALL" ]; then
  X="$C/extra"; rm -rf "$X" "$C/declared.txt"; mkdir -p "$X/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
  {
    echo '<resources>'
    for type in $(cut -d/ -f1 "$C/missing.txt" | sort -u); do
      javap -constants -cp "$ANDROID_ALL" "android.R\$$type" 2>/dev/null \
        | sed -n 's/.* static final int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/\1 \2/p' > "$C/R_$type.txt" || true
      for name in $(sed -n "s#^$type/##p" "$C/missing.txt"); do
        id=$(awk -v n="${name//./_}" '$1==n {print $2}' "$C/R_$type.txt")
        [ -n "$id" ] || continue
        case $type in
          attr) echo "  <attr name=\"$name\"/>";;
          style) echo "  <style name=\"$name\"/>";;
          color|drawable) echo "  <item type=\"$type\" name=\"$name\">#00000000</item>";;
          dimen) echo "  <dimen name=\"$name\">0dp</dimen>";;
          integer) echo "  <integer name=\"$name\">0</integer>";;
          bool) echo "  <bool name=\"$name\">false</bool>";;
          string) echo "  <string name=\"$name\">x</string>";;
          *) echo "  <item type=\"$type\" name=\"$name\"/>";;
        esac
        printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
        echo "$type/$name" >> "$C/declared.txt"
      done
    done
    echo '</resources>'
  } > "$X/res/values/public.xml"
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$C/android-extra.apk"
  includes+=(-I "$C/android-extra.apk")
  echo "aapt: framework symbols newer than API 29 declared: $(paste -sd' ' "$C/declared.txt" 2>/dev/null)"
fi

args=()
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
[ -d "$APP_ASSETS" ] && args+=(-A "$APP_ASSETS")
pkgs+=(com.evtedex.commcon com.lib.base com.evvario.permission)  # the project's own modules that read an R
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN" && mkdir -p "$GEN"
# (libandroidfw warns about every lookup in the merged 0x01 package: filtered)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${includes[@]}" -J "$GEN" -F "$APK" \
  ${extra:+--extra-packages "$extra"} "${args[@]}" \
  2> >(grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' >&2)

# 3. Robolectric build-system config (read from the test class path)
mkdir -p "$CFG_DIR"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$pkg
EOF
echo "aapt: R.java for $pkg + ${#pkgs[@]} library packages: $extra"
