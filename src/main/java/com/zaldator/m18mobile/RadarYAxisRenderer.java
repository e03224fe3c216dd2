/*
 * Computes the value steps of a radar chart's value axis and draws its labels and limit lines
 * around the chart center. computeAxisValues fills the axis entries, entryCount, centeredEntries,
 * decimals and bounds from a value span. drawYLabels then reads entries and axisMinimum from yAxis
 * to place each label along the rotation angle. drawWeb draws each enabled limit line as a closed
 * polygon.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarYAxisRenderer extends RadarRendererBase
{
    public RadarChart chart;
    /**
     * Shared by all limit lines in drawWeb and reset before each one, so no path is allocated per
     * draw.
     */
    public Path webPath = new Path();

    public RadarYAxisRenderer(ViewportBounds viewPortHandler, ValueAxis axis, RadarChart chart) {
        super(viewPortHandler, axis, null);

        this.chart = chart;
    }

    @Override
    public void computeAxisValues(float min, float max) {

        int labelCount = this.axis.getLabelCount();
        double range = (double)Math.abs(max - min);
        // Zero labels, an empty or reversed span, or an infinite span go to the else branch, which
        // leaves the axis with no entries.
        if(labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            double rawInterval = range / (double)labelCount;
            double interval = (double) ChartUtils.roundToSignificant(rawInterval);
            // never go below the configured minimum interval
            if(this.axis.isMinIntervalEnabled() && interval < this.axis.getMinInterval()) {
                interval = this.axis.getMinInterval();
            }
            // Magnitude is the power of ten at or below the interval. An interval whose leading
            // digit exceeds 5 is raised to the next power of ten: for example, interval 70 with
            // magnitude 10 has digit 7 and becomes 100, while 20 keeps digit 2 and stays 20.
            double intervalMagnitude = (double)ChartUtils.roundToSignificant(Math.pow(10.0D, (double)((int)Math.log10(interval))));
            int intervalSigDigit = (int)(interval / intervalMagnitude);
            if(intervalSigDigit > 5) {
                interval = Math.floor(10.0D * intervalMagnitude);
            }

            int startFrom = this.axis.isCenterLabelsEnabled()?1:0;


            if(this.axis.isForceLabelsEnabled())
            {
                // Forced labels ignore interval and spread labelCount entries evenly from min to
                // max inclusive; for example, min 0, max 100 and 5 labels give step 25 and entries
                // 0, 25, 50, 75, 100.
                float step = (float)range / (float)(labelCount - 1);


                axis.entryCount = labelCount;


                // Entry arrays only grow, and a longer array from an earlier call is kept, so
                // entryCount, not length, marks how many values are valid.
                if (this.axis.entries.length < labelCount)
                {

                    this.axis.entries = new float[labelCount];
                }

                float v = min;

                for (int i = 0; i < labelCount; i++)
                {
                    this.axis.entries[i] = v;
                    v += step;
                }
            }
            else
            {
                // First is the smallest multiple of interval at or above min, moved one interval
                // lower when centering. Last is the largest multiple at or below max, passed
                // through nextUp before the counting comparison.
                double first = interval == 0.0D?0.0D:Math.ceil((double)min / interval) * interval;
                if(startFrom != 0) {
                    first -= interval;
                }

                double last = interval == 0.0D?0.0D: ChartUtils.nextUp(Math.floor((double)max / interval) * interval);

                int f;
                double value;
                if(interval != 0.0D) {
                    for(f = startFrom, value = first; value <= last; value += interval) {
                        ++f;
                    }
                } else {
                    f = startFrom;
                }

                // The count is one more than the multiples in range, so the axis runs one interval
                // past max: min 0, max 100 and interval 20 count 0 through 100 as 6, giving 7
                // entries from 0 to 120 and axisMaximum 120.
                labelCount = f + 1;
                this.axis.entryCount = labelCount;

                if(this.axis.entries.length < labelCount) {
                    this.axis.entries = new float[labelCount];
                }

                for(f = 0, value = first; f < labelCount; ++f) {
                    // turn -0.0 into 0.0
                    if(value == 0.0D) {
                        value = 0;
                    }

                    this.axis.entries[f] = (float)value;
                    value += interval;
                }
            }


            // Decimals are just enough digits to show the interval: 0.5 needs 1, 0.05 needs 2, and
            // intervals of 1 or more show none. The forced branch also uses interval here, not
            // step.
            if(interval < 1.0D)
                this.axis.decimals = (int)Math.ceil(-Math.log10(interval));
            else {
                this.axis.decimals = 0;
            }

            if(startFrom != 0) {
                if(this.axis.centeredEntries.length < labelCount) {
                    this.axis.centeredEntries = new float[labelCount];
                }

                // Reads entries[1], so centering needs at least two entries. Each label moves by
                // half the first spacing; for example, entries 0 and 20 give an offset of 10.
                float offset = (this.axis.entries[1] - this.axis.entries[0]) / 2.0F;

                for(int i = 0; i < labelCount; ++i) {
                    this.axis.centeredEntries[i] = this.axis.entries[i] + offset;
                }
            }
            
            this.axis.axisMinimum = (float)this.axis.entries[0];
            this.axis.axisMaximum = (float)this.axis.entries[labelCount-1];
            this.axis.axisRange = Math.abs((float)(this.axis.axisMinimum - this.axis.axisMaximum));
        } 
        else 
        {
            this.axis.entries = new float[0];         
            this.axis.centeredEntries = new float[0];
            this.axis.entryCount = 0;
        }
    }

    @Override
    public void drawYLabels(Canvas c)
    {
    	if(this.yAxis.isEnabled() && this.yAxis.isDrawLabelsEnabled())
        {

        	// draw the labels
	        labelPaint.setTypeface(this.yAxis.getTypeface());
	        labelPaint.setTextSize(this.yAxis.getTextSize());
	        labelPaint.setColor(this.yAxis.getTextColor());
	        
	        ChartPoint center = this.chart.getCenterOffsets();
	        ChartPoint pOut = ChartPoint.obtain(0, 0);
	        float factor = this.chart.getFactor();
	        
	        
	        // Starting at 1 skips the lowest entry and stopping at entryCount - 1 skips the
	        // highest, following the bottom and top label switches.
	        int i = 0;
	        
	        if(!this.yAxis.isDrawBottomLabelEnabled()){
	        	++i;
	        }
	        	
	        int end = this.yAxis.isDrawTopLabelEnabled()?this.yAxis.entryCount:(this.yAxis.entryCount - 1);
	        
	        
	       for (int j = i; j < end; j++) {

	           // Radius is the value's distance from axisMinimum scaled to pixels, so the minimum
	           // sits at the center. Labels lie along the rotation angle and are drawn 10 pixels
	           // to the right of that point.
	           float r = (this.yAxis.entries[j] - this.yAxis.axisMinimum) * factor;
	           
	           ChartUtils.getPosition(center, r, this.chart.getRotationAngle(), pOut);

	           String label = this.yAxis.getFormattedLabel(j);

	           c.drawText(label, pOut.x + 10, pOut.y, labelPaint);
	       }

	       ChartPoint.recycle(center);
	       ChartPoint.recycle(pOut);
         
        }
    }

    @Override
    public void drawWeb(Canvas c) 
    {
       List<ChartLimitLine> limitLines = this.yAxis.getLimitLines();

	        if(limitLines == null)
	            return;
	
	        float sliceangle = this.chart.getSliceAngle();
	
	        // calculate the factor that is needed for transforming the value to
	        // pixels
	        float factor = this.chart.getFactor();
	
	        ChartPoint center = this.chart.getCenterOffsets();
	
	        ChartPoint pOut = ChartPoint.obtain(0, 0);
	        for(int i = 0; i < limitLines.size(); i++) {
	            ChartLimitLine l = limitLines.get(i);
	
	            if(!l.isEnabled())
	                continue;
	
	            this.limitLinePaint.setColor(l.getLineColor());
	            this.limitLinePaint.setPathEffect(l.getDashPathEffect());
	            this.limitLinePaint.setStrokeWidth(l.getLineWidth());
	
	            // Limit radius is measured from the chart's getYChartMin, not from the axis
	            // minimum used for labels.
	            float r = (l.getLimit() - this.chart.getYChartMin()) * factor;
	
	            Path limitPath = this.webPath;
	            limitPath.reset();
	
	            // Adds one vertex per step up to getData().l().I0(), each one sliceangle further
	            // round from the rotation angle. The first vertex moves the pen, and close joins
	            // the last back to it.
	            for(int j = 0; j < this.chart.getData().l().I0(); j++) {
	
	                ChartUtils.getPosition(center, r, j * sliceangle + this.chart.getRotationAngle(), pOut);
	                
	                if (j == 0) {
	                    limitPath.moveTo(pOut.x, pOut.y);
	                } else {
	                    limitPath.lineTo(pOut.x, pOut.y);
	                }
	            }
	            limitPath.close();
	
	            c.drawPath(limitPath, this.limitLinePaint);
	        }
	
	        ChartPoint.recycle(center);
	        ChartPoint.recycle(pOut);
    }
}
