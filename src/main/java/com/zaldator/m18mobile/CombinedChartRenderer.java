/*
 * Draws a combined chart with one sub-renderer for each series kind that has data, kept in the
 * chart's draw order. Buffer setup and the data, value and extras passes go to every sub-renderer
 * in turn. For highlights, each sub-renderer gets only the highlights whose data index matches its
 * data's position in the combined data. The chart is held weakly, so createSubRenderers and
 * drawHighlighted do nothing once it has been collected.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    /**
     * Filled only by createSubRenderers, so the list reflects the chart's data and draw order as
     * they were at the last call.
     */
    public List<DataRenderer> renderers = new ArrayList<DataRenderer>(5);
    public WeakReference<Chart> chartRef;
    /**
     * Scratch list reused for each sub-renderer inside drawHighlighted and cleared before each
     * use, so one renderer's highlights do not carry over to the next.
     */
    public List<Highlight> highlights = new ArrayList<Highlight>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        chartRef = new WeakReference<Chart>(chart);
        // Must run after chartRef is assigned, because createSubRenderers reads the chart through
        // it.
        createSubRenderers();
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : renderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : renderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : renderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : renderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        // Without the chart there is no combined data to look up data indexes in, so nothing is
        // drawn.
        Chart chart = chartRef.get();
        if (chart == null) {
            return;
        }

        for (DataRenderer renderer : renderers) {

            // Stays null for a renderer of a type not listed below, and dataIndex then becomes -1.
            BaseListPresenter data = null;

            if (renderer instanceof BarChartRenderer) {
                data = ((BarChartRenderer) renderer).chart.getBarData();
            } else if (renderer instanceof LineChartRenderer) {
                data = ((LineChartRenderer) renderer).chart.getLineData();
            } else if (renderer instanceof CandleStickRenderer) {
                data = ((CandleStickRenderer) renderer).chart.getCandleData();
            } else if (renderer instanceof ScatterChartRenderer) {
                data = ((ScatterChartRenderer) renderer).chart.getScatterData();
            } else if (renderer instanceof BubbleChartRenderer) {
                data = ((BubbleChartRenderer) renderer).chart.getBubbleData();
            }

            // If getAllData lists this renderer's data second, dataIndex is 1 and only highlights
            // with c() equal to 1 are kept for it.
            int dataIndex = data == null ? -1 : ((CombinedData)chart.getData()).getAllData().indexOf(data);

            highlights.clear();

            for (Highlight h: indices) {
                // A highlight with c() equal to -1 matches every sub-renderer, so it is drawn by
                // each of them.
                if (h.c() == dataIndex || h.c() == -1)
                    highlights.add(h);
            }

            // toArray copies the list, so clearing it for the next renderer does not change the
            // array already handed over.
            renderer.drawHighlighted(c, highlights.toArray(new Highlight[highlights.size()]));
        }
    }

    public void createSubRenderers() {
        // Clearing first keeps repeated calls from stacking duplicate renderers.
        renderers.clear();

        CombinedChart chart = (CombinedChart)chartRef.get();
        if (chart == null) {
            return;
        }

        // The order sets both which kinds get renderers and their sequence. In drawData a later
        // renderer paints over an earlier one on the same canvas.
        CombinedChart.a[] orders = chart.getDrawOrder();

        for (CombinedChart.a order : orders) {

            // A kind with null data is skipped. A kind listed twice in the order would get two
            // renderers.
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        renderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        renderers.add(new LineChartRenderer(chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        renderers.add(new CandleStickRenderer(chart, animator, viewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        renderers.add(new ScatterChartRenderer(chart, animator, viewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        renderers.add(new BubbleChartRenderer(chart, animator, viewPortHandler));
                    break;
            }
        }
    }
}
