/*
 * Applies Roboto-Regular.ttf from assets through FontCache to every instance, whichever
 * constructor inflates it.
 */
package torsadex.muzei;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MuzeiTextView extends TextView {
    public MuzeiTextView(Context context) {
        super(context);
        setTypeFace(context);
    }

    public MuzeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public MuzeiTextView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace(context);
    }

    private void setTypeFace(Context context) {
        // Layout editor previews get the default typeface instead of loading the asset.
        if (!isInEditMode()) {
            setTypeface(FontCache.getTypeface(context, "Roboto-Regular.ttf"));
        }

    }
}
