/*
 * Shows one invoice. A presenter supplies text fields plus numeric balance and settled values.
 * This fragment copies the text into bound views, fills a footer list, and draws a pie of balance
 * against settled. setPresenter must run before initPresenterView, which styles the chart and
 * footer list and then calls showInvoiceInfo; that in turn calls refreshPieChart. The view fields
 * stay null until the matching _ViewBinding constructor assigns them.
 */
package com.zaldator.m18erpcore.fragment;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.InvoiceFooterAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.MPPointF;
import com.zaldator.m18mobile.InvoiceDetailPresenter;
import com.zaldator.m18mobile.InvoiceDetailView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class InvoiceDetailFragment extends MediaPickerFragment implements InvoiceDetailView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_invoice_code)
    public TextView tvInvoiceCode;
    @BindView(R.id.tv_statement)
    public TextView tvInvoiceStatement;
    @BindView(R.id.tv_invoice_amount)
    public TextView tvInvoiceAmount;
    @BindView(R.id.tv_invoice_date)
    public TextView tvInvoiceDate;
    @BindView(R.id.tv_due_date)
    public TextView tvDueDate;
    @BindView(R.id.mpc_pie_chart)
    public PieChart mpcPieChart;
    @BindView(R.id.tv_settled_currency)
    public TextView tvSettledCurrency;
    @BindView(R.id.tv_settled_amount)
    public TextView tvSettledAmount;
    @BindView(R.id.tv_balance_currency)
    public TextView tvBalanceCurrency;
    @BindView(R.id.tv_balance_amount)
    public TextView tvBalanceAmount;
    @BindView(R.id.rlv_footer)
    public RecyclerView rvFooter;

    /**
     * Created in initPresenterView over the presenter's footer item list, with the presenter
     * itself also handed to the adapter.
     */
    public InvoiceFooterAdapter footerAdapter;

    /**
     * Source of every displayed value; nothing here creates it, so it must arrive through
     * setPresenter before initPresenterView runs, or the first getter call throws a
     * NullPointerException.
     */
    public InvoiceDetailPresenter presenter;

    public InvoiceDetailFragment() {

    }

    /**
     * Back button handler; it ignores the clicked view and defers to the inherited
     * allowsBackPress.
     */
    private void onBackClick(View view) {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erpcore_fragment_invoice_detail;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);

        // Slices show shares of the total instead of raw values; with the PercentFormatter set in
        // refreshPieChart, entries of 300 and 700 are drawn as 30% and 70%.
        mpcPieChart.setUsePercentValues(true);
        mpcPieChart.getDescription().setEnabled(false);
        mpcPieChart.setExtraOffsets(5, 10, 5, 5);
        mpcPieChart.setDragDecelerationFrictionCoef(0.95f);
        mpcPieChart.setDrawHoleEnabled(true);
        mpcPieChart.setHoleColor(Color.WHITE);
        mpcPieChart.setTransparentCircleColor(Color.WHITE);
        mpcPieChart.setTransparentCircleAlpha(110);
        // Hole and translucent-circle radii are percentages of the pie radius, so the colored band
        // is the outer 42% and the translucent circle reaches 3% past the hole.
        mpcPieChart.setHoleRadius(58f);
        mpcPieChart.setTransparentCircleRadius(61f);
        mpcPieChart.setDrawCenterText(true);
        mpcPieChart.setRotationAngle(0);
        mpcPieChart.setRotationEnabled(false);
        mpcPieChart.setHighlightPerTapEnabled(true);

        mpcPieChart.getLegend().setEnabled(false);

        // Sweeps the chart in over 1400 ms; it is set before any data is attached.
        mpcPieChart.animateY(1400, Easing.EaseInOutQuad);

        // entry label styling
        mpcPieChart.setEntryLabelColor(Color.WHITE);
        mpcPieChart.setEntryLabelTextSize(12f);

        // Nested scrolling is turned off below, so the footer list scrolls with the page instead
        // of on its own.
        rvFooter.setLayoutManager(new LinearLayoutManager(getContext()));
        footerAdapter = new InvoiceFooterAdapter(presenter.getFooterItems(), presenter);
        footerAdapter.bindToRecyclerView(rvFooter);
        rvFooter.setNestedScrollingEnabled(false);

        // Runs only after the footer adapter exists and the chart is styled, so refreshPieChart
        // works on a configured chart.
        showInvoiceInfo();
    }

    @Override
    public InvoiceDetailPresenter getPresenter() {
        return presenter;
    }

    public final void showInvoiceInfo() {
        // The title is cleared rather than filled from the presenter.
        tvTitle.setText("");

        tvInvoiceCode.setText(presenter.getInvoiceCode());
        // The statement is parsed as HTML, so markup in it is rendered instead of shown as literal
        // tags.
        tvInvoiceStatement.setText(Html.fromHtml(presenter.getInvoiceStatement()));
        tvInvoiceAmount.setText(presenter.getInvoiceAmount());
        tvInvoiceDate.setText(presenter.getInvoiceDate());
        tvDueDate.setText(presenter.getDueDate());
        tvSettledCurrency.setText(presenter.getCurrency());
        tvSettledAmount.setText(presenter.getSettledAmount());
        tvBalanceCurrency.setText(presenter.getCurrency());
        tvBalanceAmount.setText(presenter.getBalanceAmount());

        refreshPieChart();
    }

    public final void refreshPieChart() {
        ArrayList<PieEntry> yValues = new ArrayList<>();

        final ArrayList<Integer> colors = new ArrayList<>();

        // a slice and its color are only added for a non-zero value
        if (presenter.getBalanceValue() != 0) {
            // Only magnitudes are charted, so a balance of -300 becomes a 300 slice. Each entry is
            // added together with its color, which keeps color index i matched to slice i.
            yValues.add(new PieEntry((float) Math.abs(presenter.getBalanceValue())));
            colors.add(Color.parseColor("#e74c3c"));
        }
        // With balance 0 and settled 1000, only this slice is added and it fills the whole pie;
        // with both at 0 the data set is empty.
        if (presenter.getSettledValue() != 0) {
            yValues.add(new PieEntry((float) Math.abs(presenter.getSettledValue())));
            colors.add(Color.parseColor("#2ecc71"));
        }


        PieDataSet set = new PieDataSet(yValues, getString(R.string.m18erpcore_label_invoice_balance));
        set.setDrawIcons(false);
        set.setSliceSpace(3f);
        set.setIconsOffset(new MPPointF(0, 40));
        set.setSelectionShift(5f);

        set.setColors(colors);

        final PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mpcPieChart.setData(data);

        // Clears any slice the user had tapped, since that highlight refers to the previous data.
        mpcPieChart.highlightValues(null);

        // Forces a redraw so the new data set appears.
        mpcPieChart.invalidate();
    }

    public void setPresenter(InvoiceDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
