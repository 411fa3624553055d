// Stand-in for the Fabric SDK's default logger (obfuscated name): e() is the debug one, e(byte)
// the quiet one. Nothing here logs through it.
package b.a.a.a;

public class e {
    public e() {
    }

    public e(byte unused) {
    }
}
