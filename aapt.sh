#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class paths and lets aapt make
# R.java and the resources package from the app's and the libraries' resources.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar/x && mkdir -p aar/x generated-sources/r classes test-classes
res=() packages=()
for kind in main test; do
  out=classes; [ "$kind" = test ] && out=test-classes
  for aar in aar/$kind/*.aar; do
    x=aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$kind" = main ]; then
      if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then res+=(-S "$x/res"); fi
      if [ -s "$x/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")"); fi
    fi
  done
done
main=../src/main
aapt package -f -m --auto-add-overlay -M $main/AndroidManifest.xml -S $main/res "${res[@]}" -A $main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
