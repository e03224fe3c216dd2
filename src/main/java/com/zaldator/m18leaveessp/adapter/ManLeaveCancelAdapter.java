/*
 * Binds an expandable list of leave cancellations grouped by employee. Type 0 rows
 * (ManLeaveCancel) show name, department and position with an expand arrow. Type 1 rows
 * (LeaveCancel) show their order main's leave type, status, date range and days. Each shown field
 * passes through a field right read from ManLeaveCancelEnquiryConfig under "leaveapp": HIDDEN
 * hides the view or blanks the value, CENSORED masks the text with FormatUtils.maskPassword, and
 * any other right shows it unchanged. Parent arrow taps reach onItemChildClick and toggle expand
 * or collapse. setNewData resets parents to collapsed and then lets the library disable load-more
 * when the page isn't full.
 */
package com.zaldator.m18leaveessp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;
import com.zaldator.m18leaveessp.model.ManLeaveCancel;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.TextUtil;

import java.util.List;

public class ManLeaveCancelAdapter extends BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

   /**
    * Queried on every bind, so a changed right shows up the next time a row binds.
    */
   public ManLeaveCancelEnquiryConfig fieldRightProvider;

   public ManLeaveCancelAdapter(@NonNull ManLeaveCancelEnquiryConfig fieldRightHolder, List<MultiItemEntity> data) {
      super(data);
      this.fieldRightProvider = fieldRightHolder;
      // convert switches on helper.getItemViewType, which takes these codes.
      addItemType(0, R.layout.m18leaveessp_adapter_man_leave_cancel);
      addItemType(1, R.layout.m18leaveessp_adapter_man_leave_cancel_item);
   }

   @Override
   public int expand(int position) {
      // The arrow is flipped on the bound view before the superclass inserts the children.
      ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
      imageView.setImageResource(R.drawable.m18base_ic_arrow_up);
      return super.expand(position);
   }

   @Override
   public int collapse(int position) {
      ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
      imageView.setImageResource(R.drawable.m18base_ic_arrow_down);
      return super.collapse(position);
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Only parent rows register iv_expand, which keeps the cast in toggleExpanded valid.
      if (view.getId() == R.id.iv_expand) {
         toggleExpanded(position);
      }
   }

   @Override
   public void setNewData(@Nullable List<MultiItemEntity> data) {
      // Parents start collapsed so that convert draws the down arrow for them.
      if (data != null) {
         for (MultiItemEntity item : data) {
            if (item instanceof ManLeaveCancel) {
               ((ManLeaveCancel) item).setExpanded(false);
            }
         }
      }
      super.setNewData(data);
      // Runs after the new data is set, so it measures the new list.
      disableLoadMoreIfNotFullPage();
   }

   @Override
   public void convert(BaseViewHolder helper, MultiItemEntity item) {
      switch (helper.getItemViewType()) {
         case 0:
            ManLeaveCancel manLeaveCancel = (ManLeaveCancel) item;
            // All three employee texts are hidden together by the single empId right; each text is
            // masked separately by its formatter.
            helper.setText(R.id.tv_name, formatEmpName(manLeaveCancel))
                  .setText(R.id.tv_dept_desc, formatDeptDesc(manLeaveCancel))
                  .setText(R.id.tv_position_desc, formatPositionDesc(manLeaveCancel))
                  .setVisible(R.id.tv_name, getEmpIdRight() != FieldRight.HIDDEN)
                  .setVisible(R.id.tv_dept_desc, getEmpIdRight() != FieldRight.HIDDEN)
                  .setVisible(R.id.tv_position_desc, getEmpIdRight() != FieldRight.HIDDEN)
                  .setImageResource(R.id.iv_expand, manLeaveCancel.isExpanded() ? R.drawable.m18base_ic_arrow_up : R.drawable.m18base_ic_arrow_down)
                  .addOnClickListener(R.id.iv_expand);
            break;
         case 1:
            // Type 1 items are assumed to be LeaveCancel.
            LeaveCancelMain orderMain = ((LeaveCancel) item).getOrderMain();
            // A child without an order main has its texts cleared here.
            if (orderMain != null) {
               // Status and date range have no visibility toggle. The date parts are blanked or
               // masked inside formatDateRange by their own rights.
               helper
                     .setText(R.id.tv_leave_type, formatLeaveType(orderMain))
                     .setText(R.id.tv_status, formatStatus(orderMain))
                     .setText(R.id.tv_leave_from_to_day, formatDateRange(orderMain))
                     .setText(R.id.tv_leave_days, formatDaysWithUnit(orderMain))
                     .setVisible(R.id.tv_leave_type,  getLeaveTypeRight() != FieldRight.HIDDEN)
                     .setVisible(R.id.tv_leave_days,  getDaysRight() != FieldRight.HIDDEN);
            } else {
               // Recycled holders keep earlier text, so every field is cleared rather than left
               // alone.
               helper
                     .setText(R.id.tv_leave_type, "")
                     .setText(R.id.tv_status, "")
                     .setText(R.id.tv_leave_from_to_day, "")
                     .setText(R.id.tv_leave_days, "")
                     .setVisible(R.id.tv_leave_type,  getLeaveTypeRight() != FieldRight.HIDDEN)
                     .setVisible(R.id.tv_leave_days,  getDaysRight() != FieldRight.HIDDEN);
            }
            break;
      }
   }

   public void toggleExpanded(int position) {
      // A child position here would throw ClassCastException.
      ManLeaveCancel leaveCancel = (ManLeaveCancel) getData().get(position);
      if (leaveCancel.isExpanded()) {
         collapse(position);
      } else {
         expand(position);
      }
   }

   /**
    * This one right governs the name, department and position together.
    */
   public final FieldRight getEmpIdRight() {
      return fieldRightProvider.getFieldRight("leaveapp", "empId");
   }

   // format functions

   public final String formatEmpName(ManLeaveCancel manLeaveCancel) {
      // A null becomes "" before masking, so maskPassword never receives null.
      String empName = manLeaveCancel.getEmpName();
      if (empName == null) empName = "";
      if (getEmpIdRight() == FieldRight.CENSORED) {
         return FormatUtils.maskPassword(empName);
      } else {
         return empName;
      }
   }

   public final String formatDeptDesc(ManLeaveCancel manLeaveCancel) {
      String deptDesc = manLeaveCancel.getDeptDesc();
      if (deptDesc == null) deptDesc = "";
      if (getEmpIdRight() == FieldRight.CENSORED) {
         return FormatUtils.maskPassword(deptDesc);
      } else {
         return deptDesc;
      }
   }

   public final String formatPositionDesc(ManLeaveCancel manLeaveCancel) {
      String positionDesc = manLeaveCancel.getPositionDesc();
      if (positionDesc == null) positionDesc = "";
      if (getEmpIdRight() == FieldRight.CENSORED) {
         return FormatUtils.maskPassword(positionDesc);
      } else {
         return positionDesc;
      }
   }

   public final FieldRight getLeaveTypeRight() {
      return fieldRightProvider.getFieldRight("leaveapp", "leaveTypeId");
   }

   public final String formatLeaveType(LeaveCancelMain orderMain) {
      String leaveTypeDesc = orderMain.getLeaveTypeDesc();
      if (leaveTypeDesc == null) leaveTypeDesc = "";
      if (getLeaveTypeRight() == FieldRight.CENSORED) {
         return FormatUtils.maskPassword(leaveTypeDesc);
      } else {
         return leaveTypeDesc;
      }
   }

   public final FieldRight getDateFromRight() {
      return fieldRightProvider.getFieldRight("leaveapp", "dateFrom");
   }

   public final FieldRight getDateToRight() {
      return fieldRightProvider.getFieldRight("leaveapp", "dateTo");
   }

   /**
    * Null or empty input gives "". Otherwise every "-" becomes "/".
    */
   public final String formatDate(String dateStr) {
      if (TextUtils.isEmpty(dateStr)) {
         return "";
      }
      return dateStr.replace("-", "/");
   }

   /**
    * Each end is masked or blanked by its own right before joining. Example: dateFrom HIDDEN and
    * dateTo shown gives "-" followed by the end date; both hidden gives just "-".
    */
   public final String formatDateRange(LeaveCancelMain orderMain) {
      String dateFrom = orderMain.getDateFrom();
      String dateTo = orderMain.getDateTo();
      dateFrom = formatDate(dateFrom);
      dateTo = formatDate(dateTo);

      switch (getDateFromRight()) {
         case CENSORED:
            dateFrom = FormatUtils.maskPassword(dateFrom);
            break;
         case HIDDEN:
            dateFrom = "";
            break;
         default:
            break;
      }

      switch (getDateToRight()) {
         case CENSORED:
            dateTo = FormatUtils.maskPassword(dateTo);
            break;
         case HIDDEN:
            dateTo = "";
            break;
         default:
            break;
      }

      return dateFrom + "-" + dateTo;
   }

   public final FieldRight getDaysRight() {
      return fieldRightProvider.getFieldRight("leaveapp", "days");
   }

   public final String formatDays(double days) {
      return FormatUtils.formatDecimal(days, 4);
   }

   /**
    * Only the number is masked, and the unit suffix is always appended. HIDDEN isn't handled here
    * because convert hides the view instead.
    */
   public final String formatDaysWithUnit(LeaveCancelMain orderMain) {
      String days = formatDays(orderMain.getDays());
      if (getDaysRight() == FieldRight.CENSORED) {
         days = FormatUtils.maskPassword(days);
      }
      // Hour or day is decided by TextUtil.isHourUnit on the entitlement type's uom.
      return days + mContext.getString(TextUtil.isHourUnit(orderMain.getEntitleTypeUom()) ? R.string.m18leaveessp_unit_hour : R.string.m18leaveessp_unit_day);
   }

   /**
    * Status codes N, I, R and Y map to localized labels; any other code, or an empty or null
    * status, yields "".
    */
   public final String formatStatus(LeaveCancelMain orderMain) {
      if (!TextUtils.isEmpty(orderMain.getStatus())) {
         switch (orderMain.getStatus()) {
            case "N":
               return mContext.getString(R.string.m18leaveessp_status_not_submitted);
            case "I":
               return mContext.getString(R.string.m18leaveessp_status_approving);
            case "R":
               return mContext.getString(R.string.m18leaveessp_status_reject);
            case "Y":
               return mContext.getString(R.string.m18leaveessp_status_approved);
            default:
               return "";
         }
      } else {
         return "";
      }
   }

}
