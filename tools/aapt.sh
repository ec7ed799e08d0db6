#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that Maven copied to target/aar-deps, puts its
# classes.jar on the class path (target/classes), makes R for the app and for every AAR package with
# Debian's aapt against Debian's framework-res.apk, and writes the resource table and manifest that
# Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$out/aar" "$out/generated-sources/r" "$out/generated-sources/apklib"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/generated-sources/apklib" "$out/test-classes/com/android/tools"
res=() packages=()
# ViewPagerIndicator is served only as an apklib (source and res): its page indicator is built here.
for apklib in "$out"/aar-deps/*.apklib; do
  dir="$out/aar/$(basename "$apklib" .apklib)"
  mkdir -p "$dir" "$out/generated-sources/apklib/com/viewpagerindicator"
  unzip -qo "$apklib" -d "$dir"
  cp "$dir"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$out/generated-sources/apklib/com/viewpagerindicator/"
  res+=(-S "$dir/res")
  packages+=(com.viewpagerindicator)
done
for aar in "$out"/aar-deps/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"; done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -I "$framework" -F "$out/app.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$out/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.brimedor.smartbulb2
PROPS
