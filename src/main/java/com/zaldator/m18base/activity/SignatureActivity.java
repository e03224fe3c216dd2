/*
 * Lets the user draw a signature with a finger on a view backed by a bitmap, then turns it into
 * PNG bytes and sends it back over the EventBus. For the "TMS" module, the bitmap itself is
 * returned after its size is checked against image limits; these limits come from fetched settings
 * when a network is available, or from a locally stored file when it is not. For any other module,
 * the PNG is checked against the fetched limits and uploaded, and the text the upload returns is
 * posted instead of the bitmap. The field name, read from the launch extras, goes with every
 * event.
 */
package com.zaldator.m18base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18mobile.DateUtils2;

import java.io.ByteArrayOutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends M18Activity {

    public DrawView signatureView;
    public String fieldName;
    /**
     * The empty default lets module.equals run even when the bundle has no "module" entry.
     */
    public String module = "";
    /**
     * Stays 0 when the bundle has no "containId" entry.
     */
    public int containId;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.fl_view)
    public FrameLayout frameLayout;
    @BindView(R.id.iv_clear)
    public ImageView btnClear;
    @BindView(R.id.iv_save)
    public ImageView ivSave;

    @Override
    public void initData(Bundle bundle) {
        // The field name is read from the intent extras, not from the bundle passed in; both must
        // be non-null.
        fieldName = getIntent().getExtras().getString("fieldName");
        if (bundle.containsKey("module")) {
            module = bundle.getString("module");
        }
        if (bundle.containsKey("containId")) {
            containId = bundle.getInt("containId");
        }
    }

    @Override
    public void initView() {
        // The drawing view is created in code; addView with no layout params makes it fill the
        // frame.
        signatureView = new DrawView(this);
        frameLayout.addView(signatureView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // This is the view's own backing bitmap, returned without a copy, and it is the
                // same object put into the TMS events.
                Bitmap bitmap = signatureView.getBitmap();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //参数：图片格式，图片质量，输出流
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                // PNG compression ignores the quality value, so the byte count depends only on the
                // drawn content and the bitmap size.
                byte[] bytes = bos.toByteArray();
                // The TMS path returns the bitmap after a size check; every other module uploads
                // the bytes and returns the server's text.
                if (module.equals("TMS")) {
                    // This name is passed only to the limit check; nothing is written under it
                    // here.
                    String fileName = "signature_" + DateUtils2.formatNowDefault() + ".png";
                    boolean networkUtil = AppUtils.isNetworkAvailable();
                    if (networkUtil) {
                        // parseTmsCriteria turns the fetched settings into a message; a null or
                        // empty message means the signature passes.
                        HttpRequest.fetchOrderedSettings()
                                .compose(Schedulers2.applySchedulers())
                                .map(jsonObject ->
                                        parseTmsCriteria(fileName, bytes, jsonObject))
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        // A non-empty message from the check blocks saving and
                                        // keeps the screen open behind the dialog.
                                        if (s != null && !s.isEmpty()) {
                                            showCommonDialog("", s);
                                        } else {
                                            EventBus.getDefault().post(new SavedHtmlEvent(0, fieldName, bitmap, containId));
                                            onBackPressedSupport();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If fetching or checking the settings fails, the
                                        // signature is still saved, without a check.
                                        EventBus.getDefault().post(new SavedHtmlEvent(0, fieldName, bitmap, containId));
                                        onBackPressedSupport();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        // Offline: check against the locally stored image limits
                        String json = FileOpenUtil.readPictureLimit(signatureView.getContext());
                        if (json != null && !json.isEmpty()) {
                            // The stored JSON is parsed twice: first as a tree to reach
                            // imgMaxSizeSetup, then bound into ImageCriteria.
                            JSONObject jsonObject = JSON.parseObject(json);
                            ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                            // The nested imgMaxSizeSetup object is passed on as raw JSON through
                            // its own setter.
                            if (jsonObject.containsKey("imgMaxSizeSetup")) {
                                criteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
                            }
                            String error = ImageUtil.checkImage(signatureView.getContext(), criteria, fileName, bytes.length);
                            if (error != null && !error.isEmpty()) {
                                showCommonDialog("", error);
                                return;
                            } else {
                                EventBus.getDefault().post(new SavedHtmlEvent(0, fieldName, bitmap, containId));
                            }
                        } else {
                            // With no stored limits, the signature is saved without a check.
                            EventBus.getDefault().post(new SavedHtmlEvent(0, fieldName, bitmap, containId));
                        }
                        // This runs in every offline branch except a failed check, so the screen
                        // stays open after the error dialog.
                        onBackPressedSupport();
                    }
                } else {
                    // Non-TMS path: the settings are fetched, parseCriteria turns them into a
                    // message, and uploadResult either shows that message or uploads the bytes.
                    HttpRequest.fetchOrderedSettings()
                            .compose(Schedulers2.applySchedulers())
                            .map(jsonObject ->
                                    parseCriteria(bytes, jsonObject))
                            .subscribe(error -> {
                                uploadResult(bytes, error);
                            }, new ErrorConsumer() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Settings could not be loaded: upload without checking
                                    HttpRequest.uploadFileText(bytes, "signature_" + DateUtils2.formatNowDefault())
                                            .compose(Schedulers2.applySchedulers())
                                            .doOnSubscribe(disposable -> {
                                                showLoading(disposable);
                                            })
                                            .doOnNext(s -> {
                                                hideLoading(s);
                                            })
                                            .doOnError(throwable1 -> {
                                                hideLoadingOnError(throwable1);
                                            })
                                            .subscribe(fieldText -> {
                                                // The text returned by the upload takes the place of
                                                // the bitmap in the saved event.
                                                sendSavedEvent(fieldText);
                                            }, new ErrorConsumer() {
                                                @Override
                                                public void accept(Throwable throwable) {
                                                    showSnackBar(throwable.getMessage());
                                                }
                                            });
                                }
                            });
                }
            }

            // Builds criteria the same way as the offline branch, but from the fetched settings;
            // callers treat a null or empty return as a pass.
            private String parseTmsCriteria(String fileName, byte[] bytes, JSONObject jsonObject) throws Exception {
                ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                if (jsonObject.containsKey("imgMaxSizeSetup")) {
                    criteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
                }
                return ImageUtil.checkImage(signatureView.getContext(), criteria, fileName, bytes.length);
            }

            private String parseCriteria(byte[] bytes, JSONObject jsonObject) throws Exception {
                ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                if (jsonObject.containsKey("imgMaxSizeSetup")) {
                    criteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
                }
                // Builds its own timestamped name ending in .png, used only for this check.
                return ImageUtil.checkImage(SignatureActivity.this, criteria, "signature_" + DateUtils2.formatNowDefault() + ".png", bytes.length);
            }

            private void uploadResult(byte[] bytes, String error) throws Exception {
                if (error != null && !error.isEmpty()) {
                    showCommonDialog("", error);
                } else {
                    // The upload name is a timestamp with no extension, built apart from the name
                    // used in the check.
                    HttpRequest.uploadFileText(bytes, "signature_" + DateUtils2.formatNowDefault())
                            .compose(Schedulers2.applySchedulers())
                            .doOnSubscribe(disposable -> {
                                showLoading(disposable);
                            })
                            .doOnNext(s -> {
                                hideLoading(s);
                            })
                            .doOnError(throwable -> {
                                hideLoadingOnError(throwable);
                            })
                            .subscribe(fieldText -> {
                                sendSavedEvent(fieldText);
                            }, new ErrorConsumer() {
                                @Override
                                public void accept(Throwable throwable) {
                                    showSnackBar(throwable.getMessage());
                                }
                            });
                }
            }

            private void hideLoadingOnError(Throwable throwable) throws Exception {
                hideLoadingDialog();
            }

            private void hideLoading(String s) throws Exception {
                hideLoadingDialog();
            }

            private void showLoading(Disposable disposable) throws Exception {
                // The disposable for the upload is handed to the loading dialog along with the
                // uploading message.
                showLoadingDialog(getString(R.string.m18base_uploading), disposable);
            }

            private void sendSavedEvent(String fieldText) throws Exception {
                // This event carries the returned text and no bitmap or containId, which differs
                // from the TMS events.
                EventBus.getDefault().post(new SavedHtmlEvent(0, fieldName, fieldText));
                onBackPressedSupport();
            }
        });
    }

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_signature;
    }

    @Override
    public void bindConfig() {

    }

    /**
     * Strokes build up in path while the finger moves and are drawn into bitmap when the finger
     * lifts. onDraw paints the bitmap first, then the live path on top, so the stroke in progress
     * shows before it is committed.
     */
    public static class DrawView extends View {

        public Paint paint;
        public Canvas canvas;
        public Bitmap bitmap;
        public float lastX;
        public float lastY;
        public Path path;

        public DrawView(Context context) {
            super(context);
            init();
        }

        public void clear() {
            if (canvas != null) {
                // Paints the whole bitmap white, then sets the colour back to black for later
                // strokes.
                paint.setColor(Color.WHITE);
                canvas.drawPaint(paint);
                paint.setColor(Color.BLACK);
                canvas.drawColor(Color.WHITE);
                DrawView.this.invalidate();
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public final void init() {
            // A 10 by 10 placeholder, so that canvas exists before layout; onSizeChanged grows it
            // to the view's size.
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);

            path = new Path();
            canvas = new Canvas(bitmap);

            // Filling with white gives the saved PNG a white background instead of transparent
            // pixels.
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            canvas.drawColor(Color.WHITE);

            DrawView.this.invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            int curWidth = bitmap != null ? bitmap.getWidth() : 0;
            int curHeight = bitmap != null ? bitmap.getHeight() : 0;

            // The bitmap only ever grows. For example, a change from 1080×600 to 1080×400 keeps
            // 1080×600, while a change from 10×10 to 1080×600 makes a new 1080×600 bitmap.
            if (curWidth >= w && curHeight >= h) {
                return;
            }

            // Each side grows on its own, to the larger of the old and new sizes.
            if (curWidth < w)  {
                curWidth = w;
            }
            if (curHeight < h) {
                curHeight = h;
            }

            Bitmap bitmap1 = Bitmap.createBitmap(curWidth, curHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas();
            canvas1.setBitmap(bitmap1);
            if (bitmap != null) {
                // The old image is copied to the top left, but clear below then paints the new
                // bitmap white, so a resize wipes any signature.
                canvas1.drawBitmap(bitmap, 0, 0, null);
            }
            bitmap = bitmap1;
            canvas = canvas1;

            clear();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastX = x;
                    lastY = y;
                    // Starts a new subpath at the point where the finger touches down.
                    path.moveTo(lastX, lastY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The previous point is the control point and the current point is the end, so
                    // each segment ends on a real touch sample.
                    path.quadTo(lastX, lastY, x, y);
                    lastX = x;
                    lastY = y;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The finished stroke is drawn into the bitmap and the path is emptied, so
                    // onDraw no longer draws it separately.
                    canvas.drawPath(path, paint);
                    path.reset();
                    break;
                }
            }

            DrawView.this.invalidate();
            // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
            return true;
        }
    }
}
