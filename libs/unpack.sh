#!/bin/bash
# Merges the copied AARs' and jars' classes into classes/, and compiles the app's and the
# libraries' resources with Debian's aapt into resources.ap_ and the libraries' R classes (r/).
# Usage: unpack.sh <target dir> <app's src/main>
set -e
cd "$1"
main=$2
rm -rf classes r x && mkdir -p classes r x assets
res=() pkgs=()
for f in aar/*.aar; do
  d=x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -n "$(ls "$d"/res 2>/dev/null)" ]; then
    # aapt 1 knows neither <id name=".."/> in values nor API 31's android:lStar.
    find "$d"/res -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$d"/res)
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml))
done
for j in aar/*.jar; do unzip -qo "$j" -d classes; done
aapt package -f -m --auto-add-overlay -M "$main"/AndroidManifest.xml -S "$main"/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
# The app's own R.java is checked in; core's classes still read the dropped lStar attribute's index.
rm r/com/fensarix/app/R.java
sed -i 's/\(int ColorStateListItem_lStar=\([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar=\2;/' $(grep -rl ColorStateListItem_lStar r)
mkdir -p classes/com/android/tools
printf '%s\n' "android_merged_manifest=$main/AndroidManifest.xml" "android_merged_assets=$PWD/assets" \
  "android_resource_apk=$PWD/resources.ap_" "android_custom_package=com.fensarix.app" \
  > classes/com/android/tools/test_config.properties
