#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the classes of each AAR in target/aar (Robolectric's
# androidx.test ones into target/test-classes), makes R and target/resources.ap_ with Debian's aapt,
# and writes the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    case $(basename "$aar") in androidx.*) out=target/test-classes ;; *) out=target/classes ;; esac
    mkdir -p "$out"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
config=target/test-classes/com/android/tools
mkdir -p $config
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.prinevia.masterapp\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > $config/test_config.properties
