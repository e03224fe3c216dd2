/*
 * Maps a file extension or type keyword, written without a leading dot, to a drawable resource id
 * for its icon. Matching ignores case and checks each literal in turn; the first exact match wins.
 * Null, empty and unlisted inputs all fall back to the generic file icon. Some types share an
 * icon: "docx" uses the doc icon and "dwg" uses the cad icon.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.zaldator.m18base.R;

public class FileTypeIconMapper {

    /**
     * For example, "PDF" and "pdf" both return the pdf icon. ".pdf" returns the generic file icon
     * because the dot makes it match no literal, and "jpeg" does the same because only "jpg" is
     * listed.
     */
    public static int getFileTypeIcon(String fileType) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the equalsIgnoreCase
        // chain. Each comparison is also called on a literal, so a null value could not throw
        // there.
        if (TextUtils.isEmpty(fileType)) {
            return R.drawable.m18base_ic_file_type_file;
        } else if ("3ds".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_3ds;
        } else if ("acc".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_acc;
        } else if ("ai".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_ai;
        } else if ("avi".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_avi;
        } else if ("bmp".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_bmp;
        } else if ("cad".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_cad;
        } else if ("cdr".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_cdr;
        } else if ("css".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_css;
        } else if ("dat".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_dat;
        } else if ("dll".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_dll;
        } else if ("doc".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_doc;
        } else if ("docx".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_doc;
        } else if ("dwg".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_cad;
        } else if ("eps".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_eps;
        } else if ("file".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_file;
        } else if ("fla".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_fla;
        } else if ("flv".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_flv;
        } else if ("folder".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_folder;
        } else if ("gif".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_gif;
        } else if ("html".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_html;
        } else if ("indd".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_indd;
        } else if ("iso".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_iso;
        } else if ("jpg".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_jpg;
        } else if ("js".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_js;
        } else if ("midi".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_midi;
        } else if ("mov".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_mov;
        } else if ("mp3".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_mp3;
        } else if ("mpg".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_mpg;
        } else if ("pdf".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_pdf;
        } else if ("php".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_php;
        } else if ("png".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_png;
        } else if ("ppt".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_ppt;
        } else if ("ps".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_ps;
        } else if ("psd".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_psd;
        } else if ("raw".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_raw;
        } else if ("sql".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_sql;
        } else if ("svg".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_svg;
        } else if ("tif".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_tif;
        } else if ("txt".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_txt;
        } else if ("wmv".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_wmv;
        } else if ("xls".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_xls;
        } else if ("xml".equalsIgnoreCase(fileType)) {
            return R.drawable.m18base_ic_file_type_xml;
        }
        // Reached by any non-empty value that no branch above matched.
        return R.drawable.m18base_ic_file_type_file;
    }

}
