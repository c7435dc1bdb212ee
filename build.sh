#!/usr/bin/env bash
# Builds the app with Capacitor's Android library, then starts MainActivity under Robolectric through its test.
set -e
cd "$(dirname "$0")"; A=$PWD; mkdir -p target/res target/gen target/cls/com/android/tools; cd target
tar xzf $(npm pack -q @capacitor/android@5.7.8)
C=package/capacitor/src/main
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar \
 org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar org.robolectric android-all 14-robolectric-10818077 jar
echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
aapt2 compile --dir $C/res -o res/capacitor.zip
for a in lib/*.aar; do n=${a%.aar}; unzip -qo $a -d $n; cp $n/classes.jar $n.jar
 [ -d $n/res ] && aapt2 compile --dir $n/res -o res/${n#lib/}.zip
 P=$P:$(grep -o 'package="[^"]*' $n/AndroidManifest.xml | cut -d'"' -f2); done
aapt2 link -o app.apk --manifest $A/src/main/AndroidManifest.xml -I lib/android-all* $(printf -- '-R %s ' res/*) --auto-add-overlay \
 -A $A/src/main/assets -A $C/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
echo android_resource_apk=$PWD/app.apk > cls/com/android/tools/test_config.properties
javac -d cls -cp 'lib/*' $(find $A/src $C/java gen -name '*.java')
java -cp 'cls:lib/*' org.junit.runner.JUnitCore com.syranex.parchis.MainActivityTest
