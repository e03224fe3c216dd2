package com.zaldator.m18mobile;

import androidx.room.Dao;

/**
 * The barcode formats kept offline (table barcode_format).
 */
@Dao
public interface BarcodeFormatDao {
}
