#!/usr/bin/env bash
# Unpacks every AAR that copy-dependencies left in <build>/aars, puts its classes on the class path
# (<build>/classes) and runs aapt once over the app's and the libraries' resources, writing R.java for
# the app and each library package into <build>/generated-sources/r and the resource table into
# <build>/resources.ap_ (Robolectric reads it, see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
build=${1:-target}
mkdir -p "$build/classes" "$build/aar-classes" "$build/generated-sources/r" "$build/aar-x"
res_args=()
packages=()
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$build/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/aar-classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$build/aar-classes/." "$build/classes/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" -F "$build/resources.ap_"
