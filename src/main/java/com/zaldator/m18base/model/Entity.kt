/*
 * At construction, names the main Table and adds one empty Table for each sub-table name.
 */
package com.zaldator.m18base.model

class Entity(
        var moduleType: String = "",
        var mainTableName: String = "",
        var subTableNames: List<String> = arrayListOf()
) {
    var mainTable = Table()
    var subTables = mutableListOf<Table>()

    /**
     * This runs only once, so later changes to mainTableName or subTableNames do not reach the
     * tables.
     */
    init {
        mainTable.tableName = mainTableName
        subTableNames.forEach {
            subTables.add(Table(it))
        }
    }
}
