/*
 * Renders roster calendar cells. For each ItemGroup whose name RosterUtil.isDate accepts, convert
 * filters its RosterDayData entries by type and by the LeaveQueryFilter leave settings, then hands
 * up to three of them to bindCells, which fills the shift, holiday and leave views in that order;
 * any other group shows only its code. Taps go to the DocSearchView listener: showSearchResults
 * for a single entry or day, showDocRadar for the overflow count, and showDocItem when
 * multi-select toggles a day. Row views are recycled, so convert first hides every slot and clears
 * its click handling, and each bind starts from the same blank state.
 */
package com.zaldator.m18roster.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.LeaveQueryFilter;
import com.zaldator.m18mobile.ItemGroup;
import com.zaldator.m18mobile.RosterDayData;
import com.zaldator.m18mobile.RosterUtil;
import com.zaldator.m18mobile.DocSearchView;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.fragment.RosterMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one ItemGroup per row, showing up to three of its day entries in the shift, holiday and
 * leave views, or only its code when the cell has no name.
 */
public class RosterArrangeDateAdapter extends BaseAdapter<ItemGroup, BaseViewHolder> {

    /**
     * Receives every tap callback and supplies the LeaveQueryFilter settings read on each bind;
     * convert also casts it to RosterMainFragment to read the selected cells, so it must be that
     * fragment type or date rows throw ClassCastException.
     */
    public final DocSearchView listener;

    /**
     * Every row, date or not, inflates the same item layout; the data list may be null.
     */
    public RosterArrangeDateAdapter(@Nullable List<ItemGroup> data, DocSearchView listener) {
        super(R.layout.m18roster_adapter_roster_arrange_date_list_item, data);
        this.listener = listener;
    }

    /**
     * Wraps the one tapped cell in a single-item list and asks the listener for search results of
     * the shift type, passing the entry's start time as a string; the tapped view is not used.
     */
    private void onShiftPressed(ItemGroup cell, RosterDayData cellOfDay, View view) {
        List<ItemGroup> displayCells = new ArrayList<>();
        displayCells.add(cell);
        listener.showSearchResults(displayCells, RosterDayData.DayType.SHIFT.getNumber(), String.valueOf(cellOfDay.getStartTime()));
    }

    /**
     * Makes the same listener call as onShiftPressed; bindCells wires it to the second slot for
     * type 1 entries.
     */
    private void onShiftTapped(ItemGroup cell, RosterDayData cellOfDay, View view) {
        List<ItemGroup> displayCells = new ArrayList<>();
        displayCells.add(cell);
        listener.showSearchResults(displayCells, RosterDayData.DayType.SHIFT.getNumber(), String.valueOf(cellOfDay.getStartTime()));
    }


    /**
     * Called for each row bind: resets the three slots, then either lays out a day's entries and
     * its tap handling or, for a non-date group, just writes the code.
     */
    @Override
    public void convert(BaseViewHolder holder, ItemGroup cell) {

        //set cell empty
        holder.getView(R.id.shift).setVisibility(View.GONE);
        holder.getView(R.id.holiday).setVisibility(View.GONE);
        holder.getView(R.id.leave).setVisibility(View.GONE);
        // Not clickable, so in multi-select mode a slot tap reaches the cell, as on a new view.
        for (int id : new int[]{R.id.shift, R.id.holiday, R.id.leave, R.id.empty}) {
            holder.getView(id).setOnClickListener(null);
            // Must come after setOnClickListener, because on Android setOnClickListener makes a
            // view clickable even when given null.
            holder.getView(id).setClickable(false);
        }


        // A recycled row may keep a text colour bindCells set from an entry, so all slots go back
        // to white here; type 2 and type 3 slots never set a text colour and depend on this reset.
        holder.setTextColor(R.id.shift, Color.parseColor("#FFFFFF"));
        holder.setTextColor(R.id.holiday, Color.parseColor("#FFFFFF"));
        holder.setTextColor(R.id.leave, Color.parseColor("#FFFFFF"));

        if (RosterUtil.isDate(cell.getName())) {

            // Clears any code text a recycled non-date row left in msg.
            holder.setText(R.id.msg, "");
            // This makes the background a ColorDrawable on every bind, which the cast in the click
            // handler below relies on: white, or the picked colour for a cell still selected.
            holder.getView(R.id.empty).setBackgroundColor(Color.parseColor(RosterMainFragment.getSelectedItems((RosterMainFragment) listener).contains(cell) ? "#EDEDB1" : "#FFFFFF"));

            // Each entry is checked once below and kept in its original order, which decides which
            // slot it lands in.
            List<RosterDayData> cells = cell.getItems();
            // drop empty entries and leave entries whose status is not enabled
            List<RosterDayData> filtered = new ArrayList<>();
            for (RosterDayData item : cells) {
                // Leave-type entries are kept only when their short name matches an enabled
                // filter: "Y" with approved leave shown, or "N"/"I" with not-approved leave shown;
                // a null short name here throws NullPointerException.
                if (item.getType() == RosterDayData.DayType.LEAVE.getNumber()) {
                    if(listener.getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave() && item.getShortName().equals("Y")) {
                        if (item.getType() != RosterDayData.DayType.EMPTY.getNumber()) {
                            filtered.add(item);
                        }
                    }
                    else if (listener.getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave() && (item.getShortName().equals("N") || item.getShortName().equals("I"))){
                        if (item.getType() != RosterDayData.DayType.EMPTY.getNumber()) {
                            filtered.add(item);
                        }
                    }
                } else {
                    // Any other type is kept unless it is the EMPTY type.
                    if (item.getType() != RosterDayData.DayType.EMPTY.getNumber()) {
                        filtered.add(item);
                    }
                }
            }

            // With no entries left, all three slots stay hidden and only the day background reacts
            // to taps.
            if (!filtered.isEmpty()) {
                // with four or more entries only two are shown and the last slot shows the remaining count
                if (filtered.size() >= 4) {
                    // Example: 5 filtered entries fill shift and holiday from entries 0 and 1, and
                    // the leave slot shows 5 - 2 = 3 as "3+"; the subtraction runs before the
                    // string join because + evaluates left to right.
                    bindCells(filtered, holder, cell, 2);
                    holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                    holder.setText(R.id.leave, filtered.size() - 2 + "+");
                    holder.setTextColor(R.id.leave, Color.parseColor("#FFA500"));
                    // Unlike the per-entry handlers in bindCells, this one is attached even in
                    // multi-select mode, and it passes the whole filtered list, not only the
                    // hidden part.
                    holder.getView(R.id.leave).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.showDocRadar(filtered, cell);
                        }
                    });
                } else {
                    // One to three entries each get their own slot, so no count is shown.
                    bindCells(filtered, holder, cell, filtered.size());
                }
            }

            // Set on every date bind because convert cleared it above; the day background is the
            // tap target whenever a slot has no handler.
            holder.getView(R.id.empty).setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    if(listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()){
                        // The background colour itself holds the selection state: white means not
                        // selected, so the tap selects the cell, reports true and paints it; any
                        // other colour deselects, reports false and paints it white again.
                        if((((ColorDrawable)holder.getView(R.id.empty).getBackground()).getColor()) == Color.parseColor("#FFFFFF")){
                                listener.showDocItem(cell, RosterDayData.DayType.EMPTY.getNumber(), true);
                                holder.getView(R.id.empty).setBackgroundColor(Color.parseColor("#EDEDB1"));
                        }else{
                                listener.showDocItem(cell, RosterDayData.DayType.EMPTY.getNumber(), false);
                                holder.getView(R.id.empty).setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                    }else{
                        // Outside multi-select a background tap opens search results for this one
                        // day with the EMPTY type and no start time.
                        List<ItemGroup> displayCells = new ArrayList<>();
                        displayCells.add(cell);
                        listener.showSearchResults(displayCells, RosterDayData.DayType.EMPTY.getNumber(), "");
                    }
                }
            });
        } else {
            // Non-date rows only repaint the background view; the slots stay hidden and
            // unclickable from the reset at the top.
            holder.getView(R.id.background).setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.setText(R.id.msg, String.valueOf(cell.getCode()));
        }
    }


    // slot 0, 1 and 2 are shown in the shift, holiday and leave views
    public void bindCells(List<RosterDayData> filtered, BaseViewHolder holder, ItemGroup cell, int length) {

        // Fills slots 0 to length - 1; length must not exceed filtered.size() or get throws
        // IndexOutOfBoundsException, and any index past 2 matches no slot and is skipped, so
        // callers pass at most 3.
        for (int i = 0; i < length; i++) {

            RosterDayData item = filtered.get(i);
            // The entry type picks the text and colours, and the loop index picks which of the
            // three views receives them.
            int type = item.getType();
            switch (type) {
                // Type 1 entries report the SHIFT type on tap, with their start time.
                case 1:
                    switch (i) {
                        case 0:
                            holder.getView(R.id.shift).setVisibility(View.VISIBLE);

                            // The slot text comes from the entry's getColor value.
                            holder.setText(R.id.shift, filtered.get(i).getColor());
                            TextView shiftText = holder.getView(R.id.shift);
                            // Both colour strings must be non-null, because isEmpty is called on
                            // them, and if not empty they must parse as colours, or
                            // Color.parseColor throws IllegalArgumentException; an empty text
                            // colour keeps the white set in convert.
                            if (!filtered.get(i).getBreakTime().isEmpty()) {
                                shiftText.setTextColor(Color.parseColor(filtered.get(i).getBreakTime()));
                            }
                            if (!filtered.get(i).getTimeRange().isEmpty()) {
                                holder.getView(R.id.shift).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                            } else {
                                // Without a time range string the slot falls back to one fixed
                                // background colour.
                                holder.getView(R.id.shift).setBackgroundColor(Color.parseColor("#137002"));
                            }
                            // In multi-select no handler is set, so the slot stays unclickable
                            // from the reset in convert.
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.shift).setOnClickListener(view -> onShiftPressed(cell, item, view));
                            }
                            break;
                        case 1:
                            holder.getView(R.id.holiday).setVisibility(View.VISIBLE);

                            holder.setText(R.id.holiday, filtered.get(i).getColor());

                            TextView holidayText = holder.getView(R.id.holiday);
                            if (!filtered.get(i).getBreakTime().isEmpty()) {
                                holidayText.setTextColor(Color.parseColor(filtered.get(i).getBreakTime()));
                            }
                            if (!filtered.get(i).getTimeRange().isEmpty()) {
                                holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                            } else {
                                holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor("#137002"));
                            }
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                // Second slot uses onShiftTapped, which sends the same SHIFT
                                // request as onShiftPressed.
                                holder.getView(R.id.holiday).setOnClickListener(view -> onShiftTapped(cell, item, view));
                            }
                            break;
                        case 2:
                            holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                            holder.setText(R.id.leave, filtered.get(i).getColor());


                            TextView leaveText = holder.getView(R.id.leave);
                            if (!filtered.get(i).getBreakTime().isEmpty()) {
                                leaveText.setTextColor(Color.parseColor(filtered.get(i).getBreakTime()));
                            }
                            if (!filtered.get(i).getTimeRange().isEmpty()) {
                                holder.getView(R.id.leave).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                            } else {
                                holder.getView(R.id.leave).setBackgroundColor(Color.parseColor("#137002"));
                            }
                            if(!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                // Third slot goes back to onShiftPressed.
                                holder.getView(R.id.leave).setOnClickListener(view -> onShiftPressed(cell, item, view));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Type 2 entries show the rest-day label on a fixed background, with no per-entry
                // colours, and report REST_DAY on tap.
                case 2:
                    switch (i) {
                        case 0:
                            holder.getView(R.id.shift).setVisibility(View.VISIBLE);
                            // The text comes from a string resource, so it follows the app locale.
                            holder.setText(R.id.shift, mContext.getString(R.string.m18roster_rest_day));
                            holder.getView(R.id.shift).setBackgroundColor(Color.parseColor("#92A8D1"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.shift).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        // No start time is sent for this type, only an empty
                                        // string.
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.REST_DAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        case 1:
                            holder.getView(R.id.holiday).setVisibility(View.VISIBLE);
                            holder.setText(R.id.holiday, mContext.getString(R.string.m18roster_rest_day));
                            holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor("#92A8D1"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.holiday).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.REST_DAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        case 2:
                            holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                            holder.setText(R.id.leave, mContext.getString(R.string.m18roster_rest_day));
                            holder.getView(R.id.leave).setBackgroundColor(Color.parseColor("#92A8D1"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.leave).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.REST_DAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                // Type 3 entries show the holiday label on a fixed background and report HOLIDAY
                // on tap.
                case 3:
                    switch (i) {
                        case 0:
                            holder.getView(R.id.shift).setVisibility(View.VISIBLE);
                            holder.setText(R.id.shift, mContext.getString(R.string.m18roster_holiday));
                            holder.getView(R.id.shift).setBackgroundColor(Color.parseColor("#FD888B"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.shift).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        // As for rest days, no start time is passed.
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.HOLIDAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        case 1:
                            holder.getView(R.id.holiday).setVisibility(View.VISIBLE);
                            holder.setText(R.id.holiday, mContext.getString(R.string.m18roster_holiday));
                            holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor("#FD888B"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.holiday).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.HOLIDAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        case 2:
                            holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                            holder.setText(R.id.leave, mContext.getString(R.string.m18roster_holiday));
                            holder.getView(R.id.leave).setBackgroundColor(Color.parseColor("#FD888B"));
                            if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                holder.getView(R.id.leave).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        List<ItemGroup> displayCells = new ArrayList<>();
                                        displayCells.add(cell);
                                        listener.showSearchResults(displayCells, RosterDayData.DayType.HOLIDAY.getNumber(), "");
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Type 4 entries show their own code and report LEAVE on tap, but only if they
                // meet the same short-name rule convert applies to leave entries; an entry that
                // fails it leaves the slot hidden.
                case 4:
                    switch (i) {
                        case 0:
                            // The two checks below are separate ifs, but a short name cannot be
                            // both "Y" and "N"/"I", so at most one of them binds the slot.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave() && filtered.get(i).getShortName().equals("Y")) {
                                holder.getView(R.id.shift).setVisibility(View.VISIBLE);
                                // A null code shows as blank text, not "null".
                                holder.setText(R.id.shift, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                // Here only null selects the fallback colour; a non-null value
                                // must parse as a colour, so an empty string would throw in
                                // Color.parseColor.
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.shift).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.shift).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                // A null text colour sets white explicitly instead of relying on
                                // the reset in convert.
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.shift, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.shift, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.shift).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            // Same layout as the approved branch, for entries whose short name is
                            // "N" or "I" while not-approved leave is shown.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave() && (filtered.get(i).getShortName().equals("N") || filtered.get(i).getShortName().equals("I"))){
                                holder.getView(R.id.shift).setVisibility(View.VISIBLE);
                                holder.setText(R.id.shift, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.shift).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.shift).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.shift, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.shift, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.shift).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            break;
                        case 1:
                            // Second-slot copy of the approved-leave binding, writing into the
                            // holiday view.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave() && filtered.get(i).getShortName().equals("Y")) {
                                holder.getView(R.id.holiday).setVisibility(View.VISIBLE);
                                holder.setText(R.id.holiday, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.holiday, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.holiday, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.holiday).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            // Second-slot copy of the not-approved binding.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave() && (filtered.get(i).getShortName().equals("N") || filtered.get(i).getShortName().equals("I"))){
                                holder.getView(R.id.holiday).setVisibility(View.VISIBLE);
                                holder.setText(R.id.holiday, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.holiday).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.holiday, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.holiday, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.holiday).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            break;
                        case 2:
                            // Third-slot copy of the approved-leave binding, writing into the
                            // leave view.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave() && filtered.get(i).getShortName().equals("Y")) {
                                holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                                holder.setText(R.id.leave, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.leave).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.leave).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.leave, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.leave, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.leave).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            // Third-slot copy of the not-approved binding.
                            if(listener.getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave() && (filtered.get(i).getShortName().equals("N") || filtered.get(i).getShortName().equals("I"))){
                                holder.getView(R.id.leave).setVisibility(View.VISIBLE);
                                holder.setText(R.id.leave, filtered.get(i).getCode() == null ? "" : filtered.get(i).getCode());
                                if (filtered.get(i).getTimeRange() != null) {
                                    holder.getView(R.id.leave).setBackgroundColor(Color.parseColor(filtered.get(i).getTimeRange()));
                                } else {
                                    holder.getView(R.id.leave).setBackgroundColor(Color.parseColor("#FD888B"));
                                }
                                if (filtered.get(i).getBreakTime() != null) {
                                    holder.setTextColor(R.id.leave, Color.parseColor(filtered.get(i).getBreakTime()));
                                } else {
                                    holder.setTextColor(R.id.leave, Color.parseColor("#FFFFFF"));
                                }
                                if (!listener.getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
                                    holder.getView(R.id.leave).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            List<ItemGroup> displayCells = new ArrayList<>();
                                            displayCells.add(cell);
                                            listener.showSearchResults(displayCells, RosterDayData.DayType.LEAVE.getNumber(), "");
                                        }
                                    });
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Types other than 1 to 4 bind nothing, and their slot stays hidden.
                default:
                    break;
            }
        }
    }

}
