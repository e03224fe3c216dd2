/*
 * Holds one attachment's metadata and carries it between Android components as a Parcelable and to
 * JSON through fastjson. Parcelling packs fields into typed arrays: five longs, seventeen strings
 * and two booleans, then itemNo and fileUri. CREATOR reads them back by fixed index in the same
 * order, so adding, removing or reordering a field means editing writeToParcel and
 * createFromParcel together.
 */
package com.zaldator.m18base.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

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
     * Fields marked serialize = false are left out of fastjson output but are still written to the
     * parcel.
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
    var createDate: String = ""
    @JSONField(serialize = false)
    var recordCode: String = ""

    /**
     * Object.clone makes a shallow copy, so the clone refers to the same fileUri object as the
     * original.
     */
    public override fun clone(): Attachment = super.clone() as Attachment

    /**
     * Every field is written and read here, in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Array positions are the wire format: createFromParcel reads longs[0] as id and longs[4]
        // as createUid, and so on for every array.
        parcel.writeLongArray(longArrayOf(id, beId, filedataId, fileSize, createUid))
        // recordCode is the seventeenth string and is read back as texts[16].
        parcel.writeStringArray(arrayOf(code, desc, path, author, uploadTime, tags, remark, password, addInstruction,
                fileMd5, module, extension, passwordTemp, passwordConfirm, createUser, createDate, recordCode))
        parcel.writeBooleanArray(booleanArrayOf(isEnable, isNeedPassword))
        parcel.writeInt(itemNo)
        // A null fileUri is written as null and is read back as null.
        parcel.writeParcelable(fileUri, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment = Attachment().apply {
                // The !! throws if the parcel holds no long array at this position.
                val longs = parcel.createLongArray()!!
                id = longs[0]; beId = longs[1]; filedataId = longs[2]; fileSize = longs[3]; createUid = longs[4]
                // Null entries become empty strings, so the non-null String fields are never set
                // to null.
                val texts = parcel.createStringArray()!!.map { it.orEmpty() }
                code = texts[0]; desc = texts[1]; path = texts[2]; author = texts[3]; uploadTime = texts[4]; tags = texts[5]
                remark = texts[6]; password = texts[7]; addInstruction = texts[8]; fileMd5 = texts[9]; module = texts[10]
                extension = texts[11]; passwordTemp = texts[12]; passwordConfirm = texts[13]; createUser = texts[14]
                createDate = texts[15]; recordCode = texts[16]
                val booleans = parcel.createBooleanArray()!!
                isEnable = booleans[0]; isNeedPassword = booleans[1]
                itemNo = parcel.readInt()
                // The Uri class loader is passed so the Uri inside the parcel can be recreated.
                fileUri = parcel.readParcelable(Uri::class.java.classLoader)
            }

            // The array starts with every slot null.
            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
