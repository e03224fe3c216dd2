/*
 * Renders a chat list in which each message can carry either a list of lookup results or a list of
 * lookup matches, each shown in its own nested RecyclerView. convert reuses the nested adapters
 * already attached to a recycled row, sets visibility from the message's loading flag and type,
 * and loads the user's avatar for non-SALLY roles. It then fills whichever nested adapter fits the
 * message type. Clicks in the nested lists go to the nested adapters themselves, which forward
 * them to the outer listeners set through setMatchListener and setResultListener.
 */
package com.zaldator.m18telescope.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.LookupMatch;
import com.zaldator.m18telescope.model.SallyChat;

import java.util.List;

public class SallyChatAdapter extends BaseMultiItemQuickAdapter<SallyChat, BaseViewHolder> {

  /**
   * Read at click time by the nested adapters, so a listener set after rows are bound still
   * receives clicks; while it is null, clicks are ignored.
   */
  private MatchClickListener matchListener;
  private ResultClickListener resultListener;

  public SallyChatAdapter(List<SallyChat> data) {
    super(data);
    // Item type 0 uses the left-hand layout and type 1 the right-hand one; both layouts must
    // contain every view id that convert looks up.
    addItemType(0, R.layout.m18telescope_adapter_sally_chat_left);
    addItemType(1, R.layout.m18telescope_adapter_sally_chat_right);
  }

  @Override
  public void convert(BaseViewHolder helper, SallyChat item) {
    RecyclerView rvResult = helper.getView(R.id.rv_result);
    // A recycled row already has its ResultAdapter, so the adapter is created and bound only the
    // first time, and it acts as its own click listener.
    ResultAdapter adapter = (ResultAdapter) rvResult.getAdapter();
    if (adapter == null) {
      rvResult.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
      rvResult.setNestedScrollingEnabled(false);
      adapter = new ResultAdapter(null);
      adapter.bindToRecyclerView(rvResult);
      adapter.setOnItemClickListener(adapter);
    }

    RecyclerView rvLookupMatch = helper.getView(R.id.rv_lookup_match);
    MatchAdapter matchAdapter = (MatchAdapter) rvLookupMatch.getAdapter();
    if (matchAdapter == null) {
      rvLookupMatch.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
      rvLookupMatch.setNestedScrollingEnabled(false);
      matchAdapter = new MatchAdapter(null);
      matchAdapter.bindToRecyclerView(rvLookupMatch);
      matchAdapter.setOnItemClickListener(matchAdapter);
    }

    // setGone shows a view when its flag is true. rv_result is set twice, and the later,
    // type-based call decides, so a TELESCOPE message shows it regardless of loading. The message
    // text appears only when the item is not loading.
    helper.setText(R.id.tv_message, item.getMessage())
            .setGone(R.id.tv_message, !item.isLoading())
            .setGone(R.id.rv_result, !item.isLoading())
            .setGone(R.id.header_lookup_match, item.getMessType() == SallyChat.MessType.LOOKUP_MATCH)
            .setGone(R.id.rv_lookup_match, item.getMessType() == SallyChat.MessType.LOOKUP_MATCH)
            .setGone(R.id.rv_result, item.getMessType() == SallyChat.MessType.TELESCOPE)
            .setGone(R.id.iv_loading, item.isLoading())
            .setGone(R.id.tv_loading, item.isLoading());

    ImageView ivAvatar = helper.getView(R.id.iv_avatar);

    // The avatar URL is built from the current account each time a non-SALLY row is bound, with a
    // default image shown while Glide loads.
    if (item.getRole() != SallyChat.Role.SALLY) {
      RequestBuilder<Drawable> ab = Glide.with(mContext).load(getAvatarUrl());
      ab.placeholder(R.drawable.m18base_ic_default_avatar);
      ab.into(ivAvatar);
    }

    if (item.getMessType() == SallyChat.MessType.TELESCOPE) {
      // The lookup is stored alongside the results because a result click reports both.
      adapter.setNewData(item.getLookupResultList());
      adapter.setAvailableLookup(item.getAvailableLookup());
    }

    if (item.getMessType() == SallyChat.MessType.LOOKUP_MATCH) {
      matchAdapter.setNewData(item.getLookupMatches());
    }
  }

  /**
   * Combines the current account's server URL and user id into the image URL through ServerHelper.
   */
  public final String getAvatarUrl() {
    Account sp = AccountProvider.getAccount();
    return ServerHelper.buildUserImageUrl(sp.getUrl(), sp.getUid());
  }

  public void setMatchListener(MatchClickListener listener) {
    this.matchListener = listener;
  }

  public void setResultListener(ResultClickListener listener) {
    this.resultListener = listener;
  }

  public interface MatchClickListener {
    void onMatchClick(LookupMatch lookupMatch);
  }

  public interface ResultClickListener {
    void onResultClick(AvailableLookup availableLookup, LookupResult lookupResult);
  }

  public class MatchAdapter extends BaseQuickAdapter<LookupMatch, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public MatchAdapter(@Nullable List<LookupMatch> data) {
      super(R.layout.m18telescope_adapter_lookup_match, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LookupMatch item) {
      helper.setText(R.id.tv_lookup, item.getAvailableLookup().getMess());
      helper.setText(R.id.tv_keyword, item.getKeyword());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // A position without an item, or a missing listener, ends the click silently.
      LookupMatch item = getItem(position);
      if (item == null || matchListener == null) {
        return;
      }
      matchListener.onMatchClick(item);
    }
  }

  public class ResultAdapter extends BaseQuickAdapter<LookupResult, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public AvailableLookup availableLookup;

    public ResultAdapter(@Nullable List<LookupResult> data) {
      super(R.layout.m18telescope_adapter_sally_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LookupResult item) {
      List<KeyValue> list = item.getKeyValueList();
      KeyValueLayout keyValueLayout = helper.getView(R.id.kvl_info_list);
      KeyValueSet keyValueSet = new KeyValueSet();
      keyValueSet.setItems(list);
      // Each bind builds a fresh KeyValueSet from the result's key-value list and shows it
      // collapsed.
      keyValueSet.setExpanded(false);
      keyValueLayout.setData(keyValueSet);
    }


    public void setAvailableLookup(AvailableLookup availableLookup) {
      this.availableLookup = availableLookup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      LookupResult item = (LookupResult) adapter.getItem(position);
      // Needs the lookup that convert sets for TELESCOPE messages; without it, or without an item
      // or a listener, the click is dropped.
      if (availableLookup == null || item == null || resultListener == null) {
        return;
      }
      resultListener.onResultClick(availableLookup, item);
    }
  }
}
