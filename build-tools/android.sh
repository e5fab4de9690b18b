#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that Maven lists in
# target/aar-main.txt and target/aar-test.txt, puts their classes on the class path
# (target/classes, target/test-classes), links src/main/res with their res/ through Debian's aapt,
# writes the R classes (the app's and one per library package) and Robolectric's test config.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# Nothing to do when the resources and the dependency lists are older than the last link
if [ -f "$T/resources.ap_" ] && [ -d "$T/generated-sources/r" ] && [ -f "$T/classes/androidx/appcompat/app/AppCompatActivity.class" ] \
    && cmp -s "$T/aar-main.txt" "$T/aar/aar-main.txt" && cmp -s "$T/aar-test.txt" "$T/aar/aar-test.txt" \
    && [ -z "$(find src/main/res src/main/AndroidManifest.xml build-tools -newer "$T/resources.ap_" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
: > "$T/aar/main.txt"

unpack() { # $1 list of AARs, $2 class folder, $3 record the main ones
  { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    [ "$3" = main ] && echo "$d" >> "$T/aar/main.txt"
    true
  done
}
unpack "$T/aar-main.txt" "$T/classes" main
unpack "$T/aar-test.txt" "$T/test-classes" test

# The three rewrites that aapt v1 needs in the libraries' resources
res_args=(-S src/main/res)
while read -r d; do
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
done < "$T/aar/main.txt"

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  "${res_args[@]}" -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"

# R of each library package: the symbols of its R.txt, valued from the app's link
python3 build-tools/library_r.py "$T/R.txt" "$T/generated-sources/r" < "$T/aar/main.txt"
cp "$T/aar-main.txt" "$T/aar-test.txt" "$T/aar/"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lornemex.studentsms
PROPS
