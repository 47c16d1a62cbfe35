#!/usr/bin/env bash
# Unpacks each AAR in target/aars to target/aar/NAME and its classes into target/classes, then mends
# the three things in their res/ that Debian's aapt refuses (see ../shared/android-build.md).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=aar/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$f")
  [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd classes && jar xf "../$j"); done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$dir/.done"
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
