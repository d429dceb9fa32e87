#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks every AAR that maven-dependency-plugin copied into target/aar: its classes (classes.jar and
libs/*.jar) go to target/classes, its res/ folder and package are collected. Debian's aapt then makes R
for the app's package, the project's other R packages and each AAR package, and the resource table
(target/resources.ap_) that Robolectric loads through com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
APP = 'com.cyrevex.www.raltadex'
OWN = ['com.galdarix.cashier.sdk', 'cn.jiguang.imui']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as z:
        for n in z.namelist():
            if n.endswith('/') or n.startswith('META-INF/'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def main():
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(target, 'aar-x', name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.isfile(jar):
                unpack_jar(jar, classes)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            res_dirs.append(res)
        rtxt = os.path.join(dest, 'R.txt')
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(base, 'src/main/res'), '-A', os.path.join(base, 'src/main/assets')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
            '--extra-packages', ':'.join(OWN + packages)]
    subprocess.run(cmd, check=True)
    props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP)


if __name__ == '__main__':
    main()
