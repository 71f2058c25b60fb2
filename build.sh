#!/bin/sh
# Builds and tests the app: fetches the AndroidX libraries of libs.txt without their dependencies,
# unpacks them into target/classes, makes R and the resource apk with Debian's aapt, then runs
# `mvn test` with the given arguments.
set -e
cd "$(dirname "$0")"
mkdir -p target/r target/classes/com/android/tools
if [ ! -d target/aar ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
    tr ':' ' ' < libs.txt | while read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > target/libs.xml
  mvn -q -f target/libs.xml dependency:copy-dependencies -DoutputDirectory="$PWD/target/libs"
  for f in target/libs/*; do
    n=$(basename "$f" | sed 's/\.[a-z]*$//')
    case $f in
      *.jar) unzip -qo "$f" -d target/classes ;;
      *.aar) mkdir -p "target/aar/$n"; unzip -qo "$f" 'classes.jar' 'res/*' AndroidManifest.xml -d "target/aar/$n" || true
             unzip -qo "target/aar/$n/classes.jar" -d target/classes ;;
    esac
  done
  # aapt v1 takes no <id> tag and no attribute newer than framework-res
  find target/aar -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id /<item type="id" /g' -e '/android:lStar/d' {} +
fi
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for r in target/aar/*/res; do [ -d "$r" ] && echo "-S $r"; done) \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk --extra-packages "$packages"
javac -nowarn -d target/classes $(find target/r -name R.java)
echo "android_resource_apk=$PWD/target/app.apk" > target/classes/com/android/tools/test_config.properties
mvn -q test "$@"
