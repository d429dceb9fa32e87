#!/usr/bin/env python3
"""Finds the files of src/main/java that compile today and writes the others into the pom's excludes.

Compiles every source (src/main/java, stubs/, the generated R) with javac, drops each file that has an error,
and repeats until the rest compiles; the dropped files of src/main/java become the maven-compiler-plugin
<excludes> between the excludes:begin/end markers. The tests (src/test/java) are then staged the same way
against what compiles, into <testExcludes>. Run `mvn generate-sources`,
`mvn dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt` and
`mvn dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp-test.txt` first.
"""
import os, re, subprocess, sys, tempfile

base = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
MAIN = os.path.join(base, 'src/main/java')


def sources(root):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)


def stage(cp, fixed, todo, out):
    """Compiles fixed + todo, dropping the todo files with errors until the rest compiles; returns the dropped."""
    dropped = set()
    while True:
        with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
            f.write('\n'.join(fixed + todo))
        r = subprocess.run(['javac', '-d', out, '-cp', cp, '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                            '-source', '8', '-target', '8', '-Xlint:-options', '-implicit:none',
                            '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000', '@' + f.name],
                           capture_output=True, text=True)
        bad = set(m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error', r.stderr, re.M))
        print('%d files, %d with errors' % (len(todo), len(bad)), file=sys.stderr)
        if not bad:
            break
        outside = bad - set(todo)
        if outside:
            print('errors outside src/main/java:\n' + r.stderr, file=sys.stderr)
            sys.exit(1)
        dropped |= bad
        todo = [t for t in todo if t not in bad]
    return dropped, todo


def write(text, marker, tag, paths, root):
    lines = ''.join('            <%s>%s</%s>\n' % (tag, os.path.relpath(p, root), tag) for p in sorted(paths))
    return re.sub(r'(<!-- %s:begin -->\n).*?([ \t]*<!-- %s:end -->)' % (marker, marker),
                  lambda m: m.group(1) + lines + m.group(2), text, flags=re.S)


def main():
    cp = open(os.path.join(base, 'target/cp.txt')).read().strip()
    cp = os.path.join(base, 'target/classes') + ':' + cp
    fixed = [s for s in sources(os.path.join(base, "stubs")) if "/stubs/server/" not in s] + sources(os.path.join(base, 'target/generated-sources/r'))
    out = tempfile.mkdtemp()
    dropped, kept = stage(cp, fixed, sources(MAIN), out)
    test_cp = out + ':' + os.path.join(base, 'target/classes') + ':' + open(os.path.join(base, 'target/cp-test.txt')).read().strip()
    test_root = os.path.join(base, 'src/test/java')
    test_dropped, test_kept = stage(test_cp, sources(os.path.join(base, 'stubs/server/src')), sources(test_root), tempfile.mkdtemp())
    pom = os.path.join(base, 'pom.xml')
    text = open(pom).read()
    text = write(text, 'excludes', 'exclude', dropped, MAIN)
    text = write(text, 'testExcludes', 'testExclude', test_dropped, test_root)
    open(pom, 'w').write(text)
    print('in the build: %d, left out: %d; tests in the build: %d, left out: %d'
          % (len(kept), len(dropped), len(test_kept), len(test_dropped)))


if __name__ == '__main__':
    main()
