#!/usr/bin/env python3
"""Declares in src/main/AndroidManifest.xml every Activity, Service and BroadcastReceiver that is in the build.

Finds the classes of src/main/java (less the pom's <excludes>) and stubs/ whose superclass chain reaches an
Android component class, and writes one element each between the components:begin/end markers. What a
component needs beyond its name (a launcher or other intent filter, exported) is in EXTRA below.
"""
import os, re

base = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
ROOTS = [os.path.join(base, 'src/main/java'), os.path.join(base, 'stubs')]
KINDS = {'Activity': 'activity', 'AppCompatActivity': 'activity', 'FragmentActivity': 'activity',
         'Service': 'service', 'IntentService': 'service', 'BroadcastReceiver': 'receiver'}
EXTRA = {
    'com.cyrevex.www.raltadex.activity.MainActivity':
        ' android:exported="true" android:launchMode="singleTask">\n'
        '            <intent-filter>\n'
        '                <action android:name="android.intent.action.MAIN" />\n'
        '                <category android:name="android.intent.category.LAUNCHER" />\n'
        '            </intent-filter>\n'
        '        </activity',
    'com.cyrevex.www.raltadex.wxapi.WXPayEntryActivity': ' android:exported="true" android:launchMode="singleTop" /',
    'com.cyrevex.www.raltadex.receiver.MqttMessageReceiver':
        ' android:exported="false">\n'
        '            <intent-filter>\n'
        '                <action android:name="cn.raltadex.www.mqtt" />\n'
        '            </intent-filter>\n'
        '        </receiver',
    'com.cyrevex.www.raltadex.receiver.BoardcastReceiver':
        ' android:exported="false">\n'
        '            <intent-filter>\n'
        '                <action android:name="cn.jpush.android.intent.REGISTRATION" />\n'
        '                <action android:name="cn.jpush.android.intent.MESSAGE_RECEIVED" />\n'
        '                <action android:name="cn.jpush.android.intent.NOTIFICATION_RECEIVED" />\n'
        '                <action android:name="cn.jpush.android.intent.NOTIFICATION_OPENED" />\n'
        '                <action android:name="cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" />\n'
        '                <action android:name="cn.jpush.android.intent.CONNECTION" />\n'
        '                <category android:name="com.cyrevex.www.raltadex" />\n'
        '            </intent-filter>\n'
        '        </receiver',
}
# components of served libraries that the app starts
LIBRARY = [('service', 'org.eclipse.paho.android.service.MqttService')]


def main():
    pom = open(os.path.join(base, 'pom.xml')).read()
    excluded = set(re.findall(r'<exclude>([^<]+)</exclude>', pom))
    supers, names = {}, {}
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            for f in fs:
                if not f.endswith('.java') or '/stubs/server' in d:
                    continue
                path = os.path.join(d, f)
                rel = os.path.relpath(path, root)
                if root.endswith('java') and rel in excluded:
                    continue
                text = open(path, encoding='utf-8', errors='replace').read()
                pkg = re.search(r'^package\s+([\w.]+);', text, re.M)
                m = re.search(r'^public\s+(?!interface)(?:abstract\s+)?(?:final\s+)?class\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)',
                              text, re.M)
                if pkg and m:
                    fq = pkg.group(1) + '.' + m.group(1)
                    supers[fq] = m.group(2).split('.')[-1]
                    names.setdefault(m.group(1), []).append(fq)
                    if 'abstract class' in m.group(0):
                        supers[fq + '#abstract'] = True

    def kind(fq, seen=()):
        s = supers.get(fq)
        if s is None or fq in seen:
            return None
        if s in KINDS:
            return KINDS[s]
        for cand in names.get(s, []):
            k = kind(cand, seen + (fq,))
            if k:
                return k
        return None

    lines = []
    for fq in sorted(k for k in supers if '#' not in k):
        k = kind(fq)
        if not k or supers.get(fq + '#abstract'):
            continue
        lines.append('        <%s android:name="%s"%s>' % (k, fq, EXTRA.get(fq, ' /')))
    for k, fq in LIBRARY:
        lines.append('        <%s android:name="%s" />' % (k, fq))
    path = os.path.join(base, 'src/main/AndroidManifest.xml')
    text = open(path).read()
    text = re.sub(r'(<!-- components:begin -->\n).*?([ \t]*<!-- components:end -->)',
                  lambda m: m.group(1) + ''.join(l + '\n' for l in lines) + m.group(2), text, flags=re.S)
    open(path, 'w').write(text)
    print('%d components declared' % len(lines))


if __name__ == '__main__':
    main()
