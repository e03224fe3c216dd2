/*
 * Stand-in for androidx.percentlayout (PercentLayoutHelper), which no registry here serves: the
 * percent sizes of a child of a PercentRelativeLayout.
 */
package androidx.percentlayout.widget;

import android.view.ViewGroup;

public class PercentLayoutHelper {

    /** Width and height as fractions of the parent's size; a negative value leaves that side as laid out. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;

        /** Sets the child's width and height from the parent's measured size. */
        public void fillLayoutParams(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
            if (widthPercent >= 0) {
                params.width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(parentHeight * heightPercent);
            }
        }
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }
}
