// Stand-in for the Fabric SDK's initialization callback (obfuscated name); d is the one that
// does nothing.
package b.a.a.a;

public class l {
    public static final l d = new l();
}
