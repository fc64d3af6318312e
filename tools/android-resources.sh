#!/usr/bin/env bash
# Does for the Maven build what the Android build tools would: unpacks the AAR libraries
# (target/aars, copied there by maven-dependency-plugin) into target/classes, compiles the app's
# and the libraries' resources with Debian's aapt into target/resources.ap_ and R classes, and
# writes the config that tells Robolectric where they are.
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
rm -rf "$t/aar" "$t/generated-sources/r"/* && mkdir -p "$t/aar" "$t/lib-ids/values"

res=() pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx.coordinatorlayout.R is in src/main/java with fixed ids (res/values/public.xml)
  [ -n "$pkg" ] && [ "$pkg" != androidx.coordinatorlayout ] && pkgs+=("$pkg")
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither <id name=...> nor format= on redeclared android: attributes
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
done

# ids that library layouts use as @id/x before any @+id/x
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$t"/aar/*/res | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$t/lib-ids/values/ids.xml"

extra=$(printf '%s:' com.github.kr328.clash.design "${pkgs[@]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res[@]}" -S "$t/lib-ids" \
  --extra-packages "${extra%:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.litevpn.fast
EOF
