/*
 * Draws the labels of a radar chart's outer axis, placing the label for each index j at the tip of
 * spoke j, just beyond the web's outer radius. The loop count comes from the chart's data, and n
 * is left empty, so that renderer step draws nothing.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarAxisLabelRenderer extends d17 {
    public RadarChart radarChart;

    public RadarAxisLabelRenderer(xi6 viewPortHandler, c17 axis, RadarChart chart) {
        super(viewPortHandler, axis, null);
        this.radarChart = chart;
    }

    // draws one label per entry around the outside of the radar web
    @Override
    public void i(Canvas c) {
        // Draws nothing unless both flags on the axis h are true.
        if (!this.h.f() || !this.h.x()) return;
        float labelRotationAngle = this.h.D();
        w03 labelAnchor = w03.c(0.5f, 0.25f);
        this.e.setTypeface(this.h.c());
        this.e.setTextSize(this.h.b());
        this.e.setColor(this.h.a());
        float sliceangle = this.radarChart.getSliceAngle();
        // calculate the factor that is needed for transforming the value into pixels
        float factor = this.radarChart.getFactor();
        w03 center = this.radarChart.getCenterOffsets();
        w03 pOut = w03.c(0f, 0f);
        for (int j = 0; j < this.radarChart.getData().l().I0(); j++) {
            String label = this.h.t().a(j, this.h);
            // The radius is the y-range scaled to pixels plus half of h.K, so labels sit half that
            // distance beyond the outer ring.
            float r = this.radarChart.getYRange() * factor + this.h.K / 2.f;
            // Spoke angle: with a slice angle of 72 and a rotation of 270, j = 2 gives 414, which
            // the modulo below reduces to 54.
            float p1out = j * sliceangle + this.radarChart.getRotationAngle();
            dh6.r(center, r, p1out % 360.f, pOut);
            // The y coordinate is raised by half of h.L.
            f(c, label, pOut.c, pOut.d - this.h.L / 2.f, labelAnchor, labelRotationAngle);
        }
        w03.f(center);
        w03.f(pOut);
        w03.f(labelAnchor);
    }

    @Override
    public void n(Canvas c) {

    }
}
