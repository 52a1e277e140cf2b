#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and target/test-aars, puts their classes
# where javac and surefire look, and has Debian's aapt generate R for the app and every library.
set -e
cd "$(dirname "$0")/.."
unpack() { # $1: folder of AARs, $2: where each is unpacked, $3: where its classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    mkdir -p "$dir" "$3"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$3" -x 'META-INF/*'; fi
  done
}
unpack target/aars target/aar target/classes
unpack target/test-aars target/test-aar target/test-classes

args=(-S src/main/res)
packages=()
for dir in target/aar/*/; do
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets "${args[@]}" \
  --extra-packages "$extra" -J target/generated-sources/r -F target/resources.ap_
