#!/usr/bin/env bash
# Makes the cloud stand-in's TLS key on this machine (as stub.cloud.CloudServer.makeKeys does), before the
# tests start, so that the test JVM trusts it from its first TLS use through surefire's trust-store setting.
#   $1 = ${project.build.directory}
set -euo pipefail
D=$1; P=changeit
[ -f "$D/stub-cloud.p12" ] && [ -f "$D/stub-cloud-trust.p12" ] && exit 0
mkdir -p "$D"; rm -f "$D/stub-cloud.p12" "$D/stub-cloud-trust.p12"
keytool -genkeypair -alias stub-cloud -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext san=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore "$D/stub-cloud.p12" -storepass $P >/dev/null
keytool -exportcert -alias stub-cloud -keystore "$D/stub-cloud.p12" -storepass $P -file "$D/stub-cloud.crt" >/dev/null
keytool -importcert -noprompt -alias stub-cloud -file "$D/stub-cloud.crt" -storetype PKCS12 \
  -keystore "$D/stub-cloud-trust.p12" -storepass $P >/dev/null
