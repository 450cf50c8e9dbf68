#!/bin/bash
# The start command: builds, then runs the app under Robolectric with the rental-server stand-in.
# Commands on standard input: show | click <id or text> | type <id> <text> | swipe <id> <dir> | back | wait <s> | png <file> | quit
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt):target/test-aar/monitor/classes.jar" \
  com.galladex.eman.Launcher "$@"
