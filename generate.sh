#!/usr/bin/env bash
# Generates an editor project: ./generate.sh [-data <workspace>] <vlspec file> <project name> <file extension>
# Build first (mvn -B test, or mvn -B -DskipTests test-compile). Without a display, prefix xvfb-run -a.
here="$(cd "$(dirname "$0")" && pwd)"
exec java -cp "$here/target/classes:$(ls "$here"/target/eclipse/org.eclipse.osgi-*.jar)" tiger.generator.GeneratorLauncher "$@"
