#!/bin/bash
# Unpacks the AAR libraries, puts their classes on the class path (<build>/classes) and compiles
# src/main/res with their resources into <build>/resources.ap_, writing R.java for each package.
set -e
cd "$(dirname "$0")"
T="$(realpath -m "${1:-target}")"
S=(); P=(com.alratix.locklandlord)
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
  [ -f "$d/classes.jar" ] && (mkdir -p "$T/classes" && cd "$T/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
