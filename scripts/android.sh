#!/usr/bin/env bash
# Build step called by Maven (phase initialize): unpacks the AARs that maven-dependency-plugin
# copied, puts their classes on the class path and makes R.java and the resources APK with aapt.
# $1: Maven's target directory.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aars/unpacked" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1: aar file, $2: where its classes go
  local dir=$aars/unpacked/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    # aapt v1 does not take <id name="x"/> in values
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
  fi
  case "$1" in */dexter-*) return ;; esac # jetified by maven-antrun-plugin
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$jar" && rm -rf META-INF)
  done
  return 0
}

res=(-S "$root/src/main/res")
packages=androidx.activity
for aar in "$aars"/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$aars/unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
for aar in "$aars"/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$packages" \
  -F "$target/resources.ap_" "${res[@]}"
