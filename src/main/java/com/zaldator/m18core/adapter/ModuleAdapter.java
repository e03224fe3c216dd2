/*
 * Builds one tile per Module with an icon, a localized name and a badge count. bindIcon chooses
 * where the icon comes from: with neither remote icon code set it uses a local resource, the
 * module's app drawable or a launcher mipmap picked by package name; otherwise it builds a server
 * URL for the simple or fashion icon that matches the current theme and hands it to loadIcon,
 * which loads it with Glide. loadIcon greys the image out when the module's app is not supported.
 * A schedule module with a local icon also shows today's day of month over its icon, but only in
 * the simple theme.
 */
package com.zaldator.m18core.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18core.R;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.ServerHelper;

import java.util.List;

public class ModuleAdapter extends BaseAdapter<Module, BaseViewHolder> {

  public ModuleAdapter(@Nullable List<Module> data) {
    super(R.layout.m18core_adapter_module, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Module item) {
    bindIcon(helper, item);
    helper.setText(R.id.tv_content, MobileModuleHelper.INSTANCE.getLocalizedName(item));

    TextView tvMessage = helper.getView(R.id.tv_message);
    // A badge of zero or less hides the count with INVISIBLE, so the tile keeps its layout space
    // whether or not a count is shown.
    if (item.getBadge() > 0) {
      tvMessage.setVisibility(View.VISIBLE);
      tvMessage.setText(String.valueOf(item.getBadge()));
    } else {
      tvMessage.setVisibility(View.INVISIBLE);
    }
  }

  public final void loadIcon(ImageView iv, String simpleIcon, boolean appSupported) {
    // The filter is cleared for supported apps because a recycled ImageView may still carry the
    // grey filter from an earlier tile.
    if (appSupported) {
      iv.setColorFilter(null);
    } else {
      ColorMatrix matrix = new ColorMatrix();
      // Saturation 0 removes all colour, so an unsupported app's icon is drawn in greyscale.
      matrix.setSaturation(0);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
      iv.setColorFilter(filter);
    }
    Glide.with(mContext).load(simpleIcon).into(iv);
  }

  public final void bindIcon(BaseViewHolder helper, Module item) {
    ImageView iv = helper.getView(R.id.view_round);

    // The date is hidden up front so a recycled tile that last showed the schedule module does not
    // keep its date; only the schedule branches can show it again.
    TextView tvDate = helper.getView(R.id.tv_date);
    tvDate.setVisibility(View.GONE);
    /* no remote icon: fall back to local resources */
    if (TextUtils.isEmpty(item.getSimpleIcon()) && TextUtils.isEmpty(item.getFashionIcon())) {
      // Local icons are always drawn in full colour, whatever isAppSupported returns.
      iv.setColorFilter(null);

      int moduleIcon = item.getIcon();

      // Zero means the module carries no drawable resource id.
      if (moduleIcon != 0) {
        iv.setImageResource(moduleIcon);
        if (item.getModule().equals(ModuleNode.SCHEDULE.getCode())) {
          if (AccountProvider.isSimpleTheme()) {
            tvDate.setVisibility(View.VISIBLE);
          } else {
            tvDate.setVisibility(View.GONE);
          }
          // For example, on the 7th of the month the text becomes "07". It is set even in the
          // fashion theme, where the view stays hidden.
          tvDate.setText(DateUtils2.formatMillis(System.currentTimeMillis(), "dd"));
        }
      } else {
        // With no app drawable, the package name decides: one containing "cgg.staff.debug" gets
        // the debug launcher icon, one containing "cgg.staff.free" gets the regular launcher icon,
        // and any other, null or empty package gets the generic app icon.
        if (item.getAppIcon() == null) {
          String packageName = item.getAppPackage();
          if (packageName != null && !packageName.isEmpty()) {
            if (packageName.contains("cgg.staff.debug")) {
              iv.setImageResource(R.mipmap.m18_ic_cgg_launcher_debug);
            } else if (packageName.contains("cgg.staff.free")) {
              iv.setImageResource(R.mipmap.m18_ic_cgg_launcher);
            } else {
              iv.setImageResource(R.mipmap.m18_ic_app_icon);
            }
          } else {
            iv.setImageResource(R.mipmap.m18_ic_app_icon);
          }
        } else {
          iv.setImageDrawable(item.getAppIcon());
        }
      }
      // Returning here keeps the remote-icon logic below from running for a tile that has no icon
      // codes.
      return;
    }

    // The theme decides which code is preferred: the simple icon in the simple theme, the fashion
    // icon otherwise.
    if (AccountProvider.isSimpleTheme() && !TextUtils.isEmpty(item.getSimpleIcon())) {
      String urlSimpleIcon =
          ServerHelper.buildImageUrl(AppConfig.getInstance().getServerUrl(), item.getSimpleIcon());
      loadIcon(iv, urlSimpleIcon, item.isAppSupported());
    } else if (!AccountProvider.isSimpleTheme() && !TextUtils.isEmpty(item.getFashionIcon())) {
      String urlFashionIcon =
          ServerHelper.buildImageUrl(AppConfig.getInstance().getServerUrl(), item.getFashionIcon());
      loadIcon(iv, urlFashionIcon, item.isAppSupported());
    } else {
      // Reached when the icon for the current theme is empty but the other one is set, for example
      // the simple theme with only a fashion icon code.
      iv.setColorFilter(null);
      int moduleIcon = item.getIcon();

      if (moduleIcon != 0) {
        iv.setImageResource(moduleIcon);
        if (item.getModule().equals(ModuleNode.SCHEDULE.getCode())) {
          if (AccountProvider.isSimpleTheme()) {
            tvDate.setVisibility(View.VISIBLE);
          } else {
            tvDate.setVisibility(View.GONE);
          }
          tvDate.setText(DateUtils2.formatMillis(System.currentTimeMillis(), "dd"));
        }
      } else {
        // Order of fallback is app drawable, then simple icon, then fashion icon. Because the
        // early return ruled out both codes being empty, one of these three branches always sets
        // an image here.
        if (item.getAppIcon() != null) {
          iv.setImageDrawable(item.getAppIcon());
        } else if (!TextUtils.isEmpty(item.getSimpleIcon())) {
          String urlSimpleIcon =
              ServerHelper.buildImageUrl(AppConfig.getInstance().getServerUrl(), item.getSimpleIcon());
          loadIcon(iv, urlSimpleIcon, item.isAppSupported());
        } else if (!TextUtils.isEmpty(item.getFashionIcon())) {
          String urlFashionIcon =
              ServerHelper.buildImageUrl(AppConfig.getInstance().getServerUrl(), item.getFashionIcon());
          loadIcon(iv, urlFashionIcon, item.isAppSupported());
        }
      }
    }
  }
}
