/*
 * Shows the pictures passed in the launch bundle as a horizontal strip that snaps to one picture
 * at a time, and sets the header title to the name of the leftmost visible picture. initData must
 * run before initView, because initView reads the pictures list to set the first title and to fill
 * the adapter. After that, the scroll listener reads items back from the adapter by position, not
 * from the list.
 */
package com.zaldator.m18base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.adpater.PictureAdapter;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.PictureZoom;

import java.util.ArrayList;
import java.util.Objects;

public class PictureListZOOMActivity extends M18Activity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rc_picture)
    public RecyclerView recyclerView;
    public PictureAdapter adapter;

    public String title = "";

    /**
     * Starts empty so that initView can call isEmpty when the bundle has no "data" entry; initData
     * replaces the whole list when the entry is present.
     */
    public ArrayList<PictureZoom> pictures = new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("data")) {
            // The "data" key must hold a parcelable array list of PictureZoom; that list becomes
            // the adapter's data in initView.
            pictures = bundle.getParcelableArrayList("data");
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(this::onBackClicked);
        // With no pictures, the title keeps whatever text the layout gives it, and the strip stays
        // empty.
        if (!pictures.isEmpty()) {
            tvTitle.setText(pictures.get(0).getName());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new PictureAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // The snap helper makes a fling settle with one picture centred, so the strip stops on a
        // single picture after each scroll.
        linearSnapHelper.attachToRecyclerView(recyclerView);
        // The data is set after the layout manager and snap helper are attached, so the first
        // layout uses both.
        adapter.setNewData(pictures);

        // Keep the title in sync with the first visible picture
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                int position = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView1.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // In this horizontal layout, the position is the leftmost item, even when only
                // part of it is on screen.
                position = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                PictureZoom pictureZoom = adapter.getItem(position);
                tvTitle.setText(pictureZoom.getName());
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressedSupport();
    }


    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_picture_zoom;
    }

    @Override
    public void bindConfig() {

    }
}
