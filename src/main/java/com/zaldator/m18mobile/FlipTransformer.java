/*
 * Builds a chart transformer whose offset matrix can mirror the x axis, so values run from the
 * right edge of the content area toward the left.
 */
package com.zaldator.m18mobile;

public class FlipTransformer extends Transformer {

    public FlipTransformer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    /**
     * Rebuilds the offset matrix from the viewport offsets; when inverted,
     * the matrix is mirrored horizontally.
     */
    @Override
    public void flip(boolean inverted) {
        mMatrixOffset.reset();
        if (!inverted) {
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        } else {
            // Inverted case traced: with chart width 500 and right offset 20, x = 0 maps to 480
            // and x = 100 maps to 380. y uses the same bottom offset as the normal case.
            mMatrixOffset.setTranslate(-(mViewPortHandler.getChartWidth() - mViewPortHandler.offsetRight()),
                    mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
            mMatrixOffset.postScale(-1.0f, 1.0f);
        }
    }
}
