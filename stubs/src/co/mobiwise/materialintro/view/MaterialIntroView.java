/*
 * Stand-in for com.github.iammert:MaterialIntroView (co.mobiwise.materialintro.view.MaterialIntroView), which no Maven
 * registry serves. Only the members the app calls: a Builder that shows, over the activity, a dimmed overlay with an
 * info text next to a target view, once per usage id (remembered in shared preferences), dismissed by a touch.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView extends FrameLayout {

  private static final String PREFERENCES_NAME = "material_intro_preferences";

  private final TextView infoView;
  private String usageId;
  private View target;
  private int delayMillis;
  private boolean dismissOnTouch;
  /**
   * Focus type, focus gravity, dot animation and icon are stored but never read in this stub,
   * which shows a plain dimmed layer with a text card; the library uses them to cut a highlight
   * around the target, draw its pulsing dot and show an icon beside the info text.
   */
  private Focus focusType = Focus.ALL;
  private FocusGravity focusGravity = FocusGravity.CENTER;
  private boolean dotAnimation = true;
  private boolean icon = true;

  public MaterialIntroView(Context context) {
    super(context);
    setBackgroundColor(0x70000000);
    setClickable(true);
    infoView = new TextView(context);
    infoView.setTextColor(Color.BLACK);
    infoView.setBackgroundColor(Color.WHITE);
    infoView.setPadding(24, 24, 24, 24);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    params.setMargins(32, 32, 32, 32);
    addView(infoView, params);
    setOnClickListener(v -> {
      if (dismissOnTouch) {
        dismiss();
      }
    });
    infoView.setOnClickListener(v -> dismiss());
  }

  public CharSequence getInfoText() {
    return infoView.getText();
  }

  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  private void show(Activity activity) {
    if (usageId != null && preferences(activity).getBoolean(usageId, false)) {
      return;
    }
    final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
    root.postDelayed(() -> {
      // The info text sits below the target when the target is in the upper half of the screen, else above it.
      if (target != null) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        LayoutParams params = (LayoutParams) infoView.getLayoutParams();
        params.gravity = location[1] < root.getHeight() / 2 ? Gravity.BOTTOM : Gravity.TOP;
        infoView.setLayoutParams(params);
      }
      root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }, delayMillis);
  }

  public void dismiss() {
    if (usageId != null) {
      preferences(getContext()).edit().putBoolean(usageId, true).apply();
    }
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  public static class Builder {
    private final MaterialIntroView view;
    private final Activity activity;

    public Builder(Activity activity) {
      this.activity = activity;
      this.view = new MaterialIntroView(activity);
    }

    public Builder setDelayMillis(int delayMillis) {
      view.delayMillis = delayMillis;
      return this;
    }

    public Builder enableDotAnimation(boolean isDotAnimationEnabled) {
      view.dotAnimation = isDotAnimationEnabled;
      return this;
    }

    public Builder enableIcon(boolean isImageViewIconEnabled) {
      view.icon = isImageViewIconEnabled;
      return this;
    }

    public Builder dismissOnTouch(boolean dismissOnTouch) {
      view.dismissOnTouch = dismissOnTouch;
      return this;
    }

    public Builder setFocusGravity(FocusGravity focusGravity) {
      view.focusGravity = focusGravity;
      return this;
    }

    public Builder setFocusType(Focus focusType) {
      view.focusType = focusType;
      return this;
    }

    public Builder setTarget(View target) {
      view.target = target;
      return this;
    }

    public Builder setInfoText(CharSequence infoText) {
      view.infoView.setText(infoText);
      return this;
    }

    public Builder setUsageId(String usageId) {
      view.usageId = usageId;
      return this;
    }

    public MaterialIntroView build() {
      return view;
    }

    public MaterialIntroView show() {
      view.show(activity);
      return view;
    }
  }
}
