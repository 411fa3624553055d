// Stand-in for the Fabric SDK's kit base class (obfuscated name). The service is not rebuilt.
package b.a.a.a;

public abstract class p {
}
