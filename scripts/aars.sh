#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aars
# (classes into target/classes) and target/test-aars (into target/test-classes), then runs aapt
# on the app's res plus every AAR's res, writing R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; r=$t/generated-sources/r
rm -rf $t/aar $r; mkdir -p $t/aar $r $t/classes $t/test-classes
res=(); pkgs=()
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d=$t/aar/$n; out=$t/classes
  if [[ $a == $t/test-aars/* ]]; then [ -f $t/aars/$n.aar ] && continue; out=$t/test-classes; fi
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $r ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
