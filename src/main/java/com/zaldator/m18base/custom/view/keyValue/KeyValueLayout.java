/*
 * Shows a KeyValueSet as a list of label/value rows inflated into infoList, with a toggle that
 * collapses the list to a fixed number of rows or expands it with a height animation. setData
 * builds the rows and gives them special handling. Keys containing udfhtml open an HTML preview,
 * keys containing udffile call the file listener, image-like rows load a picture with Glide, and
 * other rows show text and may report taps. Row heights are measured once, after layout, and
 * cached in the KeyValueSet together with the expanded flag, so binding the same set again
 * restores its state without measuring. In multiple mode a check icon appears, and tapping the
 * container flips it.
 */
package com.zaldator.m18base.custom.view.keyValue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.activity.HtmlPreviewActivity;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.OnCheckListener;

import java.util.List;
import java.util.Locale;

public class KeyValueLayout extends FrameLayout {

    /**
     * animation configuration
     */
    public int duration = 300;
    /**
     * Number of rows shown while collapsed. applyCollapse and measureHeights compare it with the
     * row count, not with text lines.
     */
    public int collapsedLines;
    public boolean multiple;
    public boolean checked;
    public int valueGravity;
    public boolean showColon;

    public ImageView checkIcon;

    /**
     * data source
     */
    public KeyValueSet data;

    /**
     * UI elements
     */
    public LinearLayout container;
    public LinearLayout infoList;
    public TextView operationView;

    /**
     * variable caches.
     */
    public List<KeyValue> items;
    /**
     * setLayoutHeight reuses this same object, so setData installs fresh params before any height
     * is applied.
     */
    public FrameLayout.LayoutParams containerParams;
    public Context context;

    /**
     * callbacks
     */
    public OnCheckListener checkListener;
    public ItemClickListener itemClickListener;
    public PictureClickListener pictureClickListener;
    public FileClickListener fileClickListener;

    /**
     * Line limit for the label and value text of plain rows.
     */
    public int maxLines = 3;
    public boolean clickable = false;
    public boolean animating = false;

    public KeyValueLayout(Context context) {
        this(context, null);
    }

    public KeyValueLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initView();
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    public void setData(KeyValueSet data) {

        // A null set leaves the current rows and state untouched.
        if (data == null) {
            return;
        }

        this.data = data;
        this.items = data.getItems();

        infoList.removeAllViews();

        View lastChild = null;
        for (int i = 0; i < items.size(); i++) {

            KeyValue item = items.get(i);

            // Rows whose label is the empty string are skipped; a null label still gets a row.
            if("".equals(item.getLabel())){
                continue;
            }

            View child = LayoutInflater.from(context).inflate(R.layout.m18base_item_key_value, null);

            child.findViewById(R.id.colon).setVisibility((showColon)?VISIBLE:GONE);

            TextView tvLabel = child.findViewById(R.id.tv_label);
            TextView tvValue = child.findViewById(R.id.tv_value);

            // Key matching ignores case through a Locale.ROOT lowercase, and udfhtml is checked
            // before udffile.
            if (item.getKey() != null && item.getKey().toLowerCase(Locale.ROOT).contains("udfhtml")) {
                tvLabel.setText(item.getLabel());
                tvValue.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
                tvValue.setText(context.getString(R.string.m18base_label_value_detail));
                tvValue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HtmlPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // The preview activity gets the raw value under "data" and the label under
                        // "label".
                        bundle.putString("data",item.getValue());
                        bundle.putString("label",item.getLabel());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }else if (item.getKey()!=null && item.getKey().toLowerCase(Locale.ROOT).contains("udffile")){
                tvLabel.setText(item.getLabel());
                tvValue.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
                tvValue.setText(context.getString(R.string.m18base_label_value_detail));
                tvValue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a file listener the tap does nothing.
                        if (fileClickListener!=null){
                            fileClickListener.onFileClicked(item.getValue());
                        }
                    }
                });
            }else {
                tvLabel.setText(item.getLabel());

                // This changes the item itself, so later binds see the value already converted and
                // a tap hands the HTML dialog its line breaks. The text view is plain, so it shows
                // them as line breaks again.
                if (item.getValue() != null && item.getValue().contains("\n")){
                    item.setValue(item.getValue().replaceAll("\n","<br/>"));
                }

                // A null value clears the text.
                tvValue.setText(item.getValue() == null ? null : item.getValue().replace("<br/>", "\n"));
                tvLabel.setMaxLines(maxLines);
                tvValue.setMaxLines(maxLines);
                tvValue.setGravity(valueGravity);

                // In clickable mode every plain row reports taps and the picture branch is
                // skipped, so images load only when rows are not clickable.
                if (clickable) {
                    child.setOnClickListener(v -> {
                        onItemClick(item, v);
                    });
                }else {
                    // A row becomes an image when its label contains one of the listed markers or
                    // its key contains signature. An empty or null value leaves it as text.
                    if (item.getLabel()!=null && (item.getLabel().contains("图片") ||item.getLabel().contains("圖片") ||item.getLabel().contains("imgCode") || item.getLabel().contains("imageCode") || (item.getKey() != null && item.getKey().toLowerCase(Locale.ROOT).contains("signature")))){
                        if (item.getValue()!=null && !item.getValue().isEmpty()){
                            tvValue.setVisibility(GONE);
                            ((RelativeLayout) child.findViewById(R.id.relative_hide)).setVisibility(VISIBLE);
                            ImageView img = child.findViewById(R.id.img);
                            // The value is appended to the base URL as the image name, and
                            // onPictureClick hands the same value to the listener.
                            String url = AppConfig.getInstance().getBaseUrl()+"jsf/rfws/image/getImage/"+item.getValue();
                            com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.m18base_anim_loading).error(R.drawable.m18base_ic_error).into(img);
                            child.setOnClickListener(v -> {
                                onPictureClick(item, v);
                            });
                        }
                    }

                }
            }

            infoList.addView(child);
            lastChild = child;
        }

        // Hides the divider of the last added row only.
        if (lastChild != null) {
            lastChild.findViewById(R.id.iv_line).setVisibility(View.GONE);
        }

        // Resetting to wrap content lets the new rows measure at full height before a collapsed
        // height is applied.
        containerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);

        // A set that is already measured reuses its cached heights. Otherwise measuring is posted
        // so it runs after the new rows have been through layout.
        if (data.isMeasured()) {
            applyCollapse();
        } else {
            container.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        measureHeights();
                        applyCollapse();
                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public void setCheck(boolean isCheck){
        this.checked = isCheck;
        // checked is stored in either mode, but the icon and its spoken description change only in
        // multiple mode.
        if (multiple){
            if (isCheck){
                checkIcon.setImageResource(R.drawable.m18base_ic_check);
                checkIcon.setContentDescription(context.getString(R.string.m18base_message_selected));
            }else {
                checkIcon.setImageResource(R.drawable.m18base_ic_check_no);
                checkIcon.setContentDescription(context.getString(R.string.m18base_message_unselected));
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPictureClickListener(PictureClickListener listener) {
        this.pictureClickListener = listener;
    }

    public void setOnFileClickListener(FileClickListener listener) {
        this.fileClickListener = listener;
    }

    public void setOnCheckListener(OnCheckListener listener){
        this.checkListener = listener;
    }

    /**
     * In multiple mode, the check icon shows and tapping anywhere on the container flips the
     * check.
     */
    public void setmMultiple(boolean multiple){
        this.multiple = multiple;
        checkIcon.setVisibility(multiple ? VISIBLE : GONE);
        if (multiple){
            container.setOnClickListener(this::onCheckClick);
        }else {
            container.setOnClickListener(null);
            container.setClickable(false);
        }
    }

    public void setKeyValueClickable(boolean clickable){
        this.clickable = clickable;
    }

    public void setKeyValueMaxLines(int maxLines){
        this.maxLines = maxLines;
    }

    public final void applyCollapse() {

        //all items fit within the collapsed line count
        if (infoList.getChildCount() <= collapsedLines) {
            operationView.setVisibility(View.GONE);
            // With this few rows there is no toggle, and the collapsed height is the full height
            // of all rows.
            setLayoutHeight(data.getCollapsedHeight());
            //else
        } else {
            operationView.setVisibility(View.VISIBLE);

            //expand
            if (data.isExpanded()) {
                operationView.setText(context.getString(R.string.m18base_collapse));
                setLayoutHeight(data.getExpandedHeight());
                //collapse
            } else {
                operationView.setText(context.getString(R.string.m18base_view_more));
                setLayoutHeight(data.getCollapsedHeight());
            }
        }
    }

    /**
     * Picks the direction from the stored state, which changes only when the animation ends.
     */
    private void onToggleClick(View v) {
        if (data.isExpanded()) {
            animateCollapse(data.getCollapsedHeight(), data.getExpandedHeight());
        } else {
            animateExpand(data.getCollapsedHeight(), data.getExpandedHeight());
        }
    }

    /**
     * The listener receives the state after the flip.
     */
    private void onCheckClick(View v){
        setCheck(!checked);
        if (checkListener!=null){
            checkListener.onCheck(checked);
        }
    }

    private void onItemClick(KeyValue item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(item);
        }
    }

    private void onPictureClick(KeyValue item, View v) {
        if (pictureClickListener != null) {
            pictureClickListener.onPictureClicked(item.getValue());
        }
    }

    /**
     * Sums the rows' measured heights into the set's collapsed and expanded heights, then marks it
     * measured so later binds skip this.
     */
    public final void measureHeights() {
        //all items fit within the collapsed line count
        if (infoList.getChildCount() <= collapsedLines) {

            // measure collapse height
            int totalHeight = 0;
            for (int i = 0; i < infoList.getChildCount(); i++) {
                totalHeight += infoList.getChildAt(i).getMeasuredHeight();
            }

            //save height to data
            data.setCollapsedHeight(totalHeight);
            data.setExpandedHeight(totalHeight);

            //else
        } else {

            // measure collapse height
            int totalHeight = 0;
            // With collapsedLines 2, rows of 40, 50 and 60 pixels and a 30 pixel toggle, collapsed
            // is 40+50+30 = 120 and expanded is 120+60 = 180; both include the toggle.
            for (int i = 0; i < collapsedLines; i++) {
                totalHeight += infoList.getChildAt(i).getMeasuredHeight();
            }

            //including operation layout
            totalHeight += operationView.getMeasuredHeight();
            int collapseHeight = totalHeight;

            //measure expand height
            for (int i = collapsedLines; i < infoList.getChildCount(); i++) {
                totalHeight += infoList.getChildAt(i).getMeasuredHeight();
            }

            //save height to data
            data.setCollapsedHeight(collapseHeight);
            data.setExpandedHeight(totalHeight);
        }

        data.setMeasured(true);
    }

    /**
     * animateExpand passes the expanded height first, so with collapsed 120 and expanded 180 this
     * gives v*(180-120)+120: 120 at fraction 0 and 180 at fraction 1.
     */
    private void expandFrame(int collapsedHeight, int expandedHeight, ValueAnimator animation) {
        float animateValue = (float) animation.getAnimatedValue();
        int height = (int) (animateValue * (collapsedHeight - expandedHeight) + expandedHeight);
        setLayoutHeight(height);
    }

    /**
     * The fraction runs from 1 down to 0, so with collapsed 120 and expanded 180 the height goes
     * from 180 to 120.
     */
    private void collapseFrame(int collapsedHeight, int expandedHeight, ValueAnimator animation) {
        float animateValue = (float) animation.getAnimatedValue();
        int height = (int) (animateValue * (expandedHeight - collapsedHeight) + collapsedHeight);
        setLayoutHeight(height);
    }

    public final void animateExpand(int collapsedHeight, int expandedHeight) {

        //set animation
        ValueAnimator animator = ValueAnimator.ofFloat(
                0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener((animation) -> {
            expandFrame(expandedHeight, collapsedHeight, animation);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The expanded flag and the toggle text change only after the last frame.
                data.setExpanded(true);
                operationView.setText(context.getString(R.string.m18base_collapse));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();

    }

    public final void animateCollapse(int collapsedHeight, int expandedHeight) {

        //set animation
        ValueAnimator animator = ValueAnimator.ofFloat(
                1, 0);
        animator.setDuration(duration);
        animator.addUpdateListener((animation) -> {
            collapseFrame(collapsedHeight, expandedHeight, animation);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                data.setExpanded(false);
                operationView.setText(context.getString(R.string.m18base_view_more));

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();

    }

    /**
     * Applying the params again requests a new layout with the given height.
     */
    private void setLayoutHeight(int height) {
        containerParams.height = height;
        container.setLayoutParams(containerParams);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Runs before initView, which uses multiple to set up the check icon.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.m18base_KeyValueLayout);
        collapsedLines = array.getInteger(R.styleable.m18base_KeyValueLayout_maxLine_kvl, 3);
        duration = array.getInteger(R.styleable.m18base_KeyValueLayout_duration_kvl, 300);
        multiple = array.getBoolean(R.styleable.m18base_KeyValueLayout_multiple_kvl,false);
        valueGravity = array.getInteger(R.styleable.m18base_KeyValueLayout_value_gravity,8388629);
        showColon = array.getBoolean(R.styleable.m18base_KeyValueLayout_show_colon,false);
        array.recycle();
    }

    public final void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.m18base_view_key_value_layout, this, true);
        container = v.findViewById(R.id.ll_container);
        // Kept until setData replaces it with fresh wrap-content params.
        containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        infoList = v.findViewById(R.id.ll_info_list);
        operationView = v.findViewById(R.id.tv_operation);
        operationView.setText(context.getString(R.string.m18base_view_more));
        operationView.setOnClickListener(this::onToggleClick);
        checkIcon = v.findViewById(R.id.iv_check);
        if (multiple){
            checkIcon.setVisibility(VISIBLE);
        }else {
            checkIcon.setVisibility(GONE);
        }
        if (multiple){
            container.setOnClickListener(this::onCheckClick);
        }
    }

    // call back lis to component

    public interface ItemClickListener {
        /**
         * Receives the whole row item when a row is tapped in clickable mode.
         */
        void onItemClicked(KeyValue item);
    }

    public interface PictureClickListener {
        /**
         * Receives the row's raw value, the same one appended to the image URL.
         */
        void onPictureClicked(String picName);
    }

    public interface FileClickListener {
        /**
         * Receives the raw value of a row whose key contains udffile.
         */
        void onFileClicked(String fileName);
    }
}
