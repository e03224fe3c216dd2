/*
 * Builds and draws a chart legend. Unless the legend is custom, computeEntries turns each data
 * set's colors and labels into LegendEntry items and appends any extra entries; it then styles
 * labelPaint and lets LegendSettings.applyTo measure them. drawLegend reads the entries and
 * measured line sizes, label sizes and break flags back from the settings, then places forms and
 * labels on the canvas through drawForm and drawLabel. Both methods share labelPaint, so the
 * stored sizes only match the drawn text after computeEntries has run with the current data and
 * style.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendRenderer extends HolderBase {

    /**
     * paint used for the legend labels
     */
    public Paint labelPaint;

    /**
     * paint used for the legend forms
     */
    public Paint formPaint;

    public LegendSettings legend;
    /**
     * Reused buffer that is cleared on each non-custom computeEntries call and then handed to
     * legend.setEntries.
     */
    public List<LegendEntry> entries = new ArrayList<>(16);
    /**
     * Scratch metrics reused by the text height and descent calculations in drawLegend.
     */
    public Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Reused path for LINE forms, reset before each draw.
     */
    public Path linePath = new Path();

    public LegendRenderer(ViewPortHandler viewPortHandler, LegendSettings legend) {
        super(viewPortHandler);

        this.legend = legend;

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initial 9dp size; computeEntries and drawLegend overwrite it with legend.getTextSize().
        labelPaint.setTextSize(ChartUtils.convertDpToPixel(9f));
        labelPaint.setTextAlign(Paint.Align.LEFT);

        formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        formPaint.setStyle(Paint.Style.FILL);
    }

    public void computeEntries(ChartData<?> data) {
        // Custom legends keep their own entries; only the paint setup and measurement below still
        // run for them.
        if (!legend.isLegendCustom()) {
            entries.clear();

            // loop for building up the colors and labels used in the legend
            for (int i = 0; i < data.getDataSetCount(); i++) {
                DataSet dataSet = data.getDataSetByIndex(i);

                List<Integer> clrs = dataSet.getColors();
                int entryCount = dataSet.getEntryCount();

                // if we have a barchart with stacked bars
                if (dataSet instanceof IBarDataSet && ((IBarDataSet) dataSet).isStacked()) {
                    IBarDataSet bds = (IBarDataSet) dataSet;
                    String[] sLabels = bds.getStackLabels();

                    // One entry per stack color, capped by both the color count and the stack
                    // size. Labels wrap with modulo, so 2 labels over 3 stacks give labels 0, 1,
                    // 0.
                    for (int j = 0; j < clrs.size() && j < bds.getStackSize(); j++) {
                        entries.add(new LegendEntry(
                                sLabels[j % sLabels.length],
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }

                    // The set label becomes a separate text-only entry: form NONE, plus the color
                    // value that drawForm skips.
                    if (bds.getLabel() != null) {
                        // add the legend description label
                        entries.add(new LegendEntry(
                                dataSet.getLabel(),
                                LegendSettings.Form.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else if (dataSet instanceof PieDataSetContract) {
                    PieDataSetContract pds = (PieDataSetContract) dataSet;

                    // One entry per slice, labeled from its PieEntry; the cast fails if an entry
                    // is not a PieEntry.
                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                        entries.add(new LegendEntry(
                                ((PieEntry) pds.getEntryForIndex(j)).getLabel(),
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }

                    if (pds.getLabel() != null) {
                        // add the legend description label
                        entries.add(new LegendEntry(
                                dataSet.getLabel(),
                                LegendSettings.Form.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else if (dataSet instanceof ColorLabelDataSet
                        && ((ColorLabelDataSet) dataSet).getColor() != 1122867) {
                    // Adds an unlabeled form entry in the main color, followed by a labeled entry
                    // in the label color. A ColorLabelDataSet whose color equals the excluded
                    // value instead falls through to the generic branch.
                    int color = ((ColorLabelDataSet) dataSet).getColor();
                    int labelColor = ((ColorLabelDataSet) dataSet).getLabelColor();

                    entries.add(new LegendEntry(
                            null,
                            dataSet.getForm(),
                            dataSet.getFormSize(),
                            dataSet.getFormLineWidth(),
                            dataSet.getFormLineDashEffect(),
                            color));

                    entries.add(new LegendEntry(
                            dataSet.getLabel(),
                            dataSet.getForm(),
                            dataSet.getFormSize(),
                            dataSet.getFormLineWidth(),
                            dataSet.getFormLineDashEffect(),
                            labelColor));
                } else { // all other DataSets

                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                        String label;

                        // Only the last entry of the set carries the label; earlier ones get null,
                        // so drawLegend treats them as stacked forms. For example, 3 colors and 5
                        // entries give labels null, null, and the set label at j = 2.
                        if (j < clrs.size() - 1 && j < entryCount - 1) {
                            label = null;
                        } else { // add label to the last entry
                            label = data.getDataSetByIndex(i).getLabel();
                        }

                        entries.add(new LegendEntry(
                                label,
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }
                }
            }

            // Extra entries always come after all entries built from the data sets.
            if (legend.getExtraEntries() != null) {
                Collections.addAll(entries, legend.getExtraEntries());
            }

            legend.setEntries(entries);
        }

        // Styling happens before applyTo so that the measurements use the same typeface, size and
        // color as the drawing.
        Typeface tf = legend.getTypeface();

        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());

        // calculate all dimensions of the legend
        legend.applyTo(labelPaint, host);
    }

    /**
     * Draws one form with its left edge at x and its vertical center at y. Entry values override
     * legend defaults; a NaN size or width, or a null dash, falls back to the legend's value.
     */
    public void drawForm(Canvas c, float x, float y, LegendEntry entry, LegendSettings legend) {

        // these color values mark entries whose form is not drawn
        if (entry.formColor == 1122868
                || entry.formColor == 1122867
                || entry.formColor == 0)
            return;

        int restoreCount = c.save();
        // DEFAULT on the entry defers to the legend's form; if that is DEFAULT as well, the switch
        // draws a circle.
        LegendSettings.Form form = entry.form == LegendSettings.Form.DEFAULT ? legend.getForm() : entry.form;

        formPaint.setColor(entry.formColor);

        // The size is in dp and converted to pixels. A circle at x is centered at x + half, so it
        // spans x to x + formSize, the same extent as a square or a line.
        float formSize = ChartUtils.convertDpToPixel(Float.isNaN(entry.formSize)
                ? legend.getFormSize()
                : entry.formSize);
        float half = formSize / 2f;


        switch (form) {
            case DEFAULT:
            case CIRCLE:
                formPaint.setStyle(Paint.Style.FILL);

                c.drawCircle(x + half, y, half, formPaint);
                break;

            case SQUARE:
                formPaint.setStyle(Paint.Style.FILL);

                c.drawRect(x, y - half, x + formSize, y + half, formPaint);
                break;

            // Any other form, including NONE, leaves the canvas untouched.
            default:
                break;

            // Strokes a horizontal segment formSize pixels long at y, with the entry's or the
            // legend's width and dash.
            case LINE: {
                float formLineWidth = ChartUtils.convertDpToPixel(Float.isNaN(entry.formLineWidth)
                        ? legend.getFormLineWidth()
                        : entry.formLineWidth);
                DashPathEffect formLineDash = entry.formLineDashEffect == null
                        ? legend.getFormLineDashEffect()
                        : entry.formLineDashEffect;

                formPaint.setStyle(Paint.Style.STROKE);
                formPaint.setStrokeWidth(formLineWidth);
                formPaint.setPathEffect(formLineDash);

                linePath.reset();
                linePath.moveTo(x, y);
                linePath.lineTo(x + formSize, y);
                c.drawPath(linePath, formPaint);
                break;
            }
        }

        c.restoreToCount(restoreCount);
    }

    /**
     * x is the left edge, because labelPaint is left-aligned, and y is the text baseline.
     */
    public void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, labelPaint);
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    /**
     * Draws the Legend.
     */
    public void drawLegend(Canvas c) {

        if (!legend.isEnabled())
            return;

        Typeface tf = legend.getTypeface();

        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());

        // labelLineHeight adds the descent and the Y entry space to the text height to give the
        // row step. formYOffset centers forms on capital letters: with lineHeight 30 and an "ABC"
        // bounds height of 20, forms are centered 20 pixels below the row top.
        float lineHeight = ChartUtils.calcTextHeight(labelPaint, fontMetrics);
        float labelLineHeight = lineHeight + (ChartUtils.calcTextDescent(labelPaint, fontMetrics) + ChartUtils.convertDpToPixel(legend.getYEntrySpace()));
        Rect textBounds = new Rect();
        labelPaint.getTextBounds("ABC", 0, 3, textBounds);
        float formYOffset = lineHeight - textBounds.height() / 2f;

        // These come from the settings, either as stored by computeEntries or as custom entries,
        // not from the entries field.
        LegendEntry[] entries = legend.getEntries();

        float formToTextSpace = ChartUtils.convertDpToPixel(legend.getFormToTextSpace());
        float xEntrySpace = ChartUtils.convertDpToPixel(legend.getXEntrySpace());
        LegendSettings.Orientation orientation = legend.getOrientation();
        LegendSettings.HorizontalAlignment horizontalAlignment = legend.getHorizontalAlignment();
        LegendSettings.VerticalAlignment verticalAlignment = legend.getVerticalAlignment();
        LegendSettings.Direction direction = legend.getDirection();
        float defaultFormSize = ChartUtils.convertDpToPixel(legend.getFormSize());
        float stackSpace = ChartUtils.convertDpToPixel(legend.getStackSpace());

        // The X and Y offsets are used without dp conversion, unlike the spacing and form sizes
        // above.
        float yoffset = legend.getYOffset();
        float xoffset = legend.getXOffset();
        float originPosX = 0f;

        // originPosX is the anchor. For left-to-right it is the left edge where drawing starts;
        // for right-to-left it is the right edge that drawing moves leftwards from.
        switch (horizontalAlignment) {
            case LEFT:

                // Only horizontal legends add the chart's left offset.
                if (orientation != LegendSettings.Orientation.VERTICAL)
                    xoffset += host.getOffsetLeft();

                originPosX += direction == LegendSettings.Direction.RIGHT_TO_LEFT
                        ? xoffset + legend.calculatedWidth : xoffset;
                break;
            case RIGHT:

                float xOffset = xoffset;
                originPosX += orientation == LegendSettings.Orientation.VERTICAL
                        ? host.getChartBottom() : host.getChartRight();
                originPosX -= direction == LegendSettings.Direction.RIGHT_TO_LEFT ? xOffset : xOffset;

                if (direction == LegendSettings.Direction.LEFT_TO_RIGHT)
                    originPosX -= legend.calculatedWidth;
                break;
            case CENTER:

                float xOffsetTest = xoffset;
                // Horizontal legends are anchored at the middle of the content area, and each row
                // is shifted by half its width later in the loop.
                originPosX += orientation == LegendSettings.Orientation.VERTICAL
                        ? host.getChartBottom() / 2f
                        : host.getOffsetLeft() + host.getContentWidth() / 2f;
                originPosX += direction == LegendSettings.Direction.LEFT_TO_RIGHT
                        ? xOffsetTest
                        : -xOffsetTest;

                if (orientation == LegendSettings.Orientation.VERTICAL) {
                    originPosX += direction == LegendSettings.Direction.LEFT_TO_RIGHT
                            ? -legend.calculatedWidth / 2.0 + xOffsetTest
                            : legend.calculatedWidth / 2.0 - xOffsetTest;
                }

                break;
        }

        switch (orientation) {
            case HORIZONTAL: {

                // All three lists come from applyTo in computeEntries and are indexed in entry
                // order or row order.
                List<LabelSize> calculatedLineSizes = legend.getLineSizes();
                List<LabelSize> calculatedLabelSizes = legend.getLabelSizes();
                List<Boolean> calculatedLabelBreakPoints = legend.getLabelBreaks();


                float posX = originPosX, posY;
                // posY is the top of the first row. For example, BOTTOM with content height 500,
                // offset 10 and legend height 40 starts at 450.
                switch (verticalAlignment) {
                    case TOP:
                        posY = yoffset;
                        break;

                    case BOTTOM:
                        posY = host.getContentHeight() - yoffset - legend.calculatedHeight;
                        break;

                    case CENTER:
                        posY = (host.getContentHeight() - legend.calculatedHeight) / 2f + yoffset;
                        break;

                    default:
                        posY = 0f;
                        break;
                }

                int lineIndex = 0;

                for (int i = 0, count = entries.length; i < count; i++) {

                    LegendEntry e = entries[i];
                    boolean drawingForm = e.form != LegendSettings.Form.NONE;
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : ChartUtils.convertDpToPixel(e.formSize);

                    String label = e.label;

                    // A true break flag at entry i starts a new row at originPosX, one
                    // labelLineHeight lower.
                    if (i < calculatedLabelBreakPoints.size() && calculatedLabelBreakPoints.get(i)) {
                        posY += labelLineHeight;
                        posX = originPosX;
                    }

                    // At the start of each row of a centered legend, posX shifts by half that
                    // row's width. For example, a 120-pixel left-to-right row starts 60 pixels
                    // left of the anchor.
                    if (posX == originPosX && horizontalAlignment == LegendSettings.HorizontalAlignment.CENTER
                            && lineIndex < calculatedLineSizes.size()) {
                        posX += (direction == LegendSettings.Direction.RIGHT_TO_LEFT
                                ? calculatedLineSizes.get(lineIndex).width
                                : -calculatedLineSizes.get(lineIndex).width) / 2f;
                        lineIndex++;
                    }

                    boolean isStacked = label == null; // grouped forms have null labels

                    // Right-to-left moves posX before drawing so the form's left edge lands at
                    // posX; left-to-right moves it after.
                    if (drawingForm) {
                        if (direction == LegendSettings.Direction.RIGHT_TO_LEFT)
                            posX -= formSize;
                        drawForm(c, posX, posY + formYOffset, e, legend);
                        if (direction == LegendSettings.Direction.LEFT_TO_RIGHT)
                            posX += formSize;
                    }

                    // Labeled entries advance by form-to-text space, label width and entry space;
                    // unlabeled ones advance only by stackSpace, so the next form sits beside
                    // them.
                    if (!isStacked) {
                        if (drawingForm)
                            posX += direction == LegendSettings.Direction.RIGHT_TO_LEFT ? -formToTextSpace : formToTextSpace;
                        if (direction == LegendSettings.Direction.RIGHT_TO_LEFT)
                            posX -= calculatedLabelSizes.get(i).width;
                        drawLabel(c, posX, posY + lineHeight, label);
                        if (direction == LegendSettings.Direction.LEFT_TO_RIGHT)
                            posX += calculatedLabelSizes.get(i).width;
                        posX += direction == LegendSettings.Direction.RIGHT_TO_LEFT ? -xEntrySpace : xEntrySpace;
                    } else
                        posX += direction == LegendSettings.Direction.RIGHT_TO_LEFT ? -stackSpace : stackSpace;
                }

                break;
            }

            case VERTICAL: {
                // contains the stacked legend size in pixels
                float stack = 0f;
                // stack accumulates the widths of consecutive unlabeled forms so they share one
                // row. wasStacked stays true once any unlabeled entry appears, which changes how
                // every later label is placed.
                boolean wasStacked = false;

                float posY = 0f;

                switch (verticalAlignment) {
                    case TOP:
                        // A centered horizontal alignment measures from the content area; left and
                        // right alignments use the chart's top or bottom offset.
                        posY = (horizontalAlignment == LegendSettings.HorizontalAlignment.CENTER
                                ? 0
                                : host.getOffsetTop())
                                + yoffset;
                        break;

                    case BOTTOM:
                        posY = (horizontalAlignment == LegendSettings.HorizontalAlignment.CENTER
                                ? host.getContentHeight()
                                : host.getOffsetBottom())
                                - (legend.calculatedHeight + yoffset);
                        break;

                    case CENTER:
                        posY = (host.getContentHeight() / 2f) - legend.calculatedHeight / 2f
                                + legend.getYOffset();
                        break;
                }

                for (int i = 0; i < entries.length; i++) {

                    LegendEntry e = entries[i];
                    boolean drawingForm = e.form != LegendSettings.Form.NONE;
                    float formSize = Float.isNaN(e.formSize)
                            ? defaultFormSize
                            : ChartUtils.convertDpToPixel(e.formSize);

                    String label = e.label;
                    float posX;

                    // For example, after two stacked 10-pixel forms with stackSpace 3, a
                    // left-to-right form starts at originPosX + 26.
                    if (drawingForm) {
                        posX = direction == LegendSettings.Direction.LEFT_TO_RIGHT
                                ? originPosX + stack
                                : originPosX - (formSize - stack);
                        drawForm(c, posX, posY + formYOffset, e, legend);
                        if (direction == LegendSettings.Direction.LEFT_TO_RIGHT)
                            posX += formSize;

                    } else {
                        posX = originPosX;
                    }

                    if (label != null) {

                        // grouped forms have null labels
                        if (drawingForm && !wasStacked)
                            posX += direction == LegendSettings.Direction.LEFT_TO_RIGHT ? formToTextSpace : -formToTextSpace;
                        else if (wasStacked)
                            posX = originPosX;

                        // The width is measured here with labelPaint instead of taken from the
                        // stored label sizes, so the label ends at posX.
                        if (direction == LegendSettings.Direction.RIGHT_TO_LEFT)
                            posX -= (float) ChartUtils.calcTextWidthDouble(labelPaint, label);

                        // After stacked forms, the label goes one extra line down, below those
                        // forms.
                        if (!wasStacked)
                            drawLabel(c, posX, posY + lineHeight, e.label);
                        else {
                            posY += labelLineHeight;
                            drawLabel(c, posX, posY + lineHeight, e.label);
                        }

                        // make a step down
                        posY += labelLineHeight;
                        // Each label closes a group, so the stack width restarts for the next row.
                        stack = 0f;
                    } else {
                        stack += formSize + stackSpace;
                        wasStacked = true;
                    }
                }

                break;
            }
        }
    }
}
