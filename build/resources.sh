#!/usr/bin/env bash
# Build step (generate-sources): unpacks the support library's AARs, puts their classes where
# javac and surefire see them, and makes R for the app and each library with Debian's aapt.
# It also writes the file Robolectric reads to find the binary resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for f in "$t"/aars/*.aar "$t"/aars-test/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    d="$t/aar/$n"
    [ -d "$d" ] && continue
    unzip -qo "$f" -d "$d"
    # the test-only AARs (androidx.test) go beside the tests, the app's beside the app
    out="$t/classes"
    [ -f "$t/aars/$n.aar" ] || out="$t/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
    if [ "$out" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" -A src/main/assets --extra-packages "$extra"
base=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=jp.elletor.keshimasu001
PROPS
