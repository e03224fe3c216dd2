/*
 * Draws candlestick data onto a Canvas. b passes each visible data set of the chart i to l, which
 * for every entry in the range set up by g.a draws either shadow lines plus a body, or a high-low
 * line with open and close ticks. f draws value text and entry icons at positions from trans.b. d
 * marks each highlighted entry at the middle of its low-high span. The arrays j to n are scratch
 * buffers refilled per entry, and g and c draw nothing.
 */
package com.zaldator.m18mobile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class sx extends ff2 {

    /**
     * Chart from the constructor; each data set's ja6 comes from i.d with the set's L() value.
     */
    public rx i;

    /**
     * Four x,y points forming the two shadow segments, used in one drawLines call.
     */
    public float[] j = new float[8];
    /**
     * Body corners: left x, close y, right x, open y.
     */
    public float[] k = new float[4];
    /**
     * l, m and n hold the high-low line, the open tick and the close tick for the style without a
     * body.
     */
    public float[] l = new float[4];
    public float[] m = new float[4];
    public float[] n = new float[4];

    public sx(rx chart, a10 animator,
              xi6 viewPortHandler) {
        super(animator, viewPortHandler);
        this.i = chart;
    }

    @Override
    public void g() {

    }

    @Override
    public void b(Canvas c) {
        for (rl1 set : i.getCandleData().g()) {
            if (set.isVisible()) {
                l(c, set);
            }
        }
    }

    public void l(Canvas canvas, rl1 dataSet) {
        ja6 trans = i.d(dataSet.L());

        float phaseY = b.c();

        float barSpace = dataSet.k0();
        boolean showCandleBar = dataSet.N();

        g.a(i, dataSet);

        c.setStrokeWidth(dataSet.Z());

        // Visits indices g.a_4 through g.a_4 + g.c inclusive, which is g.c + 1 entries; an index
        // with no entry is skipped.
        for (int j = g.a_4; j <= g.c + g.a_4; j++) {

            CandleEntry e = dataSet.s(j);

            if (e == null) {
                continue;
            }

            final float xPos = e.f();

            final float open = e.j();
            final float close = e.g();
            final float high = e.h();
            final float low = e.i();

            // When showCandleBar is false, the entry becomes a vertical high-low line with a left
            // tick at open and a right tick at close.
            if (showCandleBar) {
                // draw the shadow

                this.j[0] = xPos;
                this.j[2] = xPos;
                this.j[4] = xPos;
                this.j[6] = xPos;

                // The upper segment runs from high to the larger of open and close, and the lower
                // one from low to the smaller. When the two are equal, both segments end at open.
                // Each y is scaled by phaseY, so 0.5 turns a high of 40 into 20.
                if (open > close) {
                    this.j[1] = high * phaseY;
                    this.j[3] = open * phaseY;
                    this.j[5] = low * phaseY;
                    this.j[7] = close * phaseY;
                } else if (open < close) {
                    this.j[1] = high * phaseY;
                    this.j[3] = close * phaseY;
                    this.j[5] = low * phaseY;
                    this.j[7] = open * phaseY;
                } else {
                    this.j[1] = high * phaseY;
                    this.j[3] = open * phaseY;
                    this.j[5] = low * phaseY;
                    this.j[7] = this.j[3];
                }

                trans.k(this.j);

                // a colour of 1122867 falls back to the colour q0 of the entry index
                if (dataSet.A()) {
                    // With A() true, the colour source is O0 when open is above close, K when
                    // below and R when equal. Otherwise B0 is used for every shadow.
                    if (open > close) {
                        c.setColor(dataSet.O0() ==
                                1122867 ? dataSet.q0(j) : dataSet.O0());
                    } else if (open < close) {
                        c.setColor(dataSet.K() ==
                                1122867 ? dataSet.q0(j) : dataSet.K());
                    } else {
                        c.setColor(dataSet.R() ==
                                1122867 ? dataSet.q0(j) : dataSet.R());
                    }
                } else {
                    c.setColor(dataSet.B0() == 1122867 ? dataSet.q0(j) : dataSet.B0());
                }

                // This STROKE style is still in effect for the line drawn when open equals close.
                c.setStyle(Paint.Style.STROKE);

                canvas.drawLines(this.j, c);

                // draw the body

                k[0] = xPos - 0.5f + barSpace;
                // The body reaches 0.5 minus barSpace on each side of xPos, so xPos 3 with
                // barSpace 0.1 spans 2.6 to 3.4.
                k[1] = close * phaseY;
                k[2] = (xPos + 0.5f - barSpace);
                k[3] = open * phaseY;

                trans.k(k);

                // The two branches pass the rectangle's y values in opposite order, according to
                // whether open or close is larger. i0 styles the body when open is above close,
                // and t0 when it is below.
                if (open > close) {
                    if (dataSet.O0() == 1122867) {
                        c.setColor(dataSet.q0(j));
                    } else {
                        c.setColor(dataSet.O0());
                    }

                    c.setStyle(dataSet.i0());

                    canvas.drawRect(k[0], k[3], k[2], k[1], c);

                } else if (open < close) {
                    if (dataSet.K() == 1122867) {
                        c.setColor(dataSet.q0(j));
                    } else {
                        c.setColor(dataSet.K());
                    }

                    c.setStyle(dataSet.t0());

                    canvas.drawRect(k[0], k[1], k[2], k[3], c);
                } else {
                    if (dataSet.R() == 1122867) {
                        c.setColor(dataSet.q0(j));
                    } else {
                        c.setColor(dataSet.R());
                    }

                    // An equal open and close gives a body with no height, so a single line at
                    // that value replaces the rectangle.
                    canvas.drawLine(
                            k[0], k[1],
                            k[2], k[3],
                            c);
                }
            } else {
                l[0] = xPos;
                l[1] = high * phaseY;
                l[2] = xPos;
                l[3] = low * phaseY;

                // The open tick runs from the left body edge to xPos and the close tick from xPos
                // to the right edge; all three lines share barColor.
                m[0] = xPos - 0.5f + barSpace;
                m[1] = open * phaseY;
                m[2] = xPos;
                m[3] = open * phaseY;

                n[0] = xPos + 0.5f - barSpace;
                n[1] = close * phaseY;
                n[2] = xPos;
                n[3] = close * phaseY;

                trans.k(l);
                trans.k(m);
                trans.k(n);

                int barColor;

                if (open > close) {
                    barColor = dataSet.O0() == 1122867 ?
                            dataSet.q0(j) : dataSet.O0();
                } else if (open < close) {
                    barColor = dataSet.K() == 1122867 ?
                            dataSet.q0(j) : dataSet.K();
                } else {
                    barColor = dataSet.R() == 1122867 ?
                            dataSet.q0(j) : dataSet.R();
                }

                c.setColor(barColor);
                canvas.drawLine(
                        l[0], l[1],
                        l[2], l[3],
                        c);

                canvas.drawLine(
                        m[0], m[1],
                        m[2], m[3],
                        c);

                canvas.drawLine(
                        n[0], n[1],
                        n[2], n[3],
                        c);
            }
        }
    }

    @Override
    public void f(Canvas c) {

        if (h(i)) {

            List<rl1> dataSets = i.getCandleData().g();

            // The loop index i hides the chart field, so the chart is reached as this.i, and the i
            // passed to e below is the data set index.
            for (int i = 0; i < dataSets.size(); i++) {

                rl1 dataSet = dataSets.get(i);

                if (!j(dataSet)) {
                    continue;
                }

                a(dataSet);

                ja6 trans = this.i.d(dataSet.L());

                g.a(this.i, dataSet);

                float phaseY = b.c();
                float phaseX = b.b();

                float[] pos = trans.b(
                        dataSet, phaseX, phaseY, g.a_4,
                        g.b);

                float halfsize = dh6.e(5f);

                // Both parts of iconsOffset pass through dh6.e, and the object goes to w03.f once
                // this set's points are done.
                w03 iconsOffset = w03.d(dataSet.J0());
                iconsOffset.c = dh6.e(iconsOffset.c);
                iconsOffset.d = dh6.e(iconsOffset.d);

                // pos holds x,y pairs, so pair j belongs to entry g.a_4 + j / 2; for example, j 6
                // is entry g.a_4 + 3. A false a_4.A(x) ends the set's loop, while a false a_4.z(x)
                // or a_4.D(y) skips only that point.
                for (int j = 0; j < pos.length; j += 2) {

                    float x = pos[j];
                    float y = pos[j + 1];

                    if (!a_4.A(x)) {
                        break;
                    }

                    if (!a_4.z(x) || !a_4.D(y)) {
                        continue;
                    }

                    int index = j / 2;
                    CandleEntry entry = dataSet.s(g.a_4 + index);

                    // The value text sits halfsize above the point, and the icon is drawn at the
                    // point shifted by iconsOffset.
                    if (dataSet.J()) {
                        e(c, dataSet.q(), entry.h(), entry,
                                i, x, y - halfsize, dataSet.z(index));
                    }

                    if (entry.b() != null && dataSet.d0()) {
                        Drawable icon = entry.b();

                        dh6.f(
                                c,
                                icon,
                                (int) (x + iconsOffset.c),
                                (int) (y + iconsOffset.d),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                w03.f(iconsOffset);
            }
        }
    }

    @Override
    public void c(Canvas c) {

    }

    @Override
    public void d(Canvas c, hi1[] indices) {

        b10 candleData = i.getCandleData();

        // Skips highlights whose data set is null or fails L0(), and those whose entry fails i(e,
        // set).
        for (hi1 high : indices) {

            rl1 set = candleData.e(high.d());

            if (set == null || !set.L0()) {
                continue;
            }

            CandleEntry e = set.b0(
                    high.h(), high.j());

            if (!i(e, set)) {
                continue;
            }

            // The mark sits halfway between low and high, both scaled by b.c(); low 10 and high 20
            // at a factor of 1 give 15. The point from e is stored on the highlight through m
            // before k draws it.
            float lowValue = e.i() * b.c();
            float highValue = e.h() * b.c();
            float y = (lowValue + highValue) / 2f;

            v03 pix = i.d(set.L()).e(
                    e.f(), y);

            high.m((float) pix.c, (float) pix.d);

            k(c, (float) pix.c, (float) pix.d, set);
        }
    }
}
