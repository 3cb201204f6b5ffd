#!/bin/sh
# Called by the gmavenplus execution in pom.xml (phase initialize) with the AAR files listed in target/aars.txt.
# 1. classes.jar + libs/*.jar of every AAR -> target/aar-classes (the pom puts that dir on the classpath)
# 2. aapt2 compile + link of all AAR res/, stubs/res and src/main/res -> target/app.ap_, with the ids of the hand-written R.java
# 3. javac of the library R classes -> target/aar-classes;  4. Robolectric's test_config.properties
set -e
T=target
[ -f $T/app.ap_ ] && [ -z "$(find pom.xml android-res.sh src/main/AndroidManifest.xml src/main/res stubs/res \
  src/main/java/com/app/vpn/R.java -newer $T/app.ap_)" ] && exit 0   # up to date
rm -rf $T/aar $T/aar-classes $T/gen $T/app.ap_; mkdir -p $T/aar $T/aar-classes $T/gen $T/assets
# aapt2 2.19 cannot parse API 35's resources.arsc, and Debian's API 29 framework-res.apk lacks the API 31+
# resources material 1.12 references: use API 34's (unpacked from android-all 14 by maven-dependency-plugin)
(cd $T/fw && jar -c -0 -M -f ../fw.apk AndroidManifest.xml resources.arsc)
# Debian's aapt2 predates <macro> (material 1.6+): inline @macro/x references and drop the <macro> definitions
expand_macros() { perl -MFile::Find -e 'my (%m, @f); find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
  for my $f (@f) { open F, $f; while (<F>) { $m{$1} = $2 while /<macro name="([^"]+)">([^<]*)<\/macro>/g } close F }
  for my $f (@f) { open F, $f; local $/; my $s = <F>; close F; my $o = $s; $s =~ s/^\s*<macro name=.*<\/macro>\s*\n//mg;
    1 while $s =~ s/\@macro\/([\w.]+)/$m{$1}/g; if ($s ne $o) { open F, ">", $f; print F $s; close F } }' "$1"; }
OVERLAYS=""; PKGS=""; i=0
for aar in $(cat $T/aars.txt); do
  i=$((i+1)); d=$T/aar/$i
  unzip -q "$aar" -d $d
  # unzip exits 1 on a mere warning, e.g. "zipfile is empty" for the classes.jar of sdp-android
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $T/aar-classes || [ $? -eq 1 ]; }; done
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  [ -d $d/res ] || continue
  grep -rqs '<macro' $d/res/values && expand_macros $d/res
  aapt2 compile --dir $d/res -o $d/res.zip
  OVERLAYS="-R $d/res.zip $OVERLAYS"   # reversed: direct deps (listed first) end up last = highest priority
done
aapt2 compile --dir src/main/res -o $T/aar/app.zip
# the stand-ins' resources (stubs/res) belong to the VPN engine module de.blinkt.openvpn
aapt2 compile --dir stubs/res -o $T/aar/stubs.zip; OVERLAYS="$OVERLAYS -R $T/aar/stubs.zip"; PKGS="$PKGS:de.blinkt.openvpn"
# stable ids from the hand-written R.java, e.g. "com.app.vpn:layout/activity_main = 0x7f0d0020"
awk '/class [a-z]+/ { for (k = 1; k < NF; k++) if ($k == "class") t = $(k+1) }
     { while (match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/)) { s = substr($0, RSTART + 4, RLENGTH - 4); $0 = substr($0, RSTART + RLENGTH)
         split(s, a, / *= */); print "com.app.vpn:" t "/" a[1] " = " a[2] } }' src/main/java/com/app/vpn/R.java > $T/stable-ids.txt
aapt2 link -o $T/app.ap_ -I $T/fw.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay $OVERLAYS -R $T/aar/app.zip \
  --stable-ids $T/stable-ids.txt --java $T/gen --extra-packages "${PKGS#:}" 2>&1 | grep -v "Unknown chunk type '200'" || true
[ -f $T/app.ap_ ] || { echo "aapt2 link failed" >&2; exit 1; }
rm -rf $T/gen/com/app/vpn   # the app's R is the hand-written one
javac -nowarn -d $T/aar-classes $(find $T/gen -name R.java)
mkdir -p $T/aar-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.app.vpn\n' \
  "$PWD/$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/assets" > $T/aar-classes/com/android/tools/test_config.properties
