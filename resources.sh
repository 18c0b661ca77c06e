# Build step run by Maven (exec-maven-plugin, generate-sources), with the class path of the AARs
# that Maven resolved as its one argument. Maven puts no AAR on a class path, so this unpacks each
# one, puts its classes in target/classes, links the app's and the AARs' resources with Debian's
# aapt (which also writes the AARs' R classes), and tells Robolectric where the linked resources are.
set -e
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=""
packages=""
for aar in $(echo "$1" | tr ':' ' '); do
  case "$aar" in *.aar) ;; *) continue ;; esac
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $t/classes; fi
  if [ -d "$dir/res" ]; then
    # aapt v1 cannot read <id name="..."/>
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $dir/res"
  fi
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J $t/generated-sources/r -F $t/resources.ap_ --custom-package androidx.appcompat --extra-packages "${packages#:}"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.veltavia.tvplayerpro
END
