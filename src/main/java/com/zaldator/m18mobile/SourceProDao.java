package com.zaldator.m18mobile;

import androidx.room.Dao;

/**
 * The source-to-product ids kept offline (table source_pro).
 */
@Dao
public interface SourceProDao {
}
