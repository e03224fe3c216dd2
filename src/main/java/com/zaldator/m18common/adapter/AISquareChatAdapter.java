/*
 * Binds chat messages to rows where type 1 shows an AI answer and any other type shows a user
 * question, and adds copy, share and full-context actions to answers. convert picks which half of
 * the row is visible, renders user text through TextRenderer after turning URLs into Markdown
 * links, and loads answers into a MarkdownView. While an answer is still empty, convert shows a
 * spinning wait icon instead. Sharing walks back from an answer to the nearest earlier type 0
 * message, then opens showActionDialog, which snapshots the row's ai_question layout with
 * captureLayout and writes files through saveBitmapToPng, saveImageToGallery or FileOpenUtil.
 */
package com.zaldator.m18common.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.Message;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.AiChatView;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.TextRenderer;

import es.dmoral.markdownview.MarkdownView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AISquareChatAdapter extends BaseAdapter<Message, BaseViewHolder> {

  /**
   * The full-context dialog that is currently open, or null; showFullContext dismisses any earlier
   * one before it builds a new one.
   */
  public AlertDialog dialog;
  /**
   * Supplies localized strings, snackbars and the ChatDataStore config that decides whether the
   * derived-prompt button is shown.
   */
  public AiChatView messageView;

  /**
   * The list becomes the adapter's backing data, and every row is inflated from the chat list
   * layout.
   */
  public AISquareChatAdapter(AiChatView messageView, List<Message> messageList) {
    super(R.layout.m18common_adapter_aisquare_chat_list, messageList);
    this.messageView = messageView;
  }

  @SuppressLint("InflateParams")
  public void showActionDialog(RelativeLayout layout,String content,String answer) {
    final BottomSheetDialog bottomSheet = new BottomSheetDialog(mContext, com.zaldator.m18base.R.style.BottomSheetEdit);
    final View view = LayoutInflater.from(mContext).inflate(R.layout.m18common_dialog_action, null);
    LinearLayout saveAlbumLayout = view.findViewById(R.id.save_album);
    LinearLayout sharePictureLayout = view.findViewById(R.id.share_picture);
    LinearLayout shareTextLayout = view.findViewById(R.id.share_txt);

    saveAlbumLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The snapshot is taken at click time, so layout must already be laid out;
        // Bitmap.createBitmap throws when the width or height is zero.
        Bitmap bitmap = captureLayout(layout);
        File filePath;
        if (!content.isEmpty() && content.length()>40) {
          filePath = saveBitmapToPng(bitmap, content.substring(0, 40));
        }else {
          filePath = saveBitmapToPng(bitmap, content);
        }
        // saveBitmapToPng returns null when the write fails, and in that case the gallery step is
        // skipped.
        if (filePath != null) {
          saveImageToGallery(filePath,bitmap,content);
        }
        bottomSheet.dismiss();
      }
    });

    sharePictureLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bitmap bitmap = captureLayout(layout);
        File filePath;
        if (!content.isEmpty() && content.length()>40) {
          filePath = saveBitmapToPng(bitmap, content.substring(0, 40));
        }else {
          filePath = saveBitmapToPng(bitmap, content);
        }
        if (filePath != null) {
          FileOpenUtil.openFile(mContext,filePath);
        }
        bottomSheet.dismiss();
      }
    });

    shareTextLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Question and answer are separated by one blank line in the shared text.
        String fullContent = content+"\n\n"+answer;
        File txtPath;
        if (!content.isEmpty() && content.length()>40) {
          // The separator is replaced so that question text cannot turn the file name into a path
          // with subfolders.
          txtPath = FileOpenUtil.writeTextToDownloads(mContext,fullContent, content.substring(0, 40).replace(File.separatorChar, '_'));
        }else if (content.isEmpty()) {
          String date = DateUtils2.formatNowDefault();
          txtPath = FileOpenUtil.writeTextToDownloads(mContext,fullContent, date);
        }else {
          txtPath = FileOpenUtil.writeTextToDownloads(mContext,fullContent, content.replace(File.separatorChar, '_'));
        }

        FileOpenUtil.shareFile(mContext,txtPath);
        bottomSheet.dismiss();
      }
    });

    bottomSheet.setContentView(view);
    bottomSheet.show();
  }

  @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
  public void showFullContext(String fullContext) {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }

    final View view = LayoutInflater.from(mContext)
      .inflate(R.layout.m18common_dialog_ai_show_more, null);
    TextView contextView = view.findViewById(R.id.ai_context);

    dialog = new AlertDialog.Builder(mContext)
      .setView(view)
      .setTitle(R.string.m18base_view_more)
      .setPositiveButton(R.string.m18base_btn_confirm, null)
      .setNegativeButton(R.string.m18base_btn_cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
          AISquareChatAdapter.this.dialog.dismiss();
          AISquareChatAdapter.this.dialog = null;
        }
      })
      .show();

    // Without a movement method, text longer than the view would be cut off rather than scroll.
    contextView.setMovementMethod(new ScrollingMovementMethod());

    contextView.setText(fullContext);
  }

  /**
   * Draws the view's current rendering into a new ARGB_8888 bitmap of the view's size. A 1080 by
   * 400 view needs 1080 × 400 × 4 = 1,728,000 bytes.
   */
  public Bitmap captureLayout(RelativeLayout layout) {
    // 创建一个与布局大小相同的Bitmap对象
    Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
    // 创建一个Canvas对象，并将Bitmap设置为其背景
    Canvas canvas = new Canvas(bitmap);

    layout.draw(canvas);

    return bitmap;
  }

  /**
   * Wraps each URL with an http, https, www or file scheme in a Markdown link whose text and
   * target are both the URL. A trailing period or comma stays outside the link, because the last
   * character class excludes them and the greedy match backs off.
   */
  public final String linkifyUrls(String string) {
    final String URL_REGEX_PATTERN =
      "(https?|www|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    Pattern pattern = Pattern.compile(URL_REGEX_PATTERN);
    Matcher matcher = pattern.matcher(string);

    //遍历找出所有匹配的URL
    StringBuffer stringBuffer = new StringBuffer();
    while (matcher.find()) {
      String url = matcher.group();
      // Neither character class contains '$' or '\\', so the replacement string never holds a
      // group reference for appendReplacement to expand.
      matcher.appendReplacement(stringBuffer, "[" + url + "](" + url + ")");
    }
    // Copies the text after the last match; when nothing matched, the whole input comes back
    // unchanged.
    matcher.appendTail(stringBuffer);

    return stringBuffer.toString();
  }

  @Override
  public void convert(BaseViewHolder helper, final Message item) {
    final RelativeLayout questionLayout = helper.getView(R.id.ai_question);

    LinearLayout userLayout = helper.getView(R.id.user);
    LinearLayout aiLayout = helper.getView(R.id.ai);
    RelativeLayout waitIconLayout = helper.getView(R.id.ai_wait_icon);

    TextView waitMessageView = helper.getView(R.id.wait_message);
      // A replyType of 1 shows the request-processing text, and any other value shows the
      // waiting-for-answer text.
      if (item.getReplyType() == 1) {
          waitMessageView.setText(messageView.getString(R.string.m18common_aisquare_process_request));
      } else {
          waitMessageView.setText(messageView.getString(R.string.m18common_aisquare_waiting_answer));
      }

    if (item.getType() == 1) {
      userLayout.setVisibility(View.GONE);
      aiLayout.setVisibility(View.VISIBLE);
    } else {
      userLayout.setVisibility(View.VISIBLE);
      aiLayout.setVisibility(View.GONE);

      final TextView userMessageView = helper.getView(R.id.user_message);

      TextRenderer renderer = TextRenderer.with(mContext).build();
      String tmp = linkifyUrls(item.getMessage());
      // Two spaces before each newline make Markdown render a hard line break rather than join the
      // lines into one paragraph.
      tmp = tmp.replace("\n", "  \n");

      renderer.render(userMessageView, tmp);

      // A long press copies the rendered text of the user message, not the raw message string.
      userMessageView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          ClipboardManager clipboard = (ClipboardManager) mContext
            .getSystemService(mContext.CLIPBOARD_SERVICE);

          ClipData clip = ClipData.newPlainText("label", userMessageView.getText());
          clipboard.setPrimaryClip(clip);

          messageView.showSnackBarRes(R.string.m18common_aisquare_text_copy_success);

          return true;
        }
      });
    }

    ImageView aiIconView = helper.getView(R.id.ai_icon);
    // The default icon is set first, so a recycled row never keeps an earlier row's image; Glide
    // replaces it only when an icon key is present.
    aiIconView.setImageResource(R.drawable.ai_hear);
    if (!item.getIconKey().isEmpty()) {
      final String imageUrl = ServerHelper
        .buildImageUrl(AppConfig.getInstance().getServerUrl(), item.getIconKey());
      Glide.with(mContext)
        .load(imageUrl)
        .placeholder(R.drawable.m18base_anim_loading)
        .error(R.drawable.ai_hear)
        .into(aiIconView);
    }

    ImageView waitIconView = helper.getView(R.id.wait_icon);
    waitIconView.setImageResource(R.drawable.m18base_anim_loading);
    // A fresh animation is created and started on every bind; the answer branch at the end either
    // restarts it or cancels it.
    final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.m18base_anim_loading);
    anim.setInterpolator(new LinearInterpolator());
    waitIconView.startAnimation(anim);

    ImageView messageCopy = helper.getView(R.id.ai_message_copy);

    ImageView messageShow = helper.getView(R.id.ai_message_show);

    final MarkdownView aiMessageView = helper.getView(R.id.ai_message);

    LinearLayout aiLay = helper.getView(R.id.ai_layout);

    // The button is visible only when the message carries context and the assistant config enables
    // derived prompts.
    if (!item.getContext().isEmpty() && messageView.getActivityConfig(ChatDataStore.class).getAssistant().isShowDerivedPrompt()) {
      messageShow.setVisibility(View.VISIBLE);
    } else {
      messageShow.setVisibility(View.GONE);
    }

    messageShow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!item.getContext().isEmpty()) {
          showFullContext(item.getContext());
        }
      }
    });

    messageCopy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) mContext
          .getSystemService(mContext.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("label", item.getMessage());
        clipboard.setPrimaryClip(clip);

        messageView.showSnackBarRes(R.string.m18common_aisquare_text_copy_success);
      }
    });
    ImageView iv_msg_share = helper.getView(R.id.ai_message_share);
    iv_msg_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // share this answer together with the nearest question before it
        int index = indexOfMessage(item);
        // An index of 0 or -1 means there is no earlier message, so nothing happens. With an
        // answer at index 5 and another answer at 4, index 4 is skipped and the question at 3 is
        // shared. When no type 0 message comes earlier, no dialog opens.
        if (index > 0) {
          index--;
          while (index >= 0) {
            final Message message = getData().get(index);
            if (message.getType() == 0) {
              // The snapshot comes from this answer row's own questionLayout, together with the
              // text of the earlier question.
              showActionDialog(questionLayout,message.getMessage(),item.getMessage());
              break;
            }
            index--;
          }
        }
      }
    });

    if (item.getType() == 1) {
      // An empty answer message means the reply has not arrived yet, so the wait icon replaces the
      // answer layout.
      if (item.getMessage().isEmpty()) {
        waitIconLayout.setVisibility(View.VISIBLE);
        aiLay.setVisibility(View.GONE);
        anim.startNow();
      } else {
        waitIconLayout.setVisibility(View.GONE);
        aiLay.setVisibility(View.VISIBLE);

        // The first-load flag reaches the Markdown view once and is then cleared on the item, so
        // every later bind of the same message passes false.
        if (item.isFirstLoad()) {
          aiMessageView.setFirstLoad(true);
          item.setFirstLoad(false);
        } else {
          aiMessageView.setFirstLoad(false);
        }

        aiMessageView.loadMarkdown(item.getMessage());

        anim.cancel();
      }
    }
  }

  /**
   * Returns -1 when the item is absent; the lookup uses Message.equals.
   */
  public int indexOfMessage(Message item) {
    return getData().indexOf(item);
  }

  /**
   * Rebinds the row for item; items that are not in the data are ignored.
   */
  public void refreshMessage(Message item) {
    final int index = getData().indexOf(item);
    if (index != -1) {
      notifyItemChanged(index);
    }
  }

  /**
   * Writes the bitmap as PNG to the app's external Downloads folder, overwriting any file of the
   * same name. An empty name becomes the current date. Write errors are printed and null is
   * returned.
   */
  public final File saveBitmapToPng(Bitmap bitmap, String content) {
    if (content.isEmpty()){
      content = DateUtils2.formatNowDefault();
    }
    // A name such as "a/b" becomes the file a_b.png instead of pointing into a subfolder a.
    content = content.replace(File.separatorChar, '_');
    File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),content+".png");

    try (OutputStream outputStream = new FileOutputStream(file)) {
      // compress returns false when the bitmap cannot be encoded, and that case also yields null.
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    return file;
  }

  /**
   * Rewrites file with JPEG data at quality 100, inserts it into MediaStore titled fileName, then
   * broadcasts a media scan. Each failure is only printed, so the later steps still run.
   */
  public void saveImageToGallery(File file, Bitmap bitmap, String fileName) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.flush();
      fos.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      // fileName is the full question text here, not the 40-character name used for the file.
      MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), fileName, null);

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    // 最后通知图库更新
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      String path = file.getAbsolutePath();
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      Uri uri = Uri.fromFile(new File(path));
      intent.setData(uri);
      mContext.sendBroadcast(intent);
    } else {
      String relationDir = file.getParent();
      File file1 = new File(relationDir);
      mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
    }
  }
}
