#!/usr/bin/env bash
# Build step between dependency copy and compile (pom.xml runs it): puts the AARs' classes on the class path,
# maps SmartRefreshLayout's support names to androidx, compiles the resources with Debian's aapt, generates
# the libraries' R classes, writes Robolectric's test_config.properties and makes the stand-in server's keys.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-config/com/android/tools $T/stubs

res=() packages=() remap=
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    remap=1
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 predates the <id> tag of newer AARs' values
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

[ -z "$remap" ] || java -cp "$(ls $T/tools/*.jar | tr '\n' ':')" build/SupportToAndroidx.java $T/classes

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res[@]}" -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java is kept in src/main/java with its numbers (res/values/public.xml pins them).
rm -f $T/generated-sources/r/com/elmelio/colorful/R.java

cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elmelio.colorful
PROPS

if [ ! -f $T/stubs/trust.p12 ]; then
  san=$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)ip:127.0.0.1
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs -ext "SAN=$san" \
    -storetype PKCS12 -keystore $T/stubs/server.p12 -storepass changeit
  keytool -exportcert -alias stub -keystore $T/stubs/server.p12 -storepass changeit -file $T/stubs/server.cer
  keytool -importcert -noprompt -alias stub -file $T/stubs/server.cer -storetype PKCS12 \
    -keystore $T/stubs/trust.p12 -storepass changeit
fi
