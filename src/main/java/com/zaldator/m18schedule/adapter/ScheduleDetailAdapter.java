/*
 * Renders one card per schedule event. Each card shows the start and end, split into date and
 * time, plus the code, the type description, the description and the time zones. It also shows a
 * colored dot, a full-day tag and a nested attendee list. The type description and the time-zone
 * rule are both looked up in the event type list passed to the constructor. Text views with
 * nothing to show are hidden.
 */
package com.zaldator.m18schedule.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.tagview.TagView;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ColorParser;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.model.ScheduleEvent;
import com.zaldator.m18schedule.model.ScheduleEventType;

import java.util.List;

public class ScheduleDetailAdapter extends BaseAdapter<ScheduleEvent, BaseViewHolder> {

  /**
   * Event type definitions, searched by code each time a row is bound.
   */
  public List<ScheduleEventType> eventTypes;

  public ScheduleDetailAdapter(@Nullable List<ScheduleEvent> data, @NonNull List<ScheduleEventType> types) {
    super(R.layout.m18schedule_adapter_schedule_detail, data);
    this.eventTypes = types;
  }

  @Override
  public void convert(BaseViewHolder helper, ScheduleEvent item) {
    String startDateTime = item.getStartDate();
    String endDateTime = item.getEndDate();
    String startDate = "";
    String endDate = "";
    String startTime = "";
    String endTime = "";
    // A value with exactly one space splits into a date part and a time part; any other shape
    // leaves both the date and time labels blank.
    if (startDateTime.split(" ").length == 2) {
      startDate = startDateTime.split(" ")[0];
      startTime = startDateTime.split(" ")[1];
    }
    if (endDateTime.split(" ").length == 2) {
      endDate = endDateTime.split(" ")[0];
      endTime = endDateTime.split(" ")[1];
    }
    // Despite the variable name, this holds the type's description when a type matches and the raw
    // code otherwise.
    String typeCode = getTypeDescription(item.getSchEventTypeCode());
    // time zone labels are only shown when the event type requires a time zone
    helper.setText(R.id.tv_start_date, startDate)
        .setText(R.id.tv_start_time, startTime)
        .setText(R.id.tv_end_date, endDate)
        .setText(R.id.tv_end_time, endTime)
        .setText(R.id.tv_schedule_code, item.getCode())
        .setText(R.id.tv_schedule_type, typeCode)
        .setText(R.id.tv_schedule_desc, item.getDesc())
        .setText(R.id.tv_start_time_zone, item.getSdTimeZoneDesc())
        .setText(R.id.tv_end_time_zone, item.getEdTimeZoneDesc())
        .setGone(R.id.tv_schedule_code, !TextUtils.isEmpty(item.getCode()))
        .setGone(R.id.tv_schedule_type, !TextUtils.isEmpty(typeCode))
        .setGone(R.id.tv_schedule_desc, !TextUtils.isEmpty(item.getDesc()))
        .setGone(
            R.id.tv_start_time_zone,
            !TextUtils.isEmpty(item.getSdTimeZoneDesc()) && isTimeZoneRequired(item.getSchEventTypeCode()))
        .setGone(
            R.id.tv_end_time_zone,
            !TextUtils.isEmpty(item.getEdTimeZoneDesc()) && isTimeZoneRequired(item.getSchEventTypeCode())
        );
    // The dot's background is expected to be a GradientDrawable, so the event color can be applied
    // to it.
    View round = helper.getView(R.id.view_round);
    GradientDrawable shape = (GradientDrawable) round.getBackground();
    // An empty color string falls back to a fixed green.
    if (item.getColor().isEmpty())
      shape.setColor(ColorParser.parseColor(mContext, "#008000"));
    else
      shape.setColor(ColorParser.parseColor(mContext, item.getColor()));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      round.setBackground(shape);
    } else {
      round.setBackgroundDrawable(shape);
    }

    TagView tagFullDay = helper.getView(R.id.tag_full_day);
    tagFullDay.setTextContent(mContext.getString(R.string.m18schedule_label_full_day));
    // INVISIBLE keeps the tag's space in the layout so card rows stay aligned whether or not the
    // event is all-day.
    tagFullDay.setVisibility(item.isAllDayEvent() ? View.VISIBLE : View.INVISIBLE);
    tagFullDay.setLabelBackGroundColor(ColorParser.parseColor(mContext, item.getColor()));

    RecyclerView rvUser = helper.getView(R.id.rv_user);
    // A fresh nested adapter and layout manager are attached on every bind, so a recycled row
    // never keeps the previous event's attendees.
    if (CollectionUtils.isEmpty(item.getAttendees())) {
      rvUser.setVisibility(View.GONE);
    } else {
      rvUser.setVisibility(View.VISIBLE);
      rvUser.setLayoutManager(new LinearLayoutManager(mContext));
      AttendeeListAdapter attendeeListAdapter = new AttendeeListAdapter(item.getAttendees());
      attendeeListAdapter.bindToRecyclerView(rvUser);
    }
  }

  /**
   * Returns the description of the first type whose code matches. With an empty or null code, or
   * with no match, the input is returned unchanged.
   */
  public final String getTypeDescription(String code) {
    if (!TextUtils.isEmpty(code)) {
      for (ScheduleEventType eventType : eventTypes) {
        if (code.equals(eventType.getCode())) {
          code = eventType.getDescription();
          break;
        }
      }
    }
    return code;
  }

  /**
   * Returns the matching type's flag. It returns false for an empty code or an unknown code, which
   * keeps the time-zone labels hidden.
   */
  public final boolean isTimeZoneRequired(String code) {
    if (!TextUtils.isEmpty(code)) {
      for (ScheduleEventType eventType : eventTypes) {
        if (code.equals(eventType.getCode())) {
          return eventType.isTimeZoneRequired();
        }
      }
    }
    return false;
  }

  /**
   * Nested row adapter for the attendees of one event, showing each attendee's name and avatar.
   */
  public static class AttendeeListAdapter extends BaseAdapter<ScheduleEvent.Attendees, BaseViewHolder> {

    public AttendeeListAdapter(@Nullable List<ScheduleEvent.Attendees> data) {
      super(R.layout.m18schedule_adapter_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleEvent.Attendees item) {
      String imageUrl = ServerHelper.buildUserImageUrl(QtyMath.getServerUrl(), item.getUId());
      helper.setText(R.id.tv_user_name, item.getName());
      final ImageView avatar = helper.getView(R.id.iv_user_photo);
      avatar.clearColorFilter();
      Glide.with(mContext).load(imageUrl).listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          // Same failure tint as in the outer rows; returning false keeps the default avatar as
          // the error image.
          avatar.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          return false;
        }
      }).error(R.drawable.m18schedule_ic_default_avatar).into(avatar);
    }
  }
}
