package torsadex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that measures to its full height when its height is wrap_content,
 * so that all rows are shown inside a scrolling parent.
 */

public class ChangelogGrid extends GridView {

    public ChangelogGrid(Context context) {

        super(context);
    }

    public ChangelogGrid(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ChangelogGrid(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;
        // Only a wrap_content height is expanded. A fixed or match_parent height keeps the
        // parent's spec.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits. An
            // AT_MOST spec this large lets the grid measure every row.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
