/*
 * Lists score boards with pull-to-refresh, paged loading, a search box and a drop-down filter, and
 * opens a ScoreBoardDetailFragment for a tapped row. All loads go through ScoreBoardListPresenter.
 * reloadData and pull-to-refresh call searchBoards with the search text, scrolling to the end
 * calls loadMoreBoards, and results return through showBoards and onLoadMoreFinished. The refresh
 * spinner also serves as a busy flag: reloadData and loadMore do nothing while it spins. A page
 * load disables the refresh gesture until onLoadMoreFinished enables it again, which keeps a
 * search and a page load apart.
 */
package com.zaldator.m18common.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.ScoreBoardListAdapter;
import com.zaldator.m18common.model.ScoreBoard;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ScoreBoardListPresenter;
import com.zaldator.m18mobile.ScoreBoardListView;
import com.zaldator.m18mobile.ScoreBoardPresenter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class ScoreBoardFragment extends MediaPickerFragment implements ScoreBoardListView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_dashboard)
    public RecyclerView rvDashboard;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.met_search)
    public MaterialEditText metSearch;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.btn_cancel_filter)
    public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter)
    public Button btnConfirmFilter;

    private ScoreBoardListAdapter adapter;

    private ScoreBoardListPresenter presenter;

    public ScoreBoardFragment() {
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_scoreboard_list;
    }

    public void setPresenter(final ScoreBoardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18common_score_board));
        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // keep the search text on a single line by removing line breaks
            @Override
            public void afterTextChanged(Editable s) {
                // Walks from the end back to the start, so a deletion never shifts a position that
                // is still to be checked. The length check skips positions past the end once the
                // text has shrunk. Example: "a\nb\n" (length 4) ends up as "ab".
                int sPoint = s.length();
                while (sPoint > 0) {
                    if (sPoint <= s.length() && s.subSequence(sPoint - 1, sPoint).toString().equals("\n")) {
                        s.replace(sPoint - 1, sPoint, "");
                    }
                    sPoint--;
                }
            }
        });
        ivBack.setOnClickListener(this::onBackClick);
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onSearchRefresh);
        rvDashboard.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScoreBoardListAdapter(null);
        adapter.bindToRecyclerView(rvDashboard);
        adapter.initEmptyView();
        // Tapping the empty view starts a fresh load.
        adapter.setOnEmptyClickListener(this::reloadData);
        adapter.setOnItemClickListener(this::onItemClick);
        // Paging triggers loadMore near the end of rvDashboard, but the last call below turns it
        // off when the first page does not fill the screen.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMore, rvDashboard);
        adapter.disableLoadMoreIfNotFullPage();


        sfvSearch.setOnClickListener(this::onSearchClick);
        btnCancelFilter.setOnClickListener(this::onCancelFilterClick);
        btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);

        // Initial load; the spinner starts here, so any loadMore before the first results arrive
        // is ignored.
        reloadData();
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onSearchRefresh() {
        // Paging is switched off while a pull-to-refresh search runs; showBoards does not turn it
        // back on, only onLoadMoreFinished does.
        adapter.setEnableLoadMore(false);
        presenter.searchBoards(String.valueOf(metSearch.getText()));
    }

    @Override
    public void onLoadMoreFinished(boolean hasMoreData) {
        // Undoes what loadMore locked: the refresh gesture and paging come back, then the list is
        // redrawn.
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        // With no more data the list ends; otherwise the next page may load.
        if (!hasMoreData) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showBoards(List<ScoreBoard> boards) {
        // Either way the spinner stops; in the empty branch the adapter's data is not replaced,
        // only the empty view is shown.
        if (boards.isEmpty()) {
            srlRefresh.setRefreshing(false);
            adapter.showEmpty();
        } else {
            adapter.setNewData(boards);
            srlRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Reads the board from the field adapter, not from the callback's parameter.
        openDetail(this.adapter.getItem(position));
    }

    private void onSearchClick(View view) {
        toggleFilter();
    }

    private void onCancelFilterClick(View view) {
        dvFilter.closeMenu();
    }

    private void onConfirmFilterClick(View view) {
        confirmFilter();
    }

    private void reloadData() {
        // Only starts when no search is running: it clears the list, shows the spinner and
        // disables paging before searching with the current text.
        if (!srlRefresh.isRefreshing()) {
            adapter.setNewData(null);
            srlRefresh.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            presenter.searchBoards(String.valueOf(metSearch.getText()));
        }
    }

    private void loadMore() {
        // Skipped while a search is refreshing; otherwise the refresh gesture stays locked until
        // onLoadMoreFinished.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMoreBoards(String.valueOf(metSearch.getText()));
        }

    }

    private void confirmFilter() {
        // Applying the filter closes the menu and searches again from an empty list.
        dvFilter.closeMenu();
        reloadData();
    }

    private void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    private void openDetail(ScoreBoard board) {
        ScoreBoardDetailFragment fragment = new ScoreBoardDetailFragment();
        // The detail presenter gets the board's description and id.
        fragment.setPresenter(new ScoreBoardPresenter(fragment, board.getDesc(), board.getId()));
        pushFragment(fragment);
    }
}
