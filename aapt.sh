#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes, and makes every R class and target/resources.ap_ with Debian's aapt.
set -e
cd target
mkdir -p lib
res="-S ../src/main/res" pkgs=""
for aar in aar/*.aar; do
  lib=lib/$(basename "$aar" .aar)
  rm -rf "$lib" && unzip -qo "$aar" -d "$lib"
  [ -f "$lib/classes.jar" ] && unzip -qo "$lib/classes.jar" -d classes
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml")"
  [ -d "$lib/res" ] || continue
  res="$res -S $lib/res"
  sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' "$lib"/res/values*/*.xml 2>/dev/null || true
done
mkdir -p r
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml $res -A ../src/main/assets -J r --extra-packages "${pkgs#:}" -F resources.ap_
mkdir -p classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.cantos.Saracura\n' \
  "$PWD/resources.ap_" "$(dirname "$PWD")/src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
