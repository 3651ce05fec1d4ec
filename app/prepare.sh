#!/usr/bin/env bash
# Copies ../src/main/java less the files named in sources-out.txt to target/src, then builds the
# resource APK that Robolectric reads and the R classes, with Debian's aapt:
# the app's res plus every AAR's res (unpacked by android-libs), R for the app package, for every
# package whose code says R, and for every AAR's own package (AAR classes carry no R).
# Usage: prepare.sh <app module dir>
set -euo pipefail
app=$(cd "$1" && pwd); top=$app/..; out=$app/target
aars=$top/android-libs/target/aar
rm -rf "$out/src"; mkdir -p "$out/src"
(cd "$top/src/main/java" && find . -type f | sed 's|^\./||' | { grep -vxF -f "$app/sources-out.txt" || true; } | tar -cf - -T - | tar -xf - -C "$out/src")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S "$top/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2 takes forward references "@id/x" in layouts, Debian's aapt wants "@+id/x"
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
src=$top/src/main/java
pkgs+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R\b' "$src" | awk '{print $2}' | sed 's/\.R$//'))
pkgs+=($(grep -rLE '^import [a-zA-Z0-9_.]+\.R;?$' "$src" | xargs grep -lE '(^|[^.a-zA-Z0-9_$])R\.[a-z]+\.' |
  xargs grep -h '^package ' | awk '{print $2}' | tr -d ';'))
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.cb.social' | paste -sd: -)
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.cb.social
PROPS
