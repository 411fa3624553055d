/*
 * Pairs a label with a package name. Both fields are set only by the constructor.
 */
package torsadex.adapters;

public final class StringPair
  extends Object {
  
    private String first;
    private String second;
    
    public StringPair(final String label, final String packageName) {
        super();
        this.first = label;
        this.second = packageName;
    }
}
