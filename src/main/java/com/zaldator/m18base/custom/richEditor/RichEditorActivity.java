/*
 * Edits one HTML field in a Summernote web editor and posts the result on EventBus when the user
 * leaves. initBehavior reads the intent extras, makes image URLs absolute, turns newlines into
 * line breaks, and then builds the editor and the title. A picked image goes from onActivityResult
 * to uploadAndInsert. With no module, it is checked against server settings, uploaded, and
 * inserted as an imageServlet URL. With module "TMS", it is checked against online or cached
 * limits, copied into private storage, and inserted under a FileProvider URI, and the URI-to-name
 * pair is recorded in imgIdName. Both back paths call saveContent and then finish.
 */
package com.zaldator.m18base.custom.richEditor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldator.m18base.R;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.richEditor.widget.Summernote;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.GlideImageLoader;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * 富文本编辑器
 */
@SuppressLint("SetJavaScriptEnabled")
public class RichEditorActivity extends BaseActivity {

    @BindView(R.id.linearlayout)
    public LinearLayout linearlayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public String html;
    public Summernote summernote;
    public String fieldName;//保存字段名称
    /**
     * Zero means no containId extra was given. saveContent uses it to choose which SavedHtmlEvent
     * constructor to call.
     */
    public int containId = 0;
    /**
     * Set to -1 when the extras lack "position". It stays 0 when the intent carries no extras at
     * all.
     */
    public int position;
    public String title;
    /**
     * Request code for the PictureSelector route. The API 33+ system picker uses the literal 100
     * instead, and onActivityResult tells the two routes apart by these codes.
     */
    public int imagePickRequestCode = 1;

    /**
     * Read from the extras before setupEditor runs, because setupEditor passes it to
     * summernote.setEditType.
     */
    public boolean isEdit = true;
    /**
     * An empty value selects the server-upload path in uploadAndInsert and "TMS" selects the
     * local-file path. Any other value makes uploadAndInsert do nothing.
     */
    public String module = "";
    /**
     * Maps FileProvider URI strings to display names. Only insertLocalImage adds entries, and the
     * whole map is sent with every SavedHtmlEvent.
     */
    public HashMap<String, String> imgIdName = new HashMap<>();

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_rich_editor;
    }

    @Override
    public void initBehavior(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            html = getIntent().getExtras().getString("html");
            // The order matters. Absolute server image URLs are first cut back to "/jsf/", and
            // then every relative form is made absolute again with the current base URL. For base
            // URL U, both "<img src=\"Ujsf/a.png\"" and "<img src=\"jsf/a.png\"" end as "<img
            // src=\"Ujsf/a.png\"".
            html = stripServerPrefix(html);
            html = prefixImageUrls(html);
            html = convertNewlines(html);
            fieldName = getIntent().getExtras().getString("fieldName");
            title = getIntent().getExtras().getString("title");
            if (getIntent().getExtras().containsKey("module")) {
                module = getIntent().getExtras().getString("module");
            }
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            } else {
                position = -1;
            }
            if (getIntent().getExtras().containsKey("containId")) {
                containId = getIntent().getExtras().getInt("containId");
            }

            if (getIntent().getExtras().containsKey("isEdit")) {
                isEdit = getIntent().getExtras().getBoolean("isEdit");
            }
        }

        // Only on releases after UPSIDE_DOWN_CAKE does this listener turn the system-window insets
        // into margins on fl_container, so the content sits inside the system bars. Returning the
        // insets passes them on unconsumed.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            View rootView = findViewById(R.id.fl_container);

            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    lp.topMargin = insets.getSystemWindowInsetTop();
                    lp.bottomMargin = insets.getSystemWindowInsetBottom();
                    lp.leftMargin = insets.getSystemWindowInsetLeft();
                    lp.rightMargin = insets.getSystemWindowInsetRight();
                    v.setLayoutParams(lp);
                    return insets;
                });
            }

            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // setupEditor needs html and isEdit, and initView needs title, so both calls must follow
        // the extras parsing above.
        setupEditor();
        initView();
    }


    public final void initView() {
        tvTitle.setText(title == null ? "" : title);
    }

    /**
     * A null or empty html is returned as is. Otherwise every "<img src=\"" followed by the base
     * URL and "jsf/" is replaced with "<img src=\"/jsf/", and all other text is left untouched.
     */
    public final String stripServerPrefix(String html) {
        if (TextUtils.isEmpty(html)) return html;
        String prefix = "<img src=\"" + AppConfig.getInstance().getBaseUrl() + "jsf/";
        return html.replace(prefix, "<img src=\"/jsf/");
    }


    @Override
    public void onBackPressedSupport() {
        onClickBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        SoftKeyboardHelper.hideSoftInput(this);
        saveContent();
        finish();
    }

    public final void saveContent() {
        // Removes every match of the base URL without its last character from the editor HTML,
        // turning absolute image URLs root-relative before posting. For base URL U ending in "/",
        // "Ujsf/imageServlet?code=7" becomes "/jsf/imageServlet?code=7". The text is matched
        // through replaceAll.
        summernote.setText(summernote.getText().replaceAll(AppConfig.getInstance().getBaseUrl().substring(0, AppConfig.getInstance().getBaseUrl().length() - 1), ""));
        // A nonzero containId selects the constructor that carries it. Otherwise the event is
        // posted without it.
        if (containId != 0) {
            EventBus.getDefault().post(new SavedHtmlEvent(position, fieldName, summernote.getText(), containId, imgIdName));
        } else {
            EventBus.getDefault().post(new SavedHtmlEvent(position, fieldName, summernote.getText(), imgIdName));
        }
        SoftKeyboardHelper.hideSoftInput(this);
    }

    public final String prefixImageUrls(String html) {
        if (TextUtils.isEmpty(html)) return html;

        // Rewrites both the "jsf/" and the "/jsf/" image-source forms to the base URL followed by
        // "jsf/". For example, "<img src=\"/jsf/x\"" becomes "<img src=\"" + base + "jsf/x\"".
        // Null or empty input is returned unchanged.
        String altRelativePrefix = "<img src=\"jsf/";
        if (html.contains(altRelativePrefix)) {
            html = html.replace(altRelativePrefix, "<img src=\"" + AppConfig.getInstance().getBaseUrl() + "jsf/");
        }

        String rootRelativePrefix = "<img src=\"/jsf/";
        if (html.contains(rootRelativePrefix)) {
            html = html.replace(rootRelativePrefix, "<img src=\"" + AppConfig.getInstance().getBaseUrl() + "jsf/");
        }

        return html;
    }

    public final String convertNewlines(String html) {
        if (TextUtils.isEmpty(html)) return html;
        // Each newline becomes " <br>" so that line breaks survive as HTML in the editor. For
        // example, "a\nb" becomes "a <br>b".
        return html.replace("\n", " <br>");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imagePickRequestCode && data != null) {
            List<LocalMedia> images0 = PictureSelector.obtainMultipleResult(data);
            // Each image picked through PictureSelector is uploaded or inserted on its own.
            for (LocalMedia image : images0) {
                Uri cUri = null;
                //部分图片返回的不是content uri ， 所以需要转换
                if (!image.getPath().startsWith("content")) {
                    cUri = getImageContentUri(this, image.getPath());
                } else {
                    cUri = Uri.parse(image.getPath());
                }
                // Passing the name, size and content URI with a null uri sends uploadAndInsert
                // down its docName branches.
                uploadAndInsert(image.getFileName(), image.getSize(), cUri, null);
            }
        } else if (requestCode == 100 && data != null) {
            Uri uri = data.getData();
            uploadAndInsert(null, 0, null, uri);
        }
    }

    @SuppressLint("checkResult")
    public final void uploadAndInsert(String docName, long size, Uri cUri, Uri uri) {
        // There are two call forms: docName, size and cUri for PictureSelector images, or a lone
        // uri for system-picker images. A null docName selects the second form in every branch
        // below.
        if (module.isEmpty()) {

            // The image is checked against the ordered settings before any upload.
            // ImageUtil.checkImage returns a message, and an empty message means the image passed.
            HttpRequest.fetchOrderedSettings()
                    .compose(Schedulers2.io())
                    .map(jsonObject -> {
                        //json -> javabean
                        ImageCriteria imageCriteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                        if (jsonObject.containsKey("imgMaxSizeSetup"))
                            imageCriteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));

                        if (docName != null)
                            return ImageUtil.checkImage(this, imageCriteria, docName, size);
                        else {
                            byte[] bytes = FileOpenUtil.readBytesFromUri(this, uri);
                            return ImageUtil.checkImage(this, imageCriteria, getDisplayName(uri), bytes.length);
                        }
                    })
                    .flatMap(s1 -> {
                        // A non-empty check message skips the upload and flows to onNext, which
                        // shows it in a dialog.
                        if (!TextUtils.isEmpty(s1))
                            return Observable.just(s1);

                        //原图
                        if (docName != null) {
                            byte[] convertData = FileOpenUtil.readBytesFromUri(this, cUri);
                            // Unreadable data and names of 200 or more characters both raise an
                            // HTTP 400 error carrying the file-name-too-long text, which then
                            // reaches onError.
                            if (convertData == null || docName.length() >= 200) {
                                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, getString(R.string.m18base_file_name_too_long));
                            }
                            // The upload returns an image code, which is inserted as an
                            // imageServlet URL with thumbnail=false. For code 42 and base U, the
                            // inserted URL is "Ujsf/imageServlet?thumbnail=false&code=42". The map
                            // then emits the empty check result, so onNext shows nothing.
                            return HttpRequest.uploadFileText(convertData, docName).compose(Schedulers2.io()).map(code -> {
                                summernote.loadUrl("javascript:$('#summernote').summernote('insertImage', '" + AppConfig.getInstance().getBaseUrl()
                                        + "jsf/imageServlet?thumbnail=false&code=" + code + "',null);");

                                return s1;
                            });
                        } else {
                            byte[] convertData = FileOpenUtil.readBytesFromUri(this, uri);
                            String fileName = getDisplayName(uri);
                            if (convertData == null || fileName.length() >= 200) {
                                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, getString(R.string.m18base_file_name_too_long));
                            }
                            return HttpRequest.uploadFileText(convertData, fileName).compose(Schedulers2.io()).map(code -> {
                                summernote.loadUrl("javascript:$('#summernote').summernote('insertImage', '" + AppConfig.getInstance().getBaseUrl()
                                        + "jsf/imageServlet?thumbnail=false&code=" + code + "',null);");
                                return s1;
                            });
                        }
                    })
                    .doOnSubscribe(disposable -> showLoadingDialog(getString(R.string.m18base_uploading), disposable))
                    .doOnNext(s -> {
                        hideLoadingDialog();

                    })
                    .doOnError(throwable -> {
                        hideLoadingDialog();
                    })
                    .doFinally(this::hideLoadingDialog)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // Used only by the fallback upload in onError. It reaches the editor
                        // through the static accessor from inside this anonymous observer.
                        private void insertUploadedImage(String s) throws Exception {
                            getSummernote(RichEditorActivity.this).loadUrl("javascript:$('#summernote').summernote('insertImage', '" + AppConfig.getInstance().getBaseUrl()
                                    + "jsf/imageServlet?thumbnail=false&code=" + s + "',null);");
                        }

                        @Override
                        public void onNext(String s) {
                            if (s != null && !s.isEmpty())
                                showCommonDialog("", s);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            byte[] convertData;
                            String fileName;
                            if (docName != null) {
                                convertData = FileOpenUtil.readBytesFromUri(RichEditorActivity.this, cUri);
                                fileName = docName;
                            } else {
                                convertData = FileOpenUtil.readBytesFromUri(RichEditorActivity.this, uri);
                                fileName = getFileName(RichEditorActivity.this, uri);
                            }

                            // Here, unreadable data or a name of 200 or more characters ends the
                            // attempt with a snackbar instead of an error dialog.
                            if (convertData == null || fileName.length() >= 200) {
                                showSnackBar(getString(R.string.m18base_file_name_too_long));
                                return;
                            }

                            HttpRequest.uploadFileText(convertData, fileName)
                                    .compose(Schedulers2.io())
                                    .subscribe(this::insertUploadedImage, new ErrorConsumer() {
                                        @Override
                                        public void onError(Throwable throwable) {
                                            showSnackBar(throwable.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (module.equals("TMS")) {

            // Network availability decides where the size limits come from: fresh server settings
            // when online, or the picture-limit text stored by FileOpenUtil when offline.
            Observable.just(AppUtils.isNetworkAvailable())
                    .flatMap(isOnline -> {
                        if (isOnline) {
                            return HttpRequest.fetchOrderedSettings()
                                    .compose(Schedulers2.io())
                                    .map(jsonObject -> {
                                        ImageCriteria imageCriteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                                        if (jsonObject.containsKey("imgMaxSizeSetup"))
                                            imageCriteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));

                                        if (docName != null)
                                            return ImageUtil.checkImage(this, imageCriteria, docName, size);
                                        byte[] bytes = FileOpenUtil.readBytesFromUri(this, uri);
                                        return ImageUtil.checkImage(this, imageCriteria, getDisplayName(uri), bytes.length);
                                    });
                        }
                        // offline: check against the locally stored image setting
                        String cachedSetting = FileOpenUtil.readPictureLimit(this);
                        if (cachedSetting != null && !cachedSetting.isEmpty()) {
                            JSONObject jsonObject = JSON.parseObject(cachedSetting);
                            ImageCriteria imageCriteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                            if (jsonObject.containsKey("imgMaxSizeSetup"))
                                imageCriteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));

                            if (docName != null)
                                return Observable.just(ImageUtil.checkImage(this, imageCriteria, docName, size));
                            byte[] bytes = FileOpenUtil.readBytesFromUri(this, uri);
                            return Observable.just(ImageUtil.checkImage(this, imageCriteria, getDisplayName(uri), bytes.length));
                        }
                        // An empty result means no problem to the subscriber, so with no cached
                        // limits the image is inserted without a check.
                        return Observable.just("");
                    })
                    .subscribe(s -> {
                        // A non-empty result is a check message and is shown in a dialog. An empty
                        // result inserts the image locally instead of uploading it.
                        if (!TextUtils.isEmpty(s))
                            showCommonDialog("", s);
                        else
                            insertLocalImage(docName, cUri, uri, s);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            showSnackBar(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * The picked content is copied into the app's files directory and wrapped in a FileProvider
     * URI with authority packageName + ".fileprovider". The app grants read access to its own
     * package and inserts the image with the file name as second argument. The URI-to-name pair is
     * stored so that saveContent can post it. escapeJsString keeps quotes and backslashes in the
     * URI and name from ending the JavaScript string literal.
     */
    private void insertLocalImage(String docName, Uri cUri, Uri uri, String s) {
        if (docName != null) {
            // The copy is named from cUri's display name, while the inserted name and the map
            // value use docName.
            File copiedFile = copyContentUriToPrivateDir(this, cUri, getDisplayName(cUri));
            cUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    copiedFile);
            grantUriPermission(getPackageName(), cUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            summernote.loadUrl("javascript:$('#summernote').summernote('insertImage', '" + escapeJsString(String.valueOf(cUri)) + "','" + escapeJsString(docName) + "');");
            imgIdName.put(String.valueOf(cUri), docName);
        } else {
            String fileName = getDisplayName(uri);
            File copiedFile = copyContentUriToPrivateDir(this, uri, fileName);
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    copiedFile);
            grantUriPermission(getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            summernote.loadUrl("javascript:$('#summernote').summernote('insertImage', '" + escapeJsString(String.valueOf(contentUri)) + "','" + escapeJsString(fileName) + "');");
            imgIdName.put(String.valueOf(contentUri), fileName);
        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public final void setupEditor() {
        // The editor's edit mode is set before its text, and the view fills the bound container.
        summernote = new Summernote(new WeakReference<>(this).get());
        summernote.setEditType(isEdit);
        summernote.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        summernote.setText(html);
        summernote.setListener(new Summernote.OnPictureListener() {
            @Override
            public void onPictureRequested() {
                // On API 33 and later, the system image picker returns with code 100. Earlier
                // versions use PictureSelector with imagePickRequestCode. Both routes return
                // through onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");

                    startActivityForResult(Intent.createChooser(intent, "选择一个图片"), 100);
                } else {
                    PictureSelector.create(new WeakReference<>(RichEditorActivity.this).get())
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideImageLoader.getInstance()).forResult(getRequestCode(RichEditorActivity.this));
                }
            }
        });
        linearlayout.addView(summernote);
    }

    /**
     * These static accessors let the anonymous listener and observer classes read activity state
     * through an explicit instance.
     */
    public static int getRequestCode(RichEditorActivity richEditorActivity) {
        return richEditorActivity.imagePickRequestCode;
    }

    public static String getFileName(RichEditorActivity richEditorActivity, Uri uri) {
        return richEditorActivity.getDisplayName(uri);
    }

    public static Summernote getSummernote(RichEditorActivity richEditorActivity) {
        return richEditorActivity.summernote;
    }

    // Copies the content behind a content:// Uri into the app's private files directory
    public static File copyContentUriToPrivateDir(Context context, Uri uri, String newFileName) {
        try {
            ContentResolver resolver = context.getContentResolver();

            // Create private target file: /data/data/YOUR_PACKAGE/files/...
            File outFile = new File(context.getFilesDir(), new File(newFileName).getName());

            // Copy data from Uri → File
            InputStream in = resolver.openInputStream(uri);
            FileOutputStream out = new FileOutputStream(outFile);

            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            in.close();
            out.close();

            return outFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri getImageContentUri(Context context, String imagePath) {
        final Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // If no row matches, a new row holding the path is inserted, and the Uri that
            // ContentResolver.insert returns is used, which may be null.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Falls back to uri.getPath() when the query returns no cursor, no row or no DISPLAY_NAME column.
     */
    public final String getDisplayName(Uri uri) {
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        // The cursor is closed in the finally block, even when the name is returned from inside
        // the try.
        if (cursor != null) {
            try {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (cursor.moveToFirst() && nameIndex != -1) return cursor.getString(nameIndex);
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The editor is detached from the layout before release, and the field is then cleared so
        // that later callbacks see null.
        linearlayout.removeAllViews();
        if (summernote != null) {
            summernote.release();
        }
        summernote = null;
    }
}
