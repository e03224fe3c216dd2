/*
 * Lists a leave cancellation's footer entries, each showing its filing date and its days rounded
 * to four decimals followed by an hour or day unit.
 */
package com.zaldator.m18leaveessp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.TextUtil;

import java.util.List;

public class ManLeaveCancelFooterAdapter extends BaseQuickAdapter<LeaveCancelFooter, BaseViewHolder> {

   public ManLeaveCancelFooterAdapter(@Nullable List<LeaveCancelFooter> data) {
      super(R.layout.m18leaveessp_adapter_man_leave_cancel_footer, data);
   }

   @Override
   public void convert(BaseViewHolder helper, LeaveCancelFooter item) {
      // tv_detail is registered as a child click, so taps go to the item-child click listener that
      // the caller sets. The unit depends on TextUtil.isHourUnit of the entry's entitlement type
      // uom.
      helper.setText(R.id.tv_leave_date, item.getFilingDate())
            .setText(R.id.tv_leave_days, LeaveUtils.roundToFourDecimals(item.getDays()) +
                  mContext.getString(TextUtil.isHourUnit(item.getEntitleTypeUom()) ? R.string.m18leaveessp_unit_hour : R.string.m18leaveessp_unit_day))
            .addOnClickListener(R.id.tv_detail);
   }
}
