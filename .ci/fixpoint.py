#!/usr/bin/env python3
"""Recomputes the pom's exclude list: the first commit's files that do not compile yet.

Starts from every file under src/main/java, compiles with Maven (offline unless --online), moves each file that
reports an error onto the list, and repeats until the build compiles. Prints the files that left the list and those
that joined it (the list only shrinks: a file that joins it was broken by a change).
Usage: python3 .ci/fixpoint.py [--online] [--name NAME]
With --name NAME the pom is left alone: the list goes into a copy, .pom-NAME.xml, built into target-NAME, so that
several people can build side by side in one tree; then run tests with
    mvn -o -q -f .pom-NAME.xml -Dbuild.dir=target-NAME test -Dtest=SomeTest
"""
import os, re, shutil, subprocess, sys

POM, BUILD = 'pom.xml', 'target'
BEGIN, END = '<!-- EXCLUDES BEGIN -->', '<!-- EXCLUDES END -->'
INDENT = ' ' * 20


def read_excludes():
    s = open('pom.xml').read()
    body = s[s.index(BEGIN) + len(BEGIN):s.index(END)]
    return set(re.findall(r'<exclude name="([^"]+)"/>', body))


def write_excludes(ex):
    s = open('pom.xml').read()
    a, b = s.index(BEGIN) + len(BEGIN), s.index(END)
    lines = ''.join('\n%s<exclude name="%s"/>' % (INDENT, p) for p in sorted(ex))
    s = s[:a] + lines + '\n' + INDENT + s[b:]
    open(POM, 'w').write(s)
    os.makedirs(BUILD, exist_ok=True)


def compile_once(online):
    shutil.rmtree(os.path.join(BUILD, 'classes'), ignore_errors=True)  # no class of an excluded file may linger
    cmd = ['mvn', '-q', '-B', '-f', POM, '-Dbuild.dir=' + BUILD, 'compile'] + ([] if online else ['-o'])
    r = subprocess.run(cmd, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set(re.findall(r'/build-src/([^\s:\[]+\.(?:java|kt))', out))
    return r.returncode, bad, out


def main():
    global POM, BUILD
    online = '--online' in sys.argv
    if '--name' in sys.argv:
        name = sys.argv[sys.argv.index('--name') + 1]
        POM, BUILD = '.pom-%s.xml' % name, 'target-%s' % name
    before = read_excludes()
    every = set()
    for root, _, names in os.walk('src/main/java'):
        for n in names:
            if n.endswith(('.java', '.kt')):
                every.add(os.path.relpath(os.path.join(root, n), 'src/main/java'))
    ex = set()
    rounds = 0
    while True:
        write_excludes(ex)
        code, bad, out = compile_once(online)
        rounds += 1
        if code == 0:
            break
        new = bad - ex
        if not new:
            sys.stdout.write(out[-6000:])
            print('\nfixpoint: build fails outside the first commit\'s files (see above)')
            return 1
        ex |= new
        print('round %d: %d files excluded' % (rounds, len(ex)), flush=True)
    print('fixpoint: %d of %d files excluded after %d rounds' % (len(ex), len(every), rounds))
    left = sorted(before - ex)
    joined = sorted(ex - before)
    if left:
        print('now compiling (%d): %s' % (len(left), ' '.join(left)))
    if joined and before:
        print('newly excluded (%d): %s' % (len(joined), ' '.join(joined)))
    return 0


if __name__ == '__main__':
    sys.exit(main())
