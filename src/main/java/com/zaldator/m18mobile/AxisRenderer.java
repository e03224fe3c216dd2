/*
 * Lays out and draws a horizontal axis band along the top and/or bottom of the chart's content
 * area: its axis line, tick labels, vertical grid lines and limit lines. computeAxis works out the
 * visible value range and calls computeAxisLabels, which fills the axis entries and stores rounded
 * label sizes on the axis. The render methods read those stored values, so computeAxis has to run
 * before them. Every value-to-pixel conversion goes through the shared transformer. Scratch
 * arrays, rectangles and paths are fields reused from frame to frame, and each clipping renderer
 * restores the canvas before it returns.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import com.zaldator.m18mobile.LimitLine.LimitLabelPosition;

import java.util.List;

public class AxisRenderer extends RendererBase {
    public AxisSettings axis;

    /**
     * Scratch buffers kept across frames. gridPoints is reallocated only when its length stops
     * matching, and gridPath is reset after every segment.
     */
    public Path gridPath = new Path();
    public float[] gridPoints = new float[2];
    public RectF gridClipBounds = new RectF();

    /**
     * limitPoints holds the single (x, y) pair converted for each limit line; limitLineCoords
     * holds that line's top and bottom endpoints.
     */
    public float[] limitPoints = new float[2];
    public RectF limitClipBounds = new RectF();

    public float[] limitLineCoords = new float[4];
    public Path limitPath = new Path();

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisSettings axis , Transformer trans) {
        super(viewPortHandler, trans, axis);
        this.axis = axis;
        // These are only defaults. computeLabelSize and renderAxisLabels replace the typeface and
        // text size from the axis settings before anything is measured or drawn.
        this.axisLabelPaint.setColor(Color.BLACK);
        this.axisLabelPaint.setTextAlign(Align.CENTER);
        this.axisLabelPaint.setTextSize(ChartUtils.dpToPx(10.0F));
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        // The range is read back from the viewport only when the content is wider than 10 px and
        // zoomed in on X; otherwise the caller's min and max are used as given.
        if (viewPortHandler.contentWidth() > 10.0F && !viewPortHandler.isFullyZoomedOutX()) {
            PointD p1 = this.transformer.pixelsToValue(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            PointD p2 = this.transformer.pixelsToValue(viewPortHandler.contentRight(), viewPortHandler.contentTop());
            // On an inverted axis the right edge holds the smaller value. For example, right edge
            // 5 and left edge 15 give min 5 and max 15, so min stays the lower bound either way.
            if (inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {
                min = (float) p1.x;
                max = (float) p2.x;
            }

            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        // Runs in every case, so the labels are recomputed even when the range was not taken from
        // the viewport.
        computeAxisLabels(min, max);
    }

    @Override
    public void computeAxisLabels(float min, float max) {
        super.computeAxisLabels(min, max);
        computeLabelSize();
    }

    /**
     * Must run after the entries and longest label exist; renderAxisLabels later reads
     * labelRotatedHeight from these results.
     */
    public void computeLabelSize() {
        String longest = this.axis.getLongestLabel();

        this.axisLabelPaint.setTypeface(axis.getTypeface());


        this.axisLabelPaint.setTextSize(axis.getTextSize());

        LabelSize labelSize = ChartUtils.calcTextSize(this.axisLabelPaint, longest);
        float labelWidth = labelSize.width;
        // Height is measured on the fixed sample "Q" rather than on the longest label, so every
        // label gets the same line height.
        float labelHeight = ChartUtils.calcTextHeight(this.axisLabelPaint, "Q");
        LabelSize labelRotatedSize = ChartUtils.getRotatedSize(labelWidth, labelHeight, axis.getLabelRotationAngle());
        // Sizes are rounded to whole pixels before being stored; the pooled LabelSize objects are
        // released only after all four values are copied.
        axis.labelWidth = Math.round(labelWidth);
        axis.labelHeight = Math.round(labelHeight);
        axis.labelRotatedWidth = Math.round(labelRotatedSize.width);
        axis.labelRotatedHeight = Math.round(labelRotatedSize.height);
        LabelSize.recycle(labelRotatedSize);
        LabelSize.recycle(labelSize);
    }

    public void renderAxisLine(Canvas c) {
        if (axis.isDrawAxisLineEnabled() && axis.isEnabled()) {
            axisLinePaint.setColor(axis.getAxisLineColor());
            axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            axisLinePaint.setPathEffect(axis.getAxisLineDashPathEffect());
            // BOTH_SIDED passes both checks and draws two lines, one along the top edge and one
            // along the bottom.
            if (axis.getPosition() == AxisSettings.Position.TOP || axis.getPosition() == AxisSettings.Position.TOP_INSIDE || axis.getPosition() == AxisSettings.Position.BOTH_SIDED) {
                c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentRight(), viewPortHandler.contentTop(), axisLinePaint);
            }

            if (axis.getPosition() == AxisSettings.Position.BOTTOM || axis.getPosition() == AxisSettings.Position.BOTTOM_INSIDE || axis.getPosition() == AxisSettings.Position.BOTH_SIDED) {
                c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), viewPortHandler.contentRight(), viewPortHandler.contentBottom(), axisLinePaint);
            }

        }
    }

    public void renderAxisLabels(Canvas c) {
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            float yOffset = axis.getYOffset();

            this.axisLabelPaint.setTypeface(axis.getTypeface());

            this.axisLabelPaint.setTextSize(axis.getTextSize());
            this.axisLabelPaint.setColor(axis.getTextColor());
            PointF pointF = PointF.obtain(0.0F, 0.0F);
            // The anchor x is 0.5 in every case. y is 1 for placements on the top edge and 0 for
            // the bottom, so the pos value is the anchor point of each label.
            if (axis.getPosition() == AxisSettings.Position.TOP) {
                pointF.x = 0.5F;
                pointF.y = 1.0F;
                drawLabels(c, this.viewPortHandler.contentTop() - yOffset, pointF);

            } else if (axis.getPosition() == AxisSettings.Position.TOP_INSIDE) {
                pointF.x = 0.5F;
                pointF.y = 1.0F;
                // The inside variants move the labels into the content area by offset plus rotated
                // label height. With contentTop 50, yOffset 5 and labelRotatedHeight 12, TOP draws
                // at 45 and TOP_INSIDE at 67.
                drawLabels(c, this.viewPortHandler.contentTop() + yOffset + axis.labelRotatedHeight, pointF);
            } else if (axis.getPosition() == AxisSettings.Position.BOTTOM) {
                pointF.x = 0.5F;
                pointF.y = 0.0F ;
                drawLabels(c, this.viewPortHandler.contentBottom() + yOffset, pointF);

            } else if (axis.getPosition() == AxisSettings.Position.BOTTOM_INSIDE) {
                pointF.x = 0.5F;
                pointF.y = 0.0F;
                drawLabels(c, this.viewPortHandler.contentBottom() - yOffset - axis.labelRotatedHeight, pointF);
            } else {
                pointF.x = 0.5F;
                pointF.y = 1.0F;
                drawLabels(c, this.viewPortHandler.contentTop() - yOffset, pointF);
                pointF.x = 0.5F;
                pointF.y = 0.0F;
                drawLabels(c, this.viewPortHandler.contentBottom() + yOffset, pointF);

            }
            PointF.recycle(pointF);
        }
    }

    public void drawLabels(Canvas c, float pos, PointF anchor) {
        float labelRotationAngleDegrees = this.axis.getLabelRotationAngle();

        boolean centeringEnabled = this.axis.isCenterAxisLabelsEnabled();

        // Two floats per entry because valuesToPixels works on (x, y) pairs. Only the x slots are
        // filled; the y slots stay 0 and are ignored.
        int labelCount = this.axis.entryCount * 2;

        float[] positions = new float[labelCount];

        for (int i = 0; i < positions.length; i += 2) {
            if (centeringEnabled) {
                positions[i] = this.axis.centeredEntries[i / 2];
            } else {
                positions[i] = this.axis.entries[(i / 2)];
            }
        }

        // Converts the array in place, so from here on positions holds pixel x values, not axis
        // values.
        this.transformer.valuesToPixels(positions);

        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];


            // Labels whose pixel x falls outside the content bounds are skipped, but the formatter
            // still receives entries[i / 2] by index.
            if (this.viewPortHandler.isInBoundsX(x)) {

                AxisValueFormatter formatter = this.axis.getValueFormatter();

                String label = formatter.format(this.axis.entries[i / 2], axis);
                if (this.axis.isAvoidFirstLastClippingEnabled()) {
                    // Only the last label (when there is more than one) and the first label are
                    // shifted. With a single label the first check fails because n is 1, and the
                    // label is shifted right as the first.
                    int n = axis.entryCount;
                    // positions holds two floats per label, so i / 2 is the label index
                    if (i / 2 == n - 1 && n > 1) {

                        float width = ChartUtils.calcTextWidth(axisLabelPaint, label);
                        // The last label moves left only if it is wider than twice the right
                        // offset and would run past the chart width. With width 60, offsetRight
                        // 20, x 1000 and chart width 1040: 60 > 40 and 1060 > 1040, so x becomes
                        // 970.
                        if (width > viewPortHandler.offsetRight() * 2.0F && x + width > viewPortHandler.getChartWidth()) {
                            x -= width / 2.0F;
                        }
                    } else if (i == 0) {
                        // The first label is pushed right by half its width, so a centered label
                        // starts at the entry's pixel x instead of straddling the left edge.
                        float width = ChartUtils.calcTextWidth(axisLabelPaint, label);
                        x += width / 2.0F;
                    }
                }

                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    public void drawLabel(Canvas c, String formattedLabel, float x, float y, PointF anchor, float angleDegrees) {
        ChartUtils.drawLabelText(c, formattedLabel, x, y, this.axisLabelPaint, anchor, angleDegrees);
    }


    public void renderGridLines(Canvas c) {
        if (axis.isDrawGridLinesEnabled() && axis.isEnabled()) {
            // The save count is kept so restoreToCount undoes the clip below and the clip does not
            // leak into later drawing.
            int clipRestoreCount = c.save();
            c.clipRect(this.getGridClipBounds());

            if (this.gridPoints.length != chartData.entryCount * 2) {
                this.gridPoints = new float[axis.entryCount * 2];
            }

            float[] positions = this.gridPoints;

            // Each entry value is written into both slots of its pair, but drawGridLine uses only
            // the converted x.
            for (int i = 0; i < positions.length; i += 2) {
                positions[i] = this.axis.entries[i / 2];
                positions[i + 1] = this.axis.entries[i / 2];
            }

            this.transformer.valuesToPixels(positions);

            this.applyGridPaint();

            Path gridLinePath = this.gridPath;
            gridLinePath.reset();

            // Each line is drawn and then cleared by drawGridLine, so the shared path holds one
            // segment at a time.
            for (int i = 0; i < positions.length; i += 2) {
                drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
            }

            c.restoreToCount(clipRestoreCount);
        }
    }

    public RectF getGridClipBounds() {
        // The clip is the content rectangle widened on the left and right by the grid line width,
        // so lines lying on the edges are not cut in half.
        this.gridClipBounds.set(this.viewPortHandler.getContentRect());
        float dx = chartData.getGridLineWidth();
        this.gridClipBounds.inset(-dx, 0.0F);

        return this.gridClipBounds;
    }

    /**
     * Draws a full-height vertical line at pixel x; the y argument is unused. The path is reset
     * afterwards so the next call starts empty.
     */
    public void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, viewPortHandler.contentBottom());
        gridLinePath.lineTo(x, viewPortHandler.contentTop());

        c.drawPath(gridLinePath, this.gridPaint);

        gridLinePath.reset();
    }

    public void drawLimitLabel(Canvas c, LimitLine limitLine, float[] pts, float labelXPos) {
        String label = limitLine.getLabel();
        // Null and empty labels draw nothing, and the paint is left as drawLimitLine set it.
        if (label != null && !label.equals("")) {
            limitLinePaint.setStyle(limitLine.getTextStyle());
            limitLinePaint.setPathEffect(null);
            limitLinePaint.setColor(limitLine.getTextColor());

            limitLinePaint.setStrokeWidth(0.5f);
            limitLinePaint.setTextSize(limitLine.getTextSize());

            // Horizontal gap between the line and its text. With pts[0] 300, line width 2 and
            // xOffset 4, RIGHT_* text starts at 306 (left-aligned) and LEFT_* text ends at 294
            // (right-aligned).
            float limitLabelXPos = limitLine.getLineWidth() + limitLine.getXOffset();
            final LimitLabelPosition labelPosition = limitLine.getLabelPosition();

            // On the top placements the measured text height is added, which puts the baseline
            // that far below contentTop plus the offset passed in as labelXPos.
            if (labelPosition == LimitLabelPosition.RIGHT_TOP) {
                float width = ChartUtils.calcTextHeight(limitLinePaint, label);
                limitLinePaint.setTextAlign(Align.LEFT);
                c.drawText(label, pts[0] + limitLabelXPos ,
                        viewPortHandler.contentTop() + labelXPos + width, limitLinePaint);
            } else if (labelPosition == LimitLabelPosition.RIGHT_BOTTOM) {
                limitLinePaint.setTextAlign(Align.LEFT);
                c.drawText(label, pts[0] + limitLabelXPos,
                        viewPortHandler.contentBottom() - labelXPos, limitLinePaint);
            } else if (labelPosition == LimitLabelPosition.LEFT_TOP) {
                limitLinePaint.setTextAlign(Align.RIGHT);
                float width = ChartUtils.calcTextHeight(limitLinePaint, label);
                c.drawText(label, pts[0] - limitLabelXPos,
                        viewPortHandler.contentTop() + labelXPos + width, limitLinePaint);
            } else {
                // Handles LEFT_BOTTOM and any other position: right-aligned left of the line,
                // baseline raised above contentBottom by the passed offset.
                limitLinePaint.setTextAlign(Align.RIGHT);
                c.drawText(label, pts[0] - limitLabelXPos,
                        viewPortHandler.contentBottom() - labelXPos, limitLinePaint);
            }
        }
    }

    public void drawLimitLine(Canvas c, LimitLine limitLine, float[] pts) {

        limitLineCoords[0] = pts[0];
        limitLineCoords[1] = viewPortHandler.contentTop();
        limitLineCoords[2] = pts[0];
        limitLineCoords[3] = viewPortHandler.contentBottom();


        limitPath.reset();
        limitPath.moveTo(limitLineCoords[0], limitLineCoords[1]);
        limitPath.lineTo(limitLineCoords[2], limitLineCoords[3]);

        limitLinePaint.setStyle(Style.STROKE);
        limitLinePaint.setColor(limitLine.getLineColor());
        limitLinePaint.setStrokeWidth(limitLine.getLineWidth());
        limitLinePaint.setPathEffect(limitLine.getDashPathEffect());
        c.drawPath(limitPath, limitLinePaint);
    }

    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = axis.getLimitLines();

        // A null or empty list returns before the canvas is saved, so no save needs a matching
        // restore.
        if (limitLines == null || limitLines.size() <= 0) {
            return;
        }
        float[] pts = this.limitPoints;
        pts[0] = 0.0f;
        pts[1] = 0.0f;
        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine limitLine = limitLines.get(i);

            // Disabled lines are skipped before save(), which keeps each save paired with the
            // restoreToCount at the end of the loop body.
            if (!limitLine.isEnabled()) {
                continue;
            }
            int clipRestoreCount = c.save();
            limitClipBounds.set(viewPortHandler.getContentRect());
            // Widens the clip by the line's own width on the left and right so a limit at the
            // content edge is still drawn at full width.
            limitClipBounds.inset(-limitLine.getLineWidth(), 0.f);
            c.clipRect(limitClipBounds);

            // Only the x value matters; y is reset to 0 because valuesToPixels overwrote the
            // previous pair in place.
            pts[0] = limitLine.getLimit();
            pts[1] = 0.0f;

            transformer.valuesToPixels(pts);

            // draw the limit-line
            drawLimitLine(c, limitLine, pts);

            // The label is drawn after the line, under the same clip, with a vertical offset of
            // the line's yOffset plus 2 px.
            drawLimitLabel(c, limitLine, pts, limitLine.getYOffset() + 2.0f);
            c.restoreToCount(clipRestoreCount);
        }
    }

    /**
     * Called once before the grid loop; every grid line in the frame shares this colour, width and
     * dash effect.
     */
    public void applyGridPaint() {
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(axis.getGridLineWidth());
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
    }
}
