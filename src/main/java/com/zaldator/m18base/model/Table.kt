package com.zaldator.m18base.model

/**
 * A named table held as rows, each row a map from key to value.
 */
class Table(
        var tableName: String = "",
        var tableValues: List<Map<String, Any>> = arrayListOf()
)
