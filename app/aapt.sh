#!/usr/bin/env bash
# Compiles the app's resources with those of every unpacked AAR (../libs/target/aar) by Debian's
# aapt: R.java for the app and each library package, and the resource table Robolectric reads,
# whose paths it writes to com/android/tools/test_config.properties on the test class path.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$app/.." && pwd)
out=$app/target
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
args=() packages=()
for dir in "$root"/libs/target/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$dir/res" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.aldefen.vpntwo
PROPS
