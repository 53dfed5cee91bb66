#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar: runtime, target/aar-test: test only): their
# classes go into target/classes or target/test-classes. aapt then makes R for the app and each
# runtime AAR, and the compiled resources target/app.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
pkg=telvevo.odialivetv.odishanews.odianewslive
res=(-S src/main/res)
extra=()
for pair in aar:classes aar-test:test-classes; do
    for aar in target/"${pair%%:*}"/*.aar; do
        [ -e "$aar" ] || continue
        out=target/unpacked/$(basename "$aar" .aar)
        rm -rf "$out" && mkdir -p "$out"
        unzip -q "$aar" -d "$out"
        dest=target/${pair#*:}
        mkdir -p "$dest"
        if [ -f "$out/classes.jar" ]; then
            unzip -qo "$out/classes.jar" -d "$dest"
            rm -f "$dest/META-INF/MANIFEST.MF"
        fi
        if [ "${pair%%:*}" = aar ] && [ -d "$out/res" ]; then
            # aapt (v1) rejects <id name="…"/> in values.
            find "$out/res" -path '*values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
            res+=(-S "$out/res")
            extra+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J target/generated-sources/r -F target/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.ap_" "$pkg" \
    > target/test-classes/com/android/tools/test_config.properties
