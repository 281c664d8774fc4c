#!/bin/sh
# Run by Maven in generate-sources, after dependency:build-classpath wrote
# target/aar/main.txt and target/aar/test.txt (the AARs, in Maven's order).
# Unpacks each AAR, puts its classes on the class path (target/classes, or
# target/test-classes for test-only AARs such as androidx.test:monitor), has
# aapt merge the app's res/ with the AARs' into R.java files and a resources
# apk, and tells Robolectric where that apk is.
set -eu
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=$PWD/target
set --                  # aapt's -A/-S arguments: the app's first, then each AAR's
if [ -d src/main/assets ]; then set -- -A src/main/assets; fi
PKGS=
n=0
for scope in main test; do
  dest=$T/classes; [ $scope = main ] || dest=$T/test-classes
  mkdir -p "$dest"
  for aar in $(tr ':' ' ' < "$T/aar/$scope.txt"); do
    n=$((n + 1)); d=$T/aar/$scope/$n-$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    if [ $scope = test ]; then continue; fi
    if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
    if [ -s "$d/R.txt" ]; then    # its code reads its own R class: have aapt write one
      PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    fi
  done
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "$@" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
