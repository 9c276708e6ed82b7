package com.calneza.common.func;

import com.calneza.common.exception.BaseException;
import com.calneza.common.result.BaseResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析结果对象
 * 
 * * <li>功能：对数据进行解析</li>
 * 
 * @param <T>
 *            BaseResult子类
 */
public interface ParseBaseResult<T extends BaseResult> {

	/**
	 * 获取解析结果
	 * 
	 * @param jsonObject
	 *            包含的json数据对象
	 * @return 解析后的自动对象
	 * @throws BaseException
	 *             异常
	 */
	public T parseResult(JSONObject jsonObject) throws BaseException;

	/**
	 * 获取解析结果
	 * 
	 * @param jsonArray
	 *            包含的json数据对象
	 * @return 解析后的自动对象
	 * @throws BaseException
	 *             异常
	 */
	public List<T> parseResult(JSONArray jsonArray) throws BaseException;

}
