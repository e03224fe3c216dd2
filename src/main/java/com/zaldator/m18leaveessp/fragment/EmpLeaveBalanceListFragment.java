/*
 * Shows the leave balance results pushed by the query screen as a RecyclerView list, under a
 * header with the as-at line, leave type and description. The creator must call setPresenter and
 * setBalances before the views are initialised, because initPresenterView hands both to
 * ELeaveBalanceAdapter. The presenter drives the header through showBalanceInfo, and item taps may
 * pass the row position to it. onLeaveBalanceSelected opens a detail screen for one balance with
 * its own LeaveBalancePresenter.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ELeaveBalanceAdapter;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18mobile.BalanceFieldSettings;
import com.zaldator.m18mobile.LeaveBalancePresenter;
import com.zaldator.m18mobile.EmpLeaveBalanceListContract;
import com.zaldator.m18mobile.EmpLeaveBalanceListView;
import com.zaldator.m18mobile.MediaPickerFragment;

import java.util.List;

public class EmpLeaveBalanceListFragment extends MediaPickerFragment implements EmpLeaveBalanceListView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_as_at_date)
    public TextView tvAsAtDate;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.rlv_balance_list)
    public RecyclerView rlvBalanceList;
    @BindView(R.id.leave_description)
    public TextView leaveDescription;

    public EmpLeaveBalanceListContract presenter;
    /**
     * The list given by setBalances; it is passed to the adapter alongside the presenter's own
     * leave balances.
     */
    public List<EmpLeaveBalance> balances;
    /**
     * Created in initPresenterView only when a presenter is set, so it stays null otherwise.
     */
    public ELeaveBalanceAdapter balanceAdapter;

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    public EmpLeaveBalanceListFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_emp_balance_list;
    }

    @Override
    public void showBalanceInfo(String description) {
        // The header takes the leave type name and id from the presenter. The adapter is then told
        // its whole data set changed, so the rows redraw with current data.
        tvBalance.setText(presenter.getLeaveTypeName());
        tvTotal.setText(presenter.getLeaveTypeId());
        leaveDescription.setText(description);
        balanceAdapter.notifyDataSetChanged();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // A tap changes the leave year only when BalanceFieldSettings has no data; when it has
        // data, the tap is ignored here.
        if (!getActivityConfig(BalanceFieldSettings.class).isHasData()) {
            presenter.setLeaveYear(position);
        }
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);

        tvTitle.setText(getModuleName());

        rlvBalanceList.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rlvBalanceList.addItemDecoration(dividerItemDecoration);
        // Asks the list to lay out its item decorations again now that the divider has been added.
        rlvBalanceList.invalidateItemDecorations();

        // Without a presenter, no adapter, item listener or as-at text is set up, and the list
        // stays empty.
        if (presenter != null) {
            presenter.showEmptyState();
            balanceAdapter = new ELeaveBalanceAdapter(presenter.getLeaveBalances(), presenter, balances,this);
            balanceAdapter.bindToRecyclerView(rlvBalanceList);

            balanceAdapter.setOnItemClickListener(this::onItemClicked);

            // The as-at line is the string resource formatted with the presenter's employee id.
            tvAsAtDate.setText(getString(R.string.m18leaveessp_as_at_date, presenter.getEmployeeId()));
            presenter.getCompanyName();
        }

    }

    @Override
    public EmpLeaveBalanceListContract getPresenter() {
        return presenter;
    }

    public void setBalances(List<EmpLeaveBalance> balances) {
        this.balances = balances;
    }

    public void setPresenter(EmpLeaveBalanceListContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeaveBalanceSelected(EmpLeaveBalance info) {
        // Each selection builds a new detail fragment whose presenter wraps the chosen balance,
        // then pushes it over this list.
        EmpLeaveBalanceDetailFragment fragment = new EmpLeaveBalanceDetailFragment();
        LeaveBalancePresenter detailPresenter = new LeaveBalancePresenter(fragment, info);
        fragment.setPresenter(detailPresenter);
        pushFragment(fragment);
    }
}
