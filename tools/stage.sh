#!/usr/bin/env bash
# Stages the sources that the compilers read: src/main/java and stubs/src/main/java, less the files that
# left-out.txt lists (one path a line, relative to the root; blank lines and '#' comments are skipped).
# Files are hard links, so the staged copy costs no space; always edit the file under src/ or stubs/.
# It also empties the class directories, so that no class of a file that has since been left out stays
# behind to hide a break (aapt.sh extracts the AARs' classes again right after).
# usage: stage.sh <basedir> <staged-dir> [<class-dir> ...]
set -euo pipefail
basedir=$1
dst=$2
shift 2
for classes in "$@"; do rm -rf "$classes"; done
rm -rf "$dst"
mkdir -p "$dst"
for root in src/main/java stubs/src/main/java; do
  [ -d "$basedir/$root" ] && cp -al "$basedir/$root/." "$dst/"
done
left=0
if [ -f "$basedir/left-out.txt" ]; then
  while IFS= read -r path || [ -n "$path" ]; do
    path=${path%%#*}; path=${path%"${path##*[![:space:]]}"}
    [ -n "$path" ] || continue
    rel=${path#src/main/java/}; rel=${rel#stubs/src/main/java/}
    if [ -f "$dst/$rel" ]; then rm -f "$dst/$rel"; left=$((left + 1)); fi
  done < "$basedir/left-out.txt"
fi
total=$(find "$dst" -name '*.kt' -o -name '*.java' | wc -l)
echo "stage.sh: $total source files staged; $left files left out (left-out.txt)"
