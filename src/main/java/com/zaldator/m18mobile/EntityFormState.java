package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Entity;

/**
 * Form state for one entity plus JSON payloads. The JSON fields start as empty containers, so
 * their getters return non-null until a setter is given null. The entity starts null.
 */
public class EntityFormState extends BaseViewModel {

	public Entity entity;

	public JSONArray jsonArray = new JSONArray();

	public JSONObject jsonObject = new JSONObject();

	/**
	 * 获取 entity
	 *
	 * @return entity
	 */
	public Entity getEntity() {
		return entity;
	}

	/**
	 * 获取 jsonArray
	 *
	 * @return jsonArray
	 */
	public JSONArray getJsonArray() {
		return jsonArray;
	}

	/**
	 * 获取 jsonObject
	 *
	 * @return jsonObject
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	/**
	 * 设置 entity
	 *
	 * @param entity entity
	 */
	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	/**
	 * 设置 jsonArray
	 *
	 * @param jsonArray jsonArray
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}

	/**
	 * 设置 jsonObject
	 *
	 * @param jsonObject jsonObject
	 */
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
}
