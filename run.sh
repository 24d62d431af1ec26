#!/bin/bash
# Builds the app and runs its tests (./run.sh test), or starts it under Robolectric (./run.sh start),
# against the stub API server in stubs/ on a free local port, which it stops afterwards.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
[ -d stubs/node_modules ] || npm ci --prefix stubs --no-audit --no-fund
mkdir -p target
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
PORT=$port node stubs/server.js > target/stub.log 2>&1 &
stub=$!
trap 'kill $stub' EXIT
until grep -q listening target/stub.log; do kill -0 $stub; sleep 0.2; done
server=-Dbfc.server.url=http://127.0.0.1:$port
case "$1" in
  start) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$server" ;;
  test) mvn -B test "$server" ;;
  *) echo "usage: $0 test|start" >&2; exit 2 ;;
esac
