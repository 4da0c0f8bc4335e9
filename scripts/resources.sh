#!/usr/bin/env bash
# Run by the build (generate-sources), after the support library AARs are copied into target/aar:
# unpacks them, puts their classes on the class path, compiles the app's resources with theirs through Debian's
# aapt (R for the app and each AAR's package) and tells Robolectric where the result is.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=target
mkdir -p $out/classes $out/test-aar-classes $out/test-classes/com/android/tools $out/generated-sources/r

res_args=()
packages=()
for file in $out/aar/*.aar; do
    aar=${file%.aar}/
    mkdir -p "$aar" && (cd "$aar" && jar xf "$base/$file")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    dest=$out/classes
    case "$package" in androidx.test*) dest=$out/test-aar-classes ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && jar xf "$base/$jar")
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J $out/generated-sources/r -F $out/resources.apk

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$out/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zalvabex.newkeypad.lock.screen
PROPS
