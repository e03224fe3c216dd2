/*
 * Adapts a list of FileItem values to rows of the file item layout, showing each item's name and
 * icon. setItems swaps the whole list and redraws it. Each row's click goes to the
 * FileItemClickListener with the item last bound to that row.
 */
package com.zaldator.m18base.custom.fileChooser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.FileItem;
import com.zaldator.m18mobile.FileItemClickListener;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

  public List<FileItem> items;
  public FileItemClickListener itemClickListener;

  @Override
  public int getItemCount() {
    // Before the first setItems call the list is null, which shows as zero rows.
    return items == null ? 0 : items.size();
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.m18base_item_file, parent, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    holder.bind(items.get(position));
  }

  public void setItems(List<FileItem> items) {
    this.items = items;
    // The list is kept by reference and every row is rebound, with no per-item change events.
    notifyDataSetChanged();
  }

  public void setItemClickListener(FileItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public class ItemHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public FileItem item;

    public ItemHolder(View itemView) {
      super(itemView);

      iconView = itemView.findViewById(R.id.iv_file);
      nameView = itemView.findViewById(R.id.tv_file_name);

      // The listener is set once per holder and reads item and itemClickListener at click time, so
      // recycled rows report their current item. getAdapterPosition can return NO_POSITION during
      // layout changes.
      itemView.setOnClickListener(
          v -> {
            if (itemClickListener != null) {
              itemClickListener.onItemClick(item, getAdapterPosition());
            }
          });
    }

    public void bind(FileItem item) {
      this.item = item;
      nameView.setText(item.getName());
      iconView.setImageDrawable(item.getIcon());
    }
  }
}
