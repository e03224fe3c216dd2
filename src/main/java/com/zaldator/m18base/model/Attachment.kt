package com.zaldator.m18base.model

import android.net.Uri
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Parcelize
class Attachment() : Parcelable, Cloneable {
    var id: Long = 0L
    var beId: Long = 0L
    var filedataId: Long = 0L
    var code: String = ""
    var desc: String = ""
    var path: String = ""
    var author: String = ""
    var uploadTime: String = ""
    var tags: String = ""
    var remark: String = ""
    var password: String = ""
    var addInstruction: String = ""
    var isEnable: Boolean = true
    var fileMd5: String = ""
    var fileSize: Long = 0
    /**
     * Fields marked serialize = false are left out of the JSON that fastjson writes.
     */
    @JSONField(serialize = false)
    var isNeedPassword = false
    @JSONField(serialize = false)
    var fileUri: Uri? = null
    @JSONField(serialize = false)
    var module: String = ""
    @JSONField(serialize = false)
    var extension: String = ""
    @JSONField(serialize = false)
    var passwordTemp: String = ""
    @JSONField(serialize = false)
    var passwordConfirm: String = ""
    @JSONField(serialize = false)
    var createUid: Long = 0
    @JSONField(serialize = false)
    var createUser: String = ""
    @JSONField(serialize = false)
    var itemNo: Int = 0
    /**
     * Unlike the nearby create fields, createDate is included in serialized JSON.
     */
    var createDate: String = ""
    @JSONField(serialize = false)
    var recordCode: String = ""

    /**
     * Shallow copy from Object.clone; Cloneable lets super.clone() succeed without
     * CloneNotSupportedException.
     */
    public override fun clone(): Attachment = super.clone() as Attachment

}
