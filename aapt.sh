#!/usr/bin/env bash
# Run by the build: unpacks the AARs that Maven copied, puts their classes with the app's (test
# AARs: with the tests'), and has aapt make R and the resource package that Robolectric loads.
set -euo pipefail
res=() packages=()
for pair in aars:classes test-aars:test-classes; do
  mkdir -p "target/${pair#*:}"
  for aar in target/"${pair%:*}"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "target/${pair#*:}"
    if [ "${pair%:*}" = aars ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      # androidx.core's R is the project's own file
      [ "$package" = androidx.core ] || packages+=("$package")
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
