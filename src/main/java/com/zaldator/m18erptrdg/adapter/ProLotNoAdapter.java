/*
 * Binds each LotNo of a product to a row with scanned and final quantities, the unit, and a
 * ComboFieldHorizontal lot picker filled from the shared lotOptions list. The lotNoIdMap entry in
 * PickingState for presenter.getSelectedProductId() decides both the selection text and how picked
 * text is parsed. A value of 1 means plain codes, any other value means "code(lot)" text, and with
 * no entry the code falls back to matching against the options. Picked text is written back into
 * the LotNo by applyLotInput; the plus and minus buttons go through presenter.updateLotQty.
 */
package com.zaldator.m18erptrdg.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;
import com.zaldator.m18mobile.IPickingProductPresenter;
import com.zaldator.m18mobile.PickingState;
import com.zaldator.m18mobile.PickingProductView;

import java.util.ArrayList;
import java.util.List;

public class ProLotNoAdapter extends BaseQuickAdapter<PickingProduct.LotNo, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public final IPickingProductPresenter presenter;
    public final PickingProduct.BaseUnit baseUnit;
    /**
     * Every row uses this one list. setLotOptions replaces it and appends the no-lot entry, so it
     * should run before rows are bound.
     */
    public List<String> lotOptions = new ArrayList<>();
    public final PickingProductView context;

    public ProLotNoAdapter(PickingProductView context, PickingProduct.BaseUnit baseUnit, @Nullable List<PickingProduct.LotNo> items, IPickingProductPresenter presenter) {
        super(R.layout.m18erptrdg_adapter_pro_lot_no, items);
        this.context = context;
        this.baseUnit = baseUnit;
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder help, PickingProduct.LotNo item) {

        help.setText(R.id.tv_scanned, presenter.formatQuantity(item.getScanned()))
                .setText(R.id.tv_finalized, presenter.formatQuantity(item.getQty()))
                .setText(R.id.tv_uom, baseUnit.getCode())
                .addOnClickListener(R.id.iv_sub)
                .addOnClickListener(R.id.iv_add);

        final ComboFieldHorizontal comboFieldHorizontal = (ComboFieldHorizontal) help.getView(R.id.tv_lot_no);
        comboFieldHorizontal.setLabel("");
        // The same list serves as both the displayed texts and the values.
        comboFieldHorizontal.setOptions(lotOptions, lotOptions);
        // An empty code selects the localized no-lot option.
        if (item.getCode().isEmpty()) {
            comboFieldHorizontal.setSelection(context.getString(R.string.m18erptrdg_dialog_picking_list_no_lot_no));
        } else if (context.getActivityConfig(PickingState.class).getLotNoIdMap().containsKey(presenter.getSelectedProductId())) {
            // The map value goes through String.valueOf and then parseInt, so a stored number or a
            // numeric string both work. A value of 1 selects the bare code.
            if (Integer.parseInt(String.valueOf(context.getActivityConfig(PickingState.class).getLotNoIdMap().get(presenter.getSelectedProductId()))) == 1) {
                comboFieldHorizontal.setSelection(item.getCode());
            } else if (lotOptions.contains(item.getCode() + "(" + item.getLot() + ")")) {
                comboFieldHorizontal.setSelection(item.getCode() + "(" + item.getLot() + ")");
            } else if (item.getCode() == null || item.getCode().isEmpty()) {
                comboFieldHorizontal.setSelection(context.getString(R.string.m18erptrdg_dialog_picking_list_no_lot_no));
            } else {
                // When that text is not an option, "code(lot)" is still used if the lot is
                // non-empty; otherwise the bare code is used.
                if (item.getLot() != null && !item.getLot().isEmpty()) {
                    comboFieldHorizontal.setSelection(item.getCode() + "(" + item.getLot() + ")");
                } else {
                    comboFieldHorizontal.setSelection(item.getCode());
                }
            }
        } else if (lotOptions.contains(item.getCode() + "(" + item.getLot() + ")")) {
            comboFieldHorizontal.setSelection(item.getCode() + "(" + item.getLot() + ")");
        } else if (item.getCode() == null || item.getCode().isEmpty()) {
            comboFieldHorizontal.setSelection(context.getString(R.string.m18erptrdg_dialog_picking_list_no_lot_no));
        } else {
            if (item.getLot() != null && !item.getLot().isEmpty()) {
                comboFieldHorizontal.setSelection(item.getCode() + "(" + item.getLot() + ")");
            } else {
                comboFieldHorizontal.setSelection(item.getCode());
            }
        }
        // The listener is replaced on each bind, so a recycled picker writes into the item
        // currently bound to it.
        comboFieldHorizontal.setOnTextChangeListener(s -> {
            applyLotInput(item, s);
        });
    }

    /**
     * Reverses the formatting in convert: it turns the picked text back into code, lot and id on
     * the LotNo.
     */
    private void applyLotInput(PickingProduct.LotNo item, String s) {
        if (s.equals(context.getString(R.string.m18erptrdg_dialog_picking_list_no_lot_no))) {
            // Choosing the no-lot option clears the code and lot and resets the id to 0.
            item.setCode("");
            item.setLot("");
            item.setId(0);
        } else {
            if (context.getActivityConfig(PickingState.class).getLotNoIdMap().containsKey(presenter.getSelectedProductId())) {
                if (Integer.parseInt(String.valueOf(context.getActivityConfig(PickingState.class).getLotNoIdMap().get(presenter.getSelectedProductId()))) == 1) {
                    item.setLot("");
                    item.setCode(s);
                } else {
                    // Selected text has the form "code(lot)"
                    int length = s.length();
                    // With "A1(L2)", length is 6 and start is 2, giving code "A1" and lot "L2".
                    // length - 1 drops the closing bracket, and lastIndexOf splits at the final
                    // opening bracket.
                    int start = s.lastIndexOf("(");
                    String code = s.substring(0, start);
                    String lot = s.substring(start + 1, length - 1);
                    item.setCode(code);
                    item.setLot(lot);
                }
            } else {
                item.setLot("");
                item.setCode(s);
            }
            // The id is looked up by the full picked text in lotNoCodeMap. When no entry exists,
            // the id keeps its previous value.
            if (context.getActivityConfig(PickingState.class).getLotNoCodeMap().containsKey(s)) {
                item.setId(Integer.parseInt(String.valueOf(context.getActivityConfig(PickingState.class).getLotNoCodeMap().get(s))));
            }
        }
    }

    /**
     * The caller's list itself is stored and the no-lot option is added to it, so that list gains
     * the entry too.
     */
    public void setLotOptions(List<String> lotOptions) {
        this.lotOptions = lotOptions;
        lotOptions.add(context.getString(R.string.m18erptrdg_dialog_picking_list_no_lot_no));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final PickingProduct.LotNo item = getItem(position);
        if (item != null) {
            if (view.getId() == R.id.iv_add) {
                // The presenter decides whether another unit may be added; if not, a toast is
                // shown and the row is left unchanged.
                if (presenter.canAddQty()) {
                    presenter.updateLotQty(position, item.getQty() + 1);
                    notifyItemChanged(position);
                } else {
                    context.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
                }
            } else if (view.getId() == R.id.iv_sub) {
                // Like the product adapter, subtracting floors at zero: 2 becomes 1, and 1 or less
                // becomes 0.
                presenter.updateLotQty(position, item.getQty() > 1 ? item.getQty() - 1 : 0);
                notifyItemChanged(position);
            }
        }
    }
}
