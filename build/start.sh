#!/usr/bin/env bash
# The start (see README): builds, then runs StartApp on the test class path, reading this shell's
# standard input. An optional argument is a VIEW URI for MainActivity.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dstart.uri="${1:-}" \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" StartApp
