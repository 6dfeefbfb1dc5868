#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
# test-only ones into target/test-classes, res into target/aar-res), then links the app's res with
# theirs by Debian's aapt into R sources and the resource package that Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
packages=(ru.dortavo.components ru.dortavo.chatcore ru.dortavo.mymts ru.dortavo.synnaps com.melvizo.mobilepayments)
resdirs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  case $name in *.monitor-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 needs three edits of newer library res (BUILD-NOTES.md)
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
        -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item name="\1" type="id"\/>/g'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=by.mts.client\n' "$(pwd)/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
