/*
 * Binds a two-level expandable list: type 0 rows are employees (ManLeaveBalance) showing totals
 * and an expand arrow, and type 1 rows are balances per entitlement type (LeaveBalance). A tap on
 * a parent arrow goes through onItemChildClick to toggleExpanded, which calls expand or collapse;
 * these flip the arrow, and expand also tells the presenter to showCount. In manager mode each
 * child row has its own arrow. That arrow opens a horizontal nested list built by EmpLeaveAdapter.
 * The list's columns come from the configured leave balance fields, and its values come from the
 * records in balances that share the child's entitlement type id and description.
 * ManLeaveBalanceConfig, obtained from the presenter, supplies the mode, the field map, the field
 * list and the entitlement type map.
 */
package com.zaldator.m18leaveessp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.custom.adapter.BaseMultiItemAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveBalance;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18leaveessp.model.ManLeaveBalance;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18mobile.ManLeaveBalanceListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ManLeaveBalanceAdapter extends BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

   /**
    * Searched for matching records each time a child's nested list opens. It starts empty, so
    * until setBalances is called the nested list shows only the clicked child's own serialized
    * values.
    */
   public List<LeaveBalance> balances = new ArrayList<>();
   public final ManLeaveBalanceListView presenter;
   /**
    * A new instance replaces this one whenever any child's nested list opens, so it always refers
    * to the most recently opened list.
    */
   public EmpLeaveAdapter empLeaveAdapter;

   /**
    * Type codes 0 (parent) and 1 (child) must match the items' getItemType values and the switch
    * in convert.
    */
   public ManLeaveBalanceAdapter(@Nullable List<MultiItemEntity> data, ManLeaveBalanceListView presenter) {
      super(data);
      addItemType(0, R.layout.m18leaveessp_adapter_man_leave_balance_parent);
      addItemType(1, R.layout.m18leaveessp_adapter_man_leave_balance_child);
      this.presenter = presenter;
   }

   /**
    * Stores the caller's list reference as given. Nested lists read whatever this list holds at
    * the moment of the click, not at bind time.
    */
   public void setBalances(List<LeaveBalance> balances) {
      this.balances = balances;
   }

   @Override
   public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // convertManLeaveBalance registers iv_expand only on parent rows, so the position here is a
      // ManLeaveBalance row. The cast in toggleExpanded relies on that.
      if (view.getId() == R.id.iv_expand) {
         toggleExpanded(position);
      }
   }

   @Override
   public void setNewData(@Nullable List<MultiItemEntity> newData) {
      // Clearing the flags makes fresh data start collapsed, so convertManLeaveBalance draws the
      // down arrow. A null list goes straight to the superclass.
      if (newData != null) {
         for (MultiItemEntity item : newData) {
            if (item instanceof ManLeaveBalance) {
               ((ManLeaveBalance) item).setExpanded(false);
            }
         }
      }
      super.setNewData(newData);
   }

   public void toggleExpanded(int position) {
      // The cast assumes a parent position; a child position would throw ClassCastException.
      ManLeaveBalance balance = (ManLeaveBalance) getData().get(position);
      if (balance.isExpanded()) {
         collapse(position);
      } else {
         expand(position);
      }
   }

   @Override
   public int expand(int position) {
      // The arrow on the bound view is swapped directly before the superclass inserts the child
      // rows.
      ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
      imageView.setImageResource(R.drawable.m18base_ic_arrow_up);
      // The presenter is told with the parent's position before the superclass inserts the
      // children below it.
      presenter.showCount(position);
      return super.expand(position);
   }

   @Override
   public int collapse(int position) {
      ImageView imageView = (ImageView) getViewByPosition(position, R.id.iv_expand);
      imageView.setImageResource(R.drawable.m18base_ic_arrow_down);
      return super.collapse(position);
   }

   @Override
   public void convert(BaseViewHolder helper, MultiItemEntity item) {
      switch (item.getItemType()) {
         case 0:
            convertManLeaveBalance(helper, (ManLeaveBalance) item);
            break;
         case 1:
            convertLeaveBalance(helper, (LeaveBalance) item);
            break;
      }
   }

   /**
    * In manager mode both texts come from formatFieldValue with the aliases "entDaysField" and
    * "balanceField". Otherwise they show leaveEnt with a trailing "/" and balAppDays, each
    * formatted to four decimals.
    */
   public final void convertLeaveBalance(BaseViewHolder helper, LeaveBalance leaveBalance) {
      RecyclerView mRecycleView = helper.getView(R.id.rv_leave);
      final AppCompatImageView arrow = helper.getView(R.id.iv_arrow);

      helper.setText(R.id.tv_entitle_type, leaveBalance.getEntitleTypeDesc())
            .setText(R.id.tv_leave_ent, presenter.getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode() ? formatFieldValue(leaveBalance, "entDaysField")
                  : formatLeaveEnt(leaveBalance.getLeaveEnt()) + "/")
            .setText(R.id.tv_bal_app_days, presenter.getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode() ? formatFieldValue(leaveBalance, "balanceField")
                  : formatBalAppDays(leaveBalance.getBalAppDays()));

      // Every bind resets the nested list to hidden and the record to not expanded. Recycled
      // holders would otherwise keep another row's open state, so a child scrolled away and back
      // comes back closed.
      mRecycleView.setVisibility(View.GONE);
      leaveBalance.setExpanded(false);
      arrow.setImageResource(R.drawable.m18base_ic_arrow_right);

      // The child arrow gets a click listener only in manager mode.
      if (presenter.getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode()) {
         arrow.setOnClickListener(view -> {
            // The toggle is decided by the nested list's visibility, not by
            // leaveBalance.isExpanded.
            if (mRecycleView.getVisibility() == View.VISIBLE) {
               mRecycleView.setVisibility(View.GONE);
               leaveBalance.setExpanded(false);
               arrow.setImageResource(R.drawable.m18base_ic_arrow_right);
            } else {
               arrow.setImageResource(R.drawable.m18base_ic_arrow_down);
               mRecycleView.setVisibility(View.VISIBLE);
               leaveBalance.setExpanded(true);
               boolean noMatchYet = true;
               // json starts as this child's own serialized fields. The column list always begins
               // with a synthetic "uom" column whose English, simplified Chinese and traditional
               // Chinese labels are set here.
               JSONObject json = JSON.parseObject(JSON.toJSONString(leaveBalance));
               List<LeaveBalanceFields> fields = presenter.getActivityConfig(ManLeaveBalanceConfig.class).getLeaveBalanceFields();
               List<LeaveBalanceFields> listFields = new ArrayList<>();
               LeaveBalanceFields uom = new LeaveBalanceFields();
               uom.setFieldName("uom");
               uom.setMessEn("unit \n");
               uom.setMessSc("单位 \n");
               uom.setMessTc("單位 \n");
               listFields.add(uom);

               // The Effective Date and Expiry Date columns appear only when the config's
               // entitlement type map has this child's type id. Their values are read from that
               // entry's JSON.
               if (presenter.getActivityConfig(ManLeaveBalanceConfig.class).getEntitleTypeMap().containsKey(leaveBalance.getEntitleTypeId())) {
                  LeaveBalanceFields dateFromField = new LeaveBalanceFields();
                  dateFromField.setFieldName("dateFrom");
                  dateFromField.setMessEn("Effective Date \n");
                  dateFromField.setMessSc("由 \n");
                  dateFromField.setMessTc("由 \n");
                  listFields.add(dateFromField);

                  LeaveBalanceFields dateToField = new LeaveBalanceFields();
                  dateToField.setFieldName("dateTo");
                  dateToField.setMessEn("Expiry Date \n");
                  dateToField.setMessSc("至 \n");
                  dateToField.setMessTc("至 \n");
                  listFields.add(dateToField);

                  JSONObject object = JSON.parseObject(presenter.getActivityConfig(ManLeaveBalanceConfig.class).getEntitleTypeMap().get(Long.valueOf(leaveBalance.getEntitleTypeId())));
                  json.put("dateFrom", object.getString("dateFrom"));
                  json.put("dateTo", object.getString("dateTo"));
               }

               // A uom of "h" shows the hour unit string; any other value, including null, shows
               // the day unit.
               if ("h".equals(leaveBalance.getUom())) {
                  json.put("uom", getUnitString(R.string.m18leaveessp_unit_hour));
               } else {
                  json.put("uom", getUnitString(R.string.m18leaveessp_unit_day));
               }


               // Configured fields come after the unit and optional date columns, which fixes the
               // column order of the nested list.
               listFields.addAll(fields);
               // The first matching balance replaces the values; later matches are appended to them.
               for (LeaveBalance balance : balances) {
                  // The append branch sits before the replace branch and requires noMatchYet to be false.
                  // On the first match, noMatchYet is still true, so only the replace branch runs and sets
                  // noMatchYet false. If the two blocks were swapped, the first match would also be
                  // appended to itself.
                  if (balance.getEntitleTypeId() == leaveBalance.getEntitleTypeId() && balance.getEntitleTypeDesc().equals(leaveBalance.getEntitleTypeDesc())
                        && !noMatchYet) {

                     // A later match becomes a string map. For each non-uom column, a missing
                     // value first defaults to "0.0 ". Then the match's value, or 0.0, is appended
                     // after "\n \n". Example: the first match gives balance "5 ", and a second
                     // match with 3 turns it into "5 \n \n3 ".
                     Map<String, String> balanceValues = JSON.parseObject(JSON.toJSONString(balance), new TypeReference<HashMap<String, String>>() {});

                     for (LeaveBalanceFields field : listFields) {
                        if(!field.getFieldName().equals("uom")) {
                           if (json.get(field.getFieldName()) == null) {
                              json.put(field.getFieldName(), "0.0 ");
                           }
                           if (balanceValues.get(field.getFieldName()) != null) {
                              json.put(field.getFieldName(), json.get(field.getFieldName()) + "\n \n" + balanceValues.get(field.getFieldName()) + " ");
                           } else {
                              json.put(field.getFieldName(), json.get(field.getFieldName()) + "\n \n" + 0.0 + " ");
                           }
                        }else{
                           // The unit column gets another unit line for each match. The unit
                           // follows the clicked child's uom, not the matched record's.
                           if ("h".equals(leaveBalance.getUom())) {
                              json.put("uom", json.get("uom") + "\n \n" + getUnitString(R.string.m18leaveessp_unit_hour)  + " ");
                           } else {
                              json.put("uom", json.get("uom") + "\n \n" +  getUnitString(R.string.m18leaveessp_unit_day)  + " ");
                           }
                        }
                     }
                  }
                  if (balance.getEntitleTypeId() == leaveBalance.getEntitleTypeId() && balance.getEntitleTypeDesc().equals(leaveBalance.getEntitleTypeDesc()) && noMatchYet) {
                        // The first match rebuilds json from that record's own serialized fields,
                        // and its uom is then overwritten with the unit string.
                        json = JSON.parseObject(JSON.toJSONString(balance));
                     if ("h".equals(leaveBalance.getUom())) {
                        json.put("uom", getUnitString(R.string.m18leaveessp_unit_hour));
                     } else {
                        json.put("uom", getUnitString(R.string.m18leaveessp_unit_day));
                     }

                     Set<String> keys = json.keySet();

                     // Every value becomes a string with a trailing space, the same "value " form
                     // that the append branch adds for later matches.
                     for (String key : keys) {
                        json.put(key, json.get(key) + " ");
                     }
                     // The flag flips once, so every later match in the loop goes through the
                     // append branch.
                     noMatchYet = false;
                  }
               }

               // A horizontal layout lays the field columns side by side.
               LinearLayoutManager linearLayoutManager = new LinearLayoutManager(presenter.getContext());
               linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
               mRecycleView.setLayoutManager(linearLayoutManager);

               // json is round-tripped into a HashMap of strings, which the nested adapter reads
               // per column name from listFields.
               empLeaveAdapter = new EmpLeaveAdapter(listFields, JSON.parseObject(json.toJSONString(), new TypeReference<HashMap<String, String>>() {}));
               empLeaveAdapter.bindToRecyclerView(mRecycleView);
            }
         });
      }
   }

   /**
    * In manager mode the totals come from getBalanceDays and getEntDays with the config field map;
    * otherwise from balAppDays and leaveEnt at four decimals. The arrow is registered as a child
    * click so that onItemChildClick receives it.
    */
   public final void convertManLeaveBalance(BaseViewHolder helper, ManLeaveBalance manLeaveBalance) {
      helper.setText(R.id.tv_name, manLeaveBalance.getEmpName())
            .setText(R.id.tv_dept_desc, manLeaveBalance.getDeptDesc())
            .setText(R.id.tv_position_desc, manLeaveBalance.getPositionDesc())
            .setText(R.id.tv_ttl_bal_app_days, presenter.getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode() ? manLeaveBalance.getBalanceDays(presenter.getActivityConfig(ManLeaveBalanceConfig.class).getFieldMap())
                  : formatBalAppDays(manLeaveBalance.getBalAppDays()))
            .setText(R.id.tv_ttl_leave_ent, presenter.getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode() ? manLeaveBalance.getEntDays(presenter.getActivityConfig(ManLeaveBalanceConfig.class).getFieldMap())
                  : formatLeaveEnt(manLeaveBalance.getLeaveEnt()))
            .setImageResource(R.id.iv_expand, manLeaveBalance.isExpanded() ? R.drawable.m18base_ic_arrow_up : R.drawable.m18base_ic_arrow_down)
            .addOnClickListener(R.id.iv_expand);
   }

   public final String formatBalAppDays(double days) {
      return FormatUtils.formatDecimal(days, 4);
   }

   public final String formatLeaveEnt(double leaveEnt) {
      return FormatUtils.formatDecimal(leaveEnt, 4);
   }

   /**
    * The alias is looked up in the config field map to get a LeaveBalance property name. If the
    * serialized record has that property, its value is formatted to four decimals. Any alias other
    * than "balanceField" gets a trailing "/" when the map also has balanceField. Example: with
    * entDaysField mapped to leaveEnt, the result is leaveEnt's formatted value followed by "/". An
    * unknown alias or a missing property returns "".
    */
   public final String formatFieldValue(LeaveBalance leaveBalance, String alias) {
      HashMap<String, String> fieldMap = presenter.getActivityConfig(ManLeaveBalanceConfig.class).getFieldMap();
      JSONObject balanceObject = JSON.parseObject(JSON.toJSONString(leaveBalance));
      if (fieldMap.containsKey(alias)) {
         String fieldValue = fieldMap.get(alias);
         if (balanceObject.containsKey(fieldValue)) {
            String format = FormatUtils.formatDecimal(balanceObject.getDouble(fieldValue), 4);
            if (!alias.equals("balanceField") && fieldMap.containsKey("balanceField")) {
               format += "/";
            }
            return format;
         }
      }
      return "";
   }

   /**
    * Returns an empty string when mContext is null instead of reading resources.
    */
   public String getUnitString(@StringRes int res) {
      if (mContext == null) {
         return "";
      }
      return mContext.getResources().getString(res);
   }
}
