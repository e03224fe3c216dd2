/*
 * Shows a list of change notes and lets the user download the PDF for one of them. The Presenter
 * passed to setPresenter drives it. initPresenterView asks that presenter to load notes for its
 * own key and id, and the results come back through showChangeNotes, which fills the adapter.
 * Tapping a row sends that row's code to presenter.downloadPdf. setPresenter has to run before
 * initPresenterView, because initPresenterView calls the presenter field straight away.
 */
package com.zaldator.m18workflow.fragment;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ChangeNoteListener;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.Presenter;
import com.zaldator.m18mobile.LocaleUtil;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.ChangeNoteAdapter;
import com.zaldator.m18workflow.model.ChangeNote;

import java.util.List;
import java.util.Objects;

public class ChangeNoteListFragment extends MediaPickerFragment implements ChangeNoteListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rv_changenote)
    public RecyclerView rvChangenote;

    public Presenter presenter;
    public ChangeNoteAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_changenote;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // Each call builds a new DefaultPresenter; this object is separate from the presenter
        // field that setPresenter assigns and that the click and load calls use.
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {

        tvTitle.setText(getString(R.string.m18workflow_change_note));

        ivBack.setOnClickListener(this::onBackClick);
        rvChangenote.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and only gets rows when showChangeNotes runs.
        adapter = new ChangeNoteAdapter(null);
        adapter.bindToRecyclerView(rvChangenote);
        adapter.initEmptyView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This reads the outer adapter field, because the callback parameter of the same
                // name hides it. If no item exists at the position, requireNonNull throws a
                // NullPointerException.
                presenter.downloadPdf(Objects.requireNonNull(ChangeNoteListFragment.this.adapter.getItem(position)).getCode());
            }
        });
        // A NullPointerException is thrown here if setPresenter has not been called yet.
        presenter.loadChangeNotes(presenter.getKey(), presenter.getId());
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChangeNotes(List<ChangeNote> changeNotes) {
        // For an empty list, the resources' locale is switched to LocaleUtil.getLocale() first,
        // so the empty message is read in that locale.
        if (changeNotes.isEmpty()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Configuration configuration = getResources().getConfiguration();
            configuration.locale = LocaleUtil.getLocale();
            // The locale change is written into this Resources object, so later string lookups
            // through it also use that locale, not just this one message.
            getResources().updateConfiguration(configuration, metrics);
            adapter.showEmptyText(getString(R.string.m18base_message_empty));
        }
        // This runs for an empty list as well, so the adapter's empty view appears with the text
        // set above.
        adapter.setNewData(changeNotes);
    }
}
