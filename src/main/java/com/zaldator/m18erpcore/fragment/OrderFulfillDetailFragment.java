/*
 * Shows the fulfilment of one order line. A presenter supplies order, product, party and staff
 * text, photo and user lists, and numeric quantities. This fragment writes them into labelled
 * CombineTextView rows, two lists and a donut chart of out quantity against ordered quantity.
 * initPresenterView only builds empty lists and styles the chart; data is pushed on every
 * onFragmentShown through showOrderInfo and then refreshPieChart. Labels switch between customer
 * and non-customer wording depending on the presenter's ModuleNode.
 */
package com.zaldator.m18erpcore.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.adapter.ProPhotoAdapter;
import com.zaldator.m18erpcore.adapter.UserAdapter;
import com.zaldator.m18erpcore.custom.CombineTextView;
import com.github.mikephil.charting.animation.Easing;
import com.zaldator.m18mobile.BaseFragment3;
import com.github.mikephil.charting.utils.MPPointF;
import com.zaldator.m18mobile.OrderFulfillPresenter2;
import com.zaldator.m18mobile.OrderFulfillDetailView;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class OrderFulfillDetailFragment extends BaseFragment3 implements OrderFulfillDetailView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;
    @BindView(R.id.ctv_pro_code)
    public CombineTextView ctvProCode;
    @BindView(R.id.ctv_pro_desc)
    public CombineTextView ctvProDesc;
    @BindView(R.id.ctv_order_code)
    public CombineTextView ctvOrderCode;
    @BindView(R.id.ctv_order_date)
    public CombineTextView ctvOrderDate;
    @BindView(R.id.ctv_et_date)
    public CombineTextView ctvEtDate;
    @BindView(R.id.ctv_be_desc)
    public CombineTextView ctvBeDesc;
    @BindView(R.id.ctv_qty)
    public CombineTextView ctvQty;
    @BindView(R.id.ctv_unit_price)
    public CombineTextView ctvUnitPrice;
    @BindView(R.id.ctv_discount)
    public CombineTextView ctvDiscount;
    @BindView(R.id.ctv_amount)
    public CombineTextView ctvAmount;
    @BindView(R.id.ctv_in_out_qty)
    public CombineTextView ctvInOutQty;
    @BindView(R.id.ctv_returned_qty)
    public CombineTextView ctvReturnedQty;
    @BindView(R.id.ctv_inv_qty)
    public CombineTextView ctvInvQty;
    @BindView(R.id.ctv_out_qty_1)
    public CombineTextView ctvOutQty1;
    @BindView(R.id.ctv_out_qty_2)
    public CombineTextView ctvOutQty2;
    @BindView(R.id.mpc_pie_chart)
    public PieChart mpcPieChart;
    @BindView(R.id.label_cli)
    public TextView labelCli;
    @BindView(R.id.ctv_cli_code)
    public CombineTextView ctvCliCode;
    @BindView(R.id.ctv_cli_desc)
    public CombineTextView ctvCliDesc;
    @BindView(R.id.rv_user)
    public RecyclerView rvUser;
    @BindView(R.id.rl_user_container)
    public RelativeLayout rlUserContainer;
    @BindView(R.id.ctv_staff_code)
    public CombineTextView ctvStaffCode;
    @BindView(R.id.ctv_staff_desc)
    public CombineTextView ctvStaffDesc;
    @BindView(R.id.ll_staff_container)
    public LinearLayout llStaffContainer;

    /**
     * Both adapters start with null data in initPresenterView and get their lists in
     * showOrderInfo, so initPresenterView must run before the fragment is first shown.
     */
    public ProPhotoAdapter photoAdapter;
    public UserAdapter userAdapter;

    /**
     * Read by showOrderInfo and refreshPieChart but not by initPresenterView, so it must be set
     * through setPresenter before onFragmentShown fires.
     */
    public OrderFulfillPresenter2 presenter;

    public OrderFulfillDetailFragment() {

    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erpcore_fragment_order_fulfill_detail;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);

        // Photos scroll sideways, and the LinearSnapHelper attached below settles each scroll with
        // one photo centered.
        rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ProPhotoAdapter(null);
        photoAdapter.bindToRecyclerView(rvPhoto);
        new LinearSnapHelper().attachToRecyclerView(rvPhoto);

        rvUser.setLayoutManager(new LinearLayoutManager(getContext()));
        // Like the photo list, the user list is empty until showOrderInfo; nested scrolling is
        // off, so it scrolls with the page.
        userAdapter = new UserAdapter(null);
        userAdapter.bindToRecyclerView(rvUser);
        rvUser.setNestedScrollingEnabled(false);


        mpcPieChart.setUsePercentValues(true);
        mpcPieChart.getDescription().setEnabled(false);
        mpcPieChart.setExtraOffsets(5, 10, 5, 5);
        mpcPieChart.setDrawHoleEnabled(true);
        mpcPieChart.setHoleColor(Color.WHITE);
        // Unlike the invoice chart, the translucent circle uses a fixed parsed color instead of
        // white.
        mpcPieChart.setTransparentCircleColor(Color.parseColor("#e74c3c"));
        mpcPieChart.setTransparentCircleAlpha(110);
        // A hole of 80% with the translucent circle at 83% leaves a thin outer band of 20%, so the
        // chart reads as a ring around its center text.
        mpcPieChart.setHoleRadius(80f);
        mpcPieChart.setTransparentCircleRadius(83f);
        mpcPieChart.setDrawCenterText(true);
        // Only the color and size of the center text are fixed here; its content is set in
        // refreshPieChart.
        mpcPieChart.setCenterTextColor(ContextCompat.getColor(context, R.color.gray_dark));
        mpcPieChart.setCenterTextSize(10);
        mpcPieChart.setRotationAngle(0);
        mpcPieChart.setRotationEnabled(false);
        // Taps do nothing: per-tap highlighting is off here and highlighting is also disabled on
        // the data in refreshPieChart.
        mpcPieChart.setHighlightPerTapEnabled(false);

        mpcPieChart.animateY(1400, Easing.EaseInOutQuad);
        mpcPieChart.getLegend().setEnabled(false);

        // No labels are drawn on the slices, leaving the center text as the chart's readout.
        mpcPieChart.setDrawEntryLabels(false);

        mpcPieChart.highlightValues(null);
    }

    @Override
    public void onFragmentShown() {
        // Runs the inherited handling first, then refills every field and the chart, so each
        // showing reflects the presenter's current state.
        super.onFragmentShown();
        showOrderInfo();
    }

    @Override
    public OrderFulfillPresenter2 getPresenter() {
        return presenter;
    }

    public final void showOrderInfo() {
        // The title shows the presenter's getProCode value.
        tvTitle.setText(presenter.getProCode());

        ctvOrderCode.setLabelText(R.string.m18erpcore_label_order_code);
        ctvOrderCode.setValueText(presenter.getOrderCode());
        ctvOrderDate.setLabelText(R.string.m18erpcore_label_date);
        ctvOrderDate.setValueText(presenter.getTDate());
        // CUSTOMER selects the ETD label and any other node the ETA label; the same test picks the
        // later label pairs and the party heading.
        if (presenter.getModuleNode() == ModuleNode.CUSTOMER)
            ctvEtDate.setLabelText(R.string.m18erpcore_label_etd);
        else
            ctvEtDate.setLabelText(R.string.m18erpcore_label_eta);
        ctvEtDate.setValueText(presenter.getEtDate());

        // This label is passed as an already resolved string rather than as a resource id.
        ctvBeDesc.setLabelText(getString(R.string.m18erpcore_label_business_entity));
        ctvBeDesc.setValueText(presenter.getBeDesc());

        ctvProCode.setLabelText(R.string.m18erpcore_label_code);
        ctvProCode.setValueText(presenter.getProductCode());
        ctvProDesc.setLabelText(R.string.m18erpcore_label_brief_description);
        ctvProDesc.setValueText(presenter.getBeDescription());
        ctvQty.setLabelText(R.string.m18erpcore_label_quantity);
        ctvQty.setValueText(presenter.getQtyText());
        ctvUnitPrice.setLabelText(R.string.m18erpcore_label_unit_price);
        ctvUnitPrice.setValueText(presenter.getUpText());
        ctvDiscount.setLabelText(R.string.m18erpcore_label_discount_percent);
        ctvDiscount.setValueText(presenter.getDiscText());
        ctvAmount.setLabelText(R.string.m18erpcore_label_amount);
        ctvAmount.setValueText(presenter.getAmtText());

        int labId;
        // For CUSTOMER the in/out row uses m18erpcore_label_dn_qty, for any other node
        // m18erpcore_label_grn_qty; labId is reused for the following rows.
        labId = presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_label_dn_qty
                : R.string.m18erpcore_label_grn_qty;

        ctvInOutQty.setLabelText(labId);
        ctvInOutQty.setValueText(presenter.getInOutQtyText());

        labId = presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_label_sr_qty
                : R.string.m18erpcore_label_pr_qty;
        ctvReturnedQty.setLabelText(labId);
        ctvReturnedQty.setValueText(presenter.getReturnQtyText());

        labId = presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_label_si_qty
                : R.string.m18erpcore_label_pi_qty;
        ctvInvQty.setLabelText(labId);
        ctvInvQty.setValueText(presenter.getInvQtyText());

        labId = presenter.getModuleNode() == ModuleNode.CUSTOMER
                ? R.string.m18erpcore_label_out_qty_new : R.string.m18erpcore_label_out_qty_new;
        ctvOutQty1.setLabelText(labId);
        ctvOutQty1.setValueText(presenter.getOutQtyText());

        int labCliId = presenter.getModuleNode() == ModuleNode.CUSTOMER ? R.string.m18erpcore_name_customer
                : R.string.m18erpcore_name_vendor;
        labelCli.setText(labCliId);

        ctvCliCode.setLabelText(R.string.m18erpcore_label_code);
        ctvCliCode.setValueText(presenter.getCliCode());
        ctvCliDesc.setLabelText(R.string.m18erpcore_label_name);
        ctvCliDesc.setValueText(presenter.getCliDesc());

        ctvStaffCode.setLabelText(R.string.m18erpcore_label_code);
        ctvStaffCode.setValueText(presenter.getStaffCode());
        ctvStaffDesc.setLabelText(R.string.m18erpcore_label_name);
        ctvStaffDesc.setValueText(presenter.getStaffDesc());

        // setNewData replaces each list's contents with the presenter's current lists, so repeated
        // showings do not accumulate items.
        photoAdapter.setNewData(presenter.getProPhotos());
        userAdapter.setNewData(presenter.getUsers());

        // The user list is filled above, but its container is hidden and the staff rows are shown
        // on every call.
        rlUserContainer.setVisibility(View.GONE);
        llStaffContainer.setVisibility(View.VISIBLE);

        // Runs last so the chart reflects the same presenter state as the text rows.
        refreshPieChart();
    }

    public final void refreshPieChart() {
        ArrayList<PieEntry> yValues = new ArrayList<>();

        final ArrayList<Integer> colors = new ArrayList<>();

        // Ordered and out quantities are cast to float for the chart. For example, qty 100 with
        // out 40 gives slices of 40 and 60.
        float total = (float) presenter.getQty();
        float out = (float) presenter.getOutQty();

        // The out slice is always added, even when out is 0, so it always sits at index 0 with the
        // first color.
        yValues.add(new PieEntry(out));
        colors.add(Color.parseColor("#e74c3c"));

        // The remainder slice is added only when the two quantities differ. With qty 40 and out 40
        // the pie holds just the out slice and draws a full ring.
        float balance = total - out;
        if (balance != 0) {
            yValues.add(new PieEntry(balance));
            colors.add(Color.parseColor("#ffffff"));
        }

        PieDataSet set = new PieDataSet(yValues, getString(R.string.m18erpcore_label_order));
        set.setDrawIcons(false);
        set.setSliceSpace(3f);
        set.setIconsOffset(new MPPointF(0, 40));
        set.setSelectionShift(5f);
        set.setColors(colors);

        // Highlighting is disabled on the data as well, so no tap can raise a slice despite the
        // selection shift defined on the set.
        final PieData data = new PieData();
        data.setDataSet(set);
        data.setHighlightEnabled(false);
        mpcPieChart.setData(data);

        // The center shows the out-quantity label and, on a second line, the presenter's formatted
        // out percentage.
        mpcPieChart.setCenterText(getString(R.string.m18erpcore_label_out_qty) + "\n" + presenter.getOutPercentText());
        mpcPieChart.invalidate();
    }

    public void setPresenter(OrderFulfillPresenter2 presenter) {
        this.presenter = presenter;
    }
}
