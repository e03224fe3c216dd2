/*
 * Stores TMS data on the device for offline work: settings go in a private preferences file, and
 * each task gets its own folder under files/tms/ruleId/taskId. Save methods create folders through
 * taskDir, overwrite files in place and turn I/O failures into unchecked exceptions. Read methods
 * build paths directly and return null or an empty list when nothing is stored. The footer helpers
 * copy, fill, filter and sort field settings for display without touching any file.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The TMS screens' device store, for working offline: the rule setup and image settings (in the
 * "tms_cache" preferences that FileOpenUtil clears and reads), and per rule and task the
 * downloaded task, its detail JSON, its files and the signatures and images taken for it (under
 * files/tms/&lt;rule id&gt;/&lt;task id&gt;/).
 */
public final class TaskStorage {
    private TaskStorage() {
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tms_cache", Context.MODE_PRIVATE);
    }

    public static void saveAppConfig(Context context, String json) {
        // The image settings are kept under the key pictureLimit; apply() updates memory at once
        // and writes to disk in the background.
        prefs(context).edit().putString("pictureLimit", json).apply();
    }

    public static void saveSettings(Context context, String json) {
        prefs(context).edit().putString("settings", json).apply();
    }

    public static String readSettings(Context context) {
        // Null when no settings have been saved yet.
        return prefs(context).getString("settings", null);
    }

    /** Notes the task last opened in the rule. */
    public static void store(Context context, long ruleId, long taskId) {
        // Each rule has its own key, so rules do not share a last task; a later call replaces the
        // id.
        prefs(context).edit().putLong("lastTask_" + ruleId, taskId).apply();
    }

    private static File ruleDir(Context context, long ruleId) {
        // Only builds the path and does not create the folder.
        return new File(new File(context.getFilesDir(), "tms"), String.valueOf(ruleId));
    }

    private static File taskDir(Context context, long ruleId, long taskId) {
        File dir = new File(ruleDir(context, ruleId), String.valueOf(taskId));
        // Creates the folder chain on every call, including read calls such as listTempImages, so
        // the task folder exists after any of them.
        dir.mkdirs();
        return dir;
    }

    private static void write(File file, byte[] bytes) {
        // The existing file is replaced; an IOException is rethrown unchecked so the save fails at
        // the call site.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) {
        try {
            // A missing file and a read error both yield null.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveTask(Context context, String taskJson, long ruleId, long taskId) {
        write(new File(taskDir(context, ruleId, taskId), "task.json"), taskJson.getBytes(StandardCharsets.UTF_8));
    }

    public static void saveTaskDetail(Context context, String detailJson, long ruleId, long taskId) {
        write(new File(taskDir(context, ruleId, taskId), "detail.json"), detailJson.getBytes(StandardCharsets.UTF_8));
    }

    public static void saveDetailJson(Context context, String detailJson, long ruleId, long taskId) {
        saveTaskDetail(context, detailJson, ruleId, taskId);
    }

    public static String readTaskDetail(Context context, long ruleId, long taskId) {
        // Builds the path without taskDir, so a lookup creates no folders.
        return read(new File(new File(ruleDir(context, ruleId), String.valueOf(taskId)), "detail.json"));
    }

    public static boolean isTaskDownloaded(Context context, long ruleId, long taskId) {
        // A task counts as downloaded only once detail.json exists; task.json alone is not enough.
        return new File(new File(ruleDir(context, ruleId), String.valueOf(taskId)), "detail.json").exists();
    }

    /** The JSON of every task stored for the rule. */
    public static List<String> readTasks(Context context, long ruleId) {
        List<String> list = new ArrayList<>();
        File[] dirs = ruleDir(context, ruleId).listFiles();
        // listFiles returns null when the rule folder is missing, so a rule with nothing stored
        // gives an empty list.
        if (dirs == null) return list;
        // The order follows the file system listing, and a folder without task.json is skipped.
        for (File dir : dirs) {
            String json = read(new File(dir, "task.json"));
            if (json != null) list.add(json);
        }
        return list;
    }

    public static void removeTask(Context context, long ruleId, long taskId) {
        deleteAll(new File(ruleDir(context, ruleId), String.valueOf(taskId)));
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            // Children are removed first because File.delete fails on a non-empty folder; failed
            // deletes are ignored.
            for (File child : children) deleteAll(child);
        }
        file.delete();
    }

    /** A file downloaded for a task's field; returns its path. */
    public static String saveFile(Context context, long ruleId, long taskId, InputStream in, String fieldName, String fileName) {
        // Each field gets its own folder, so the same file name under two fields does not collide;
        // within one field it overwrites.
        File dir = new File(taskDir(context, ruleId, taskId), "files_" + fieldName);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // The caller's stream is closed here too.
        try (InputStream source = in; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = source.read(buf)) > 0) out.write(buf, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** A signature drawn for a task's field, as a PNG among the task's temporary images; returns its file URI. */
    public static String saveSignature(Context context, long ruleId, long taskId, String fieldName, String fileName, Bitmap bitmap) {
        // fieldName is not part of the path, so all signatures of a task share the temp folder and
        // a repeated fileName replaces the earlier image.
        File dir = new File(taskDir(context, ruleId, taskId), "temp");
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Returns a file URI string, whereas saveFile returns a plain path.
        return android.net.Uri.fromFile(file).toString();
    }

    public static List<String> listTempImages(Context context, long ruleId, long taskId) {
        List<String> list = new ArrayList<>();
        // Only bare names are returned; list() gives null when temp does not exist yet, which
        // leaves the list empty.
        String[] names = new File(taskDir(context, ruleId, taskId), "temp").list();
        if (names != null) Collections.addAll(list, names);
        return list;
    }

    public static void deleteTempImage(Context context, long ruleId, long taskId, String name) {
        new File(new File(taskDir(context, ruleId, taskId), "temp"), name).delete();
    }

    /** Sets a footer's value, its description and its text. */
    public static void setFooterValue(AppSettingFooter footer, Object value, String desc, String text) {
        footer.setValue(value);
        footer.setDDesc(desc);
        footer.setFieldValue(text);
    }

    public static void fillFooter(AppSettingFooter footer, Object value, String desc, String text) {
        setFooterValue(footer, value, desc, text);
    }

    /** The list fields of a task row, each holding the task's value for it. */
    public static List<AppSettingFooter> buildDisplayList(List<AppSettingFooter> fields, HashMap<String, Object> dataMap) {
        List<AppSettingFooter> list = new ArrayList<>();
        if (fields == null) return list;
        for (AppSettingFooter field : fields) {
            // Each field is deep-copied through a JSON round trip so the task's values do not
            // change the shared field settings.
            AppSettingFooter copy = JSON.parseObject(JSON.toJSONString(field), AppSettingFooter.class);
            Object value = dataMap == null ? null : dataMap.get(field.getFieldName());
            // When the value is missing or null, the copy keeps its own value. Otherwise the value
            // becomes both description and text, so 12.5 gives "12.5".
            if (value != null) {
                setFooterValue(copy, value, String.valueOf(value), String.valueOf(value));
            }
            list.add(copy);
        }
        return toDisplayFooters(list);
    }

    /** The footers the screen shows (not hidden: field right other than 2), in display order. */
    public static List<AppSettingFooter> toDisplayFooters(List<AppSettingFooter> footers) {
        List<AppSettingFooter> list = new ArrayList<>();
        for (AppSettingFooter footer : footers) {
            // Field right 2 means hidden; any other value is shown.
            if (footer.getFieldRight() != 2) list.add(footer);
        }
        // List.sort is stable, so display seqs 3, 1, 3 give 1, 3, 3 with the two 3s in their input
        // order.
        list.sort((a, b) -> Integer.compare(a.getDisplaySeq(), b.getDisplaySeq()));
        return list;
    }

    public static List<AppSettingFooter> prepareFooters(List<AppSettingFooter> footers) {
        return toDisplayFooters(footers);
    }
}
