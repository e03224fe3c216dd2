package com.zaldator.m18base.model.searchbean.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18mobile.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bean type for search result
 */
public abstract class SearchBean implements Parcelable {
  /**
   * These fields are display state derived from the bean, so fastjson skips them both ways.
   * Otherwise the serialization in initSearchBean would copy them back into keyValueMap.
   */
  @JSONField(deserialize = false, serialize = false)
  public LinkedHashMap<String, String> keyDescMap;
  @JSONField(deserialize = false, serialize = false)
  public HashMap<String, Object> keyValueMap;
  @JSONField(deserialize = false, serialize = false)
  public boolean                 showKeyDesc = false;
  @JSONField(deserialize = false, serialize = false)
  public List<KeyValue>          keyValueList;
  @JSONField(deserialize = false, serialize = false)
  private boolean                isCheck;

  public SearchBean() {
  }

  /**
   * Parcelable use, create object from a parcel
   *
   * @param parcel what read from
   */
  public SearchBean(final Parcel parcel) {
    // Must match the write order in writeToParcel, and subclasses read their own fields after
    // this. keyDescMap and keyValueMap are not parceled, so an unparceled bean keeps only the list
    // already built.
    this.keyValueList = parcel.createTypedArrayList(KeyValue.CREATOR);
    this.showKeyDesc = parcel.readByte() != 0;
    this.isCheck = parcel.readByte() != 0;
  }

  /**
   * The id identifying this bean
   *
   * @return the key id
   */
  @JSONField(serialize = false)
  public abstract long getKeyId();

  /**
   * Serializes the bean and lays its fields over any existing keyValueMap, so bean fields win on
   * duplicate keys. Keys are the serialized names, e.g. "st_code" for LookupResult.
   */
  public static <T extends SearchBean> void initSearchBean(final T searchBean) {
    HashMap<String, Object> keyValueMap = searchBean.getKeyValueMap();
    if (keyValueMap == null) {
      keyValueMap = new HashMap<>();
    }
    final HashMap<String, Object> hashMap = JSON
        .parseObject(JSON.toJSONString(searchBean), new TypeReference<HashMap<String, Object>>() {
        });
    keyValueMap.putAll(hashMap);
    searchBean.setKeyValueMap(keyValueMap);
    // This order matters: a subclass may replace keyDescMap here, and the list rebuild needs both
    // maps, so it comes last.
    searchBean.initKeyDescMap();
    searchBean.updateKeyValueList();
  }

  /**
   * A null or empty list does nothing.
   */
  public static <T extends SearchBean> void initSearchBeans(final List<T> searchBeans) {
    if (CollectionUtils.isEmpty(searchBeans)) {
      return;
    }
    for (final T searchBean : searchBeans) {
      initSearchBean(searchBean);
    }
  }

  /**
   * @param data:      The json array being parsed
   * @param<T extends  SearchBean>: Return data extends the searchBean class
   * @param clazz:     The return data class
   */
  public static <T extends SearchBean> List<T> parseArray(final JSONArray data,
                                                          final Class<T> clazz)
      throws Exception {
    // A null array gives an empty list, never null. A null element throws, because parseObject
    // calls toJSONString on it.
    final List<T> list = new ArrayList<>();
    if (data != null) {
      final int size = data.size();
      for (int i = 0; i < size; ++i) {
        list.add(SearchBean.parseObject(data.getJSONObject(i), clazz));
      }
    }
    return list;
  }

  /**
   * @param jsonObject:      The json object being parsed
   * @param<T extends        SearchBean>: Return data extends the searchBean class
   * @param clazz:           The return data class
   */
  public static <T extends SearchBean> T parseObject(final JSONObject jsonObject,
                                                     final Class<T> clazz) {
    //parse the json into a HashMap
    final HashMap<String, Object> keyValueMap = JSON
        .parseObject(jsonObject.toJSONString(), new TypeReference<HashMap<String, Object>>() {
        });
    //parse the json into the object
    final T searchBean = JSON.parseObject(jsonObject.toJSONString(), clazz);
    // keyValueMap starts from the raw JSON, so keys with no matching bean field are kept.
    // initSearchBean then adds the bean's fields over it.
    searchBean.setKeyValueMap(keyValueMap);
    initSearchBean(searchBean);
    return searchBean;
  }

  public LinkedHashMap<String, String> getKeyDescMap() {
    return this.keyDescMap;
  }

  public List<KeyValue> getKeyValueList() {
    return this.keyValueList;
  }

  public HashMap<String, Object> getKeyValueMap() {
    return this.keyValueMap;
  }

  public boolean isCheck() {
    return this.isCheck;
  }

  public boolean isShowKeyDesc() {
    return this.showKeyDesc;
  }

  public void setCheck(final boolean check) {
    this.isCheck = check;
  }

  public void setKeyDescMap(final LinkedHashMap<String, String> keyDescMap) {
    this.keyDescMap = keyDescMap;
  }

  public void setKeyValueList(final List<KeyValue> keyValueList) {
    this.keyValueList = keyValueList;
  }

  public void setKeyValueMap(final HashMap<String, Object> keyValueMap) {
    this.keyValueMap = keyValueMap;
  }

  public void setShowKeyDesc(final boolean showKeyDesc) {
    this.showKeyDesc = showKeyDesc;
  }

  /**
   * Subclasses may fill keyDescMap here
   */
  public void initKeyDescMap() {

  }

  /**
   * update the keyValueList
   */
  public void updateKeyValueList() {
    final List<KeyValue> keyValueList = new ArrayList<>();
    // A null or empty keyDescMap gives an empty list. Entries follow keyDescMap insertion order.
    if (this.keyDescMap != null && !this.keyDescMap.isEmpty()) {
      for (final Map.Entry<String, String> entry : this.keyDescMap.entrySet()) {
        final String key = entry.getKey();
        String valueText;
        // A missing or null value shows as empty text, and a Boolean shows as a tick or cross.
        // Anything else uses String.valueOf, e.g. 12.5 becomes "12.5".
        if (this.keyValueMap != null && this.keyValueMap.get(key) != null) {
          if (this.keyValueMap.get(key) instanceof Boolean) {
            if ((boolean)this.keyValueMap.get(key)) {
              valueText = "✓";
            } else {
              valueText = "✗";
            }
          } else {
            valueText = String.valueOf(this.keyValueMap.get(key));
          }
        } else {
          valueText = "";
        }
        if (isShowKeyDesc()) {
          final String text = entry.getValue();
          // With descriptions shown, an entry is dropped only when both its description and its
          // value are blank after trim. A null description is always kept.
          if (text == null || !TextUtils.isEmpty(text.trim()) || !TextUtils.isEmpty(valueText.trim())) {
            keyValueList.add(new KeyValue(text, valueText, key));
          }
        } else {
          if (!TextUtils.isEmpty(valueText.trim())) {
            // Without descriptions, the value becomes the first text and the second text is empty.
            // Blank values are dropped.
            keyValueList.add(new KeyValue(valueText, "", key));
          }
        }
      }
    }
    this.setKeyValueList(keyValueList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Subclasses call this first and then write their own fields, matching the read order in the
    // parcel constructor.
    dest.writeTypedList(this.keyValueList);
    dest.writeByte((byte)(this.showKeyDesc ? 1 : 0));
    dest.writeByte((byte)(this.isCheck ? 1 : 0));
  }

  /**
   * @param data:      The json array being parsed
   * @param<T extends  SearchBean>: Return data extends the searchBean class
   * @param clazz:     The return data class
   */
  public static <T extends SearchBean> List<T> parseArray(final JSONArray data,
                                                          final LinkedHashMap<String, String> keyDescMap,
                                                          final Class<T> clazz) {
    final List<T> list = new ArrayList<>();
    if (data != null) {
      final int size = data.size();
      for (int i = 0; i < size; ++i) {
        list.add(SearchBean.parseObject(data.getJSONObject(i), keyDescMap, clazz));
      }
    }
    return list;
  }

  /**
   * @param jsonObject:      The json object being parsed
   * @param<T extends        SearchBean>: Return data extends the searchBean class
   * @param clazz:           The return data class
   */
  public static <T extends SearchBean> T parseObject(final JSONObject jsonObject,
                                                     final LinkedHashMap<String, String> keyDescMap,
                                                     final Class<T> clazz) {
    //parse the json into a HashMap
    final HashMap<String, Object> keyValueMap = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<HashMap<String, Object>>() {
    });
    //parse the json into the object
    final T searchBean = JSON.parseObject(jsonObject.toJSONString(), clazz);
    // This is set before initSearchBean, so a subclass initKeyDescMap that builds its own map
    // replaces it. In parseArray every bean shares this same map instance.
    searchBean.setKeyDescMap(keyDescMap);
    searchBean.setKeyValueMap(keyValueMap);
    initSearchBean(searchBean);
    return searchBean;
  }
}
