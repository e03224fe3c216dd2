/*
 * Draws scatter chart data set by set. drawData passes each visible set to drawDataSet, which maps
 * entries to pixels and lets the set's shape renderer draw a shape at each point inside the
 * viewport. drawValues labels points with their y value above the shape and draws entry icons, and
 * drawHighlighted places highlight lines at the selected entries. The animator's phases limit how
 * many entries appear and scale their y values.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Renderer class that is responsible for rendering the scatter data.
 */
public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {

    public ScatterDataProvider chart;
    /**
     * A single reusable x, y pair that pointValuesToPixel overwrites in place for every entry, so
     * drawing allocates nothing per point; all calls on this renderer share it.
     */
    public float[] pointBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        for (IScatterDataSet set : chart.getScatterData().getDataSets())
            if (set.isVisible())
                drawDataSet(c, set);
    }

    public void drawDataSet(Canvas c, IScatterDataSet dataSet) {

        ViewPortHandler viewPortHandler = this.mViewPortHandler;

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        IShapeRenderer drawer = dataSet.getShapeRenderer();

        // A set without a shape renderer is logged and skipped rather than drawn.
        if (drawer == null) {
            Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            return;
        }

        // Number of entries revealed by the x animation: with 10 entries and phaseX 0.35,
        // ceil(3.5) gives 4, and min caps the result at the entry count.
        int max = (int) Math.min(Math.ceil((float) dataSet.getEntryCount() * mAnimator.getPhaseX()), (float) dataSet.getEntryCount());

        for (int i = 0; i < max; i++) {

            Entry e = dataSet.getEntryForIndex(i);

            pointBuffer[0] = e.getX();
            // Scaling y before the transform makes points rise from zero as phaseY goes from 0 to
            // 1.
            pointBuffer[1] = e.getY() * phaseY;

            trans.pointValuesToPixel(pointBuffer);

            // Stopping at the first point past the right edge relies on entries being ordered by
            // ascending x. Points left of the viewport or outside it vertically are only skipped.
            if (!viewPortHandler.isInBoundsRight(pointBuffer[0]))
                break;

            if (!viewPortHandler.isInBoundsLeft(pointBuffer[0]) ||
                    !viewPortHandler.isInBoundsY(pointBuffer[1]))
                continue;

            mRenderPaint.setColor(dataSet.getColor(i));

            drawer.renderShape(c, dataSet, viewPortHandler,
                    pointBuffer[0], pointBuffer[1], mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (isDrawingValuesAllowed(chart)) {

            List<IScatterDataSet> dataSets = chart.getScatterData().getDataSets();

            for (int i = 0; i < chart.getScatterData().getDataSetCount(); i++) {

                IScatterDataSet dataSet = dataSets.get(i);

                if (!shouldDrawValues(dataSet)) {
                    continue;
                }

                applyValueTextStyle(dataSet);

                mXBounds.set(chart, dataSet);

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();

                // Labels are raised by the shape size, converted from dp to pixels, so they sit
                // above the shape.
                float yOffset = Utils.convertDpToPixel((dataSet.getScatterShapeSize()));
                // A pooled copy of the set's icon offset, converted to pixels; it goes back to the
                // pool after the loop.
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                // Flattened x, y pairs starting from entry mXBounds.min, so pair start / 2 belongs
                // to entry start / 2 + mXBounds.min.
                float[] positions = trans.generateTransformedValuesScatter(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);

                for (int start = 0; start < positions.length; start += 2) {

                    float x = positions[start];
                    float y = positions[start + 1];

                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;

                    if ((!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)))
                        continue;

                    // get the entry
                    Entry entry = dataSet.getEntryForIndex(start / 2 + mXBounds.min);

                    if (dataSet.isDrawValuesEnabled()) {
                        drawValue(c, dataSet.getValueFormatter(), entry.getY(), entry, i, x, y - yOffset, dataSet.getValueTextColor(start / 2 + mXBounds.min));
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                        Drawable icon = entry.getIcon();

                        Utils.drawImage(
                                c,
                                icon,
                                (int) (x + iconsOffset.x),
                                (int) (y + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        ScatterData scatterData = chart.getScatterData();

        for (Highlight high : indices) {

            IScatterDataSet set = (IScatterDataSet) scatterData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // Looks up the entry by the highlight's x and y, and stores the pixel position on the
            // highlight before the lines are drawn.
            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            MPPointD pix = chart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());

            high.setDraw((float) pix.x, (float) pix.y);

            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
