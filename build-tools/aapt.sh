#!/bin/bash
# Run by exec-maven-plugin in generate-sources (cwd = project dir), after maven-dependency-plugin copied
# the AARs to $T/aar/ (compile+runtime scope) and $T/aar-test/ (test scope only).
#   1. unzip each AAR; classes.jar (+ libs/*.jar) -> $T/classes, test-only ones -> $T/test-classes
#   2. AAR res/ made digestible for aapt v1 (aaptfix.py), then one `aapt package` of app res + all AAR res
#      -> R.java for the app package, the module packages and every AAR package (same ids), and $T/app-res.apk
#   3. com/android/tools/test_config.properties so that Robolectric loads that apk (binary resources)
# usage: aapt.sh R_PACKAGE EXTRA_PACKAGES(a:b:c) [BUILD_DIR] [FRAMEWORK_APK]
set -euo pipefail
PKG=$1; EXTRA=$2; T=${3:-target}; FW=${4:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "$0")" && pwd)
shopt -s nullglob
unjar() { # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d=${a%.aar}
    if [ -d "$d" ] && [ "$d" -nt "$a" ]; then continue; fi       # already done in an earlier build
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi   # 11: only META-INF inside
      if [ -f "$j" ]; then unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; fi   # Kotlin's top-level functions
    done
    [ -d "$d"/res ] && python3 "$HERE"/aaptfix.py "$d"/res
  done
}
unjar $T/aar $T/classes
unjar $T/aar-test $T/test-classes

S=(); P=()
for d in $T/aar/*/; do
  [ -d "$d"res ] || continue
  S+=(-S "$d"res)
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done

G=$T/generated-sources/aapt; mkdir -p $G
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package "$PKG" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I "$FW" -J $G -F $T/app-res.apk --extra-packages "$EXTRA:$(IFS=:; echo "${P[*]}")"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app-res.apk
android_custom_package=$PKG
EOP
