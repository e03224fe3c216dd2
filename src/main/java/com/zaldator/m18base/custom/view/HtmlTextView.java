/*
 * A text view that treats every text it receives as HTML. It parses the text with Html.fromHtml
 * and an image getter that loads image sources asynchronously with Glide. Each image starts as an
 * empty LevelListDrawable. When its bitmap arrives, the bitmap is added as a level and the text is
 * laid out again on the view's thread, so the new size takes effect. Touch handling asks the
 * parent not to intercept moves, so drags stay with this view.
 */
package com.zaldator.m18base.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

@SuppressLint("ViewConstructor")
public class HtmlTextView extends AppCompatTextView {

    public HtmlImageGetter imageGetter;

    public HtmlTextView(Context context) {
        super(context);
        initImageGetter();
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initImageGetter();
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageGetter();
    }

    public void initImageGetter() {
        imageGetter = new HtmlImageGetter(this, getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parent = (ViewGroup) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // While the finger moves the parent may not intercept. UP and CANCEL lift that
                // request so the parent can intercept later gestures.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            // A null text is shown as empty.
            text = "";
        }
        // Every setText call, including one from XML, passes through HTML parsing, so markup in
        // the text is never shown literally.
        super.setText(Html.fromHtml(text.toString(), imageGetter, null), type);
    }

    private void relayoutText() {
        CharSequence current = getText();
        // Keeps the buffer type matching the class of the current text.
        BufferType type = current instanceof Editable ? BufferType.EDITABLE
                : current instanceof Spannable ? BufferType.SPANNABLE : BufferType.NORMAL;
        // Calls super directly. Going through the override would call toString on the parsed spans
        // and parse that plain text again, losing formatting and images.
        super.setText(current, type);
    }

    /**
     * Loads the images of the HTML source with Glide
     */
    public static class HtmlImageGetter implements Html.ImageGetter {

        public Context context;
        public TextView textView;

        public HtmlImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String url) {
            // With no levels yet, the drawable draws nothing. Html still places it in the text,
            // and it fills in once the bitmap arrives.
            final LevelListDrawable levelDrawable = new LevelListDrawable();
            Glide.with(context)
                    .asBitmap().load(url)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Drawable drawable = new BitmapDrawable(resource);
                            levelDrawable.addLevel(1, 1, drawable);
                            // The bounds become the bitmap's pixel size. The text only reserves
                            // that space once it is laid out again.
                            levelDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            levelDrawable.setLevel(1);

                            // Posting runs the re-layout on the view's thread, after the current
                            // callback returns.
                            textView.post(this::invalidateTextView);
                        }

                        private void invalidateTextView() {
                            if (textView instanceof HtmlTextView) {
                                ((HtmlTextView) textView).relayoutText();
                            } else {
                                // For a plain TextView, setting its current text again forces a
                                // new layout.
                                textView.setText(textView.getText());
                            }
                        }
                    });

            return levelDrawable;
        }
    }
}
