package com.zaldator.m18mobile;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A {@link Resource} wrapping an
 * {@link android.graphics.drawable.Drawable}.
 *
 * @param <T> The type of the wrapped {@link android.graphics.drawable.Drawable}.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
	this.drawable = Preconditions2.checkNotNull(drawable);
  }

  /**
   * Returns a new drawable constructed from the wrapped Drawable's {@link
   * Drawable.ConstantState#newDrawable()} method if the drawable has a non-null
   * {@link Drawable.ConstantState}, otherwise returns the original drawable.
   */
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
	Drawable.ConstantState constantState = drawable.getConstantState();
	if (constantState == null) {
	  return drawable;
	} else {
	  // Each call returns a new drawable that shares the constant state, so changing one copy's
	  // bounds or alpha does not affect other callers.
	  return (T) constantState.newDrawable();
	}
  }

  @Override
  public void initialize() {
	// Bitmap-backed drawables have their bitmap prepared ahead of first draw. Other drawable types
	// are left untouched.
	if (drawable instanceof BitmapDrawable) {
	  ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
	} else if (drawable instanceof ByteBufferHolder) {
	  ((ByteBufferHolder) drawable).getBitmap().prepareToDraw();
	}
  }
}
