/*
 * Data for one text row: a title and its body text, both shown by TextRowAdapter.
 */
package torsadex.adapters;

public final class TextItem
  extends Object {
  
    String title;
    String content;
    
    public TextItem(final String title, final String content) {
        super();
        this.title = title;
        this.content = content;
    }
}
