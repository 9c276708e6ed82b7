/*
 * Maps the fields of BaseResult subclasses to and from JSON and parameter maps by reflection.
 * parse builds an instance from a JSONObject or JSONArray, create builds one pre-filled with
 * sentinels, and toJson and toParameter write one out. Each walks declared fields, skips
 * synthetic, serialVersionUID and cjl_-prefixed ones, and resolves every field's key through
 * getKey: the @Column value or the field name, then case-converted per the static cjl_options that
 * all callers share. MAX_VALUE in a numeric field marks it unset, since create writes it and both
 * writers leave it out. Within one object a failing field is logged and skipped, not thrown.
 */
package com.calneza.common.result;

import com.calneza.common.exception.BaseException;
import com.calneza.common.target.DateFormat;
import com.calneza.common.utils.DateUtils;
import com.calneza.common.utils.LoggerUtils;
import com.calneza.common.utils.StringUtils;
import com.calneza.common.utils.refl.ReflectUtils;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据实体类基类<br>
 * <ol>
 * <b>功能列表</b>
 * <li>从JSONObject中读取数据</li>
 * <li>从JSONArray中读取数据</li>
 * <li>转成Json格式数据(可配置,按需返回数据)</li>
 * <li>转成参数格式数据(可配置,按需返回数据)</li>
 * <li>自动创建对象，并填充默认值</li>
 * </ol>
 * <b>使用步骤<b>
 * <ol>
 * <li>类继承BaseResult,如<b>public class User extends BaseResult{}</b>
 * <li>属性使用注解：<b>@Column("id")</b>,按需配置如:@Column(value="id",
 * filling=false,toJSON=false,toParameter=false)</li>
 * <li>如果不使用注解(@Column),那么在使用BaseResult.setOptions时，请指定ColumnTypeEnum为FIELD</li>
 * <li>BaseResult.setOptions可以指定Json字符串的Key的大小写格式</li>
 * </ol>
 * 
 */
public class BaseResult implements Serializable {
	
	/**
	 * Excluded by name in every reflection walk, so it never becomes a key or gets assigned.
	 */
	private static final long serialVersionUID = 5615003317942344295L;
	
        /**
         * 配置项<br>
         * 参数设置
         */
	public static class Option {
		protected CaseTypeEnum caseType = CaseTypeEnum.DEFAULT;
		protected ColumnTypeEnum columnType = ColumnTypeEnum.ANNOTATION;

		/**
		 * Returns a fresh Option with the defaults; the setters below return this so calls can be
		 * chained.
		 */
		public static Option Builder() {
			return new Option();
		}

		public Option setCaseType(CaseTypeEnum caseType) {
			this.caseType = caseType;
			return this;
		}

		public Option setColumnType(ColumnTypeEnum columnType) {
			this.columnType = columnType;
			return this;
		}
	}

	/**
	 * Json属性名大小写，大写、小写、不转换
	 * 
	 */
	public enum CaseTypeEnum {
		/**
		 * DEFAULT leaves the resolved key unchanged; the other two apply String.toUpperCase or
		 * toLowerCase to it.
		 */
		DEFAULT, UPPERCASE, LOWERCASE,
	}

	/**
	 * 字段的取值来源，注解、属性名
	 * 
	 */
	public enum ColumnTypeEnum {
		ANNOTATION, FIELD,
	}

	/**
	 * One global setting read by every subclass; its cjl_ prefix keeps the field walks from
	 * treating it as data.
	 */
	protected static Option cjl_options = new Option();

	/**
	 * 配置项
	 * 
	 * @param option
	 */
	public static void setOptions(Option option) {
		// Passing null resets to the defaults instead of storing null, so the getKey calls on
		// cjl_options cannot hit a null.
		if (option == null)
			option = new Option();
		// The instance itself is kept, so later setter calls on the same Option change behaviour
		// for all callers.
		cjl_options = option;
	}

	/**
	 * 获取Key
	 * 
	 * @param field
	 * @return
	 */
	protected static String getKey(Field field) {
		return getKey(field, cjl_options.columnType);
	}

	/**
	 * 获取Key,需要提定值的来源
	 * 
	 * @param field
	 * @param type
	 * @return
	 */
	protected static String getKey(Field field, ColumnTypeEnum type) {
		// Stays empty when ANNOTATION is asked for and the field has no @Column; callers treat an
		// empty key as "skip this field".
		String key = "";
		switch (type) {
		case ANNOTATION:
			if (field.isAnnotationPresent(Column.class)) {
				Column column = field.getAnnotation(Column.class);
				key = column.value();
			}
			break;
		default:
			key = field.getName();
			break;
		}

		// Case conversion always follows the global option, even when the column type was passed
		// in explicitly; @Column("userId") with UPPERCASE gives "USERID".
		switch (cjl_options.caseType) {
		case UPPERCASE:
			key = key.toUpperCase();
			break;
		case LOWERCASE:
			key = key.toLowerCase();
			break;
		default:
			break;
		}

		return key;
	}

	/**
	 * 创建对象并填充默认值
	 * <p>
	 * <b>int、long、float、double类型填充MAX_VALUE,其他类型为null</b>
	 * </p>
	 * 
	 * @param clazz
	 * @return
	 * @throws Exception
	 */
	public static <T> T create(Class<T> clazz) throws Exception {
		// The hierarchy is walked from the runtime class up to, but not including, Object, so
		// inherited fields are filled too.
		T result = ReflectUtils.createObject(clazz);
		if (result == null) {
			result = null;
		} else {
			Class<?> t = result.getClass();
			while (t != Object.class) {
				Field[] fields = t.getDeclaredFields();
				for (Field field : fields) {
					String fieldName = field.getName();
					// this$ is the compiler's hidden outer-instance field of inner classes.
					if (fieldName.startsWith("this$")
							|| fieldName.equalsIgnoreCase("serialVersionUID")
							|| fieldName.startsWith("cjl_"))
						continue;
					if (field.getType().isArray())
						continue;
					if (StringUtils.isNullorEmptyString(fieldName))
						continue;
					// filling=false keeps whatever the constructor assigned.
					if (field.isAnnotationPresent(Column.class)) {
						Column column = field
								.getAnnotation(Column.class);
						if (!column.filling())
							continue;
					}
					field.setAccessible(true);
					try {
						// Matches both the primitive and its wrapper: Integer.class.toString() is
						// "class java.lang.Integer", which equals getType().toString() only for an
						// Integer field, while int fields match int.class.
						if (field.getType() == int.class
								|| Integer.class.toString().equals(
										field.getType().toString())) {
							field.set(result, Integer.MAX_VALUE);
						} else if (field.getType() == long.class
								|| Long.class.toString().equals(
										field.getType().toString())) {
							field.set(result, Long.MAX_VALUE);
						} else if (field.getType() == float.class
								|| Float.class.toString().equals(
										field.getType().toString())) {
							field.set(result, Float.MAX_VALUE);
						} else if (field.getType() == double.class
								|| Double.class.toString().equals(
										field.getType().toString())) {
							field.set(result, Double.MAX_VALUE);
						} else {
							// Every other type, Date and String included, gets null; a primitive
							// such as boolean rejects null in Field.set, and the catch below logs
							// that and leaves the Java default.
							if (field.getType().equals(Date.class)) {
								field.set(result, null);
							} else {
								field.set(result, null);
							}
						}
					} catch (Exception e) {
						// Logged per field and the loop goes on, so one failing field does not
						// stop the rest from being filled.
						LoggerUtils.Console("BaseResult-create", clazz
								.toString()
								+ "[" + fieldName + "]赋值出错:" + e.getMessage());
					}
					field.setAccessible(false);

				}
				t = t.getSuperclass();
			}
		}
		return result;
	}

	/**
	 * 读取数据,JSONArray形式数据
	 * 
	 * @param clazz
	 * @param datas
	 * @return
	 * @throws BaseException
	 */
	public static <T> List<T> parse(Class<T> clazz, JSONArray datas)
			throws BaseException {
		// The list is created only on the first parsed element, so a null array, an empty array,
		// or one whose elements all parse to null gives null rather than an empty list.
		List<T> result = null;
		if (datas == null)
			return result;
		for (int i = 0; i < datas.length(); i++) {
			try {
				// getJSONObject fails on an element that is not an object; that is rethrown as
				// BaseException and aborts the whole list.
				T ret = parse(clazz, datas.getJSONObject(i));
				if (ret != null) {
					if (result == null)
						result = new ArrayList<T>();
					result.add(ret);
				}
			} catch (JSONException e) {
				throw new BaseException(e);
			}
		}
		return result;
	}

	/**
	 * 读取Json数据
	 * 
	 * @param json
	 * @throws BaseException
	 */
	public static <T> T parse(Class<T> clazz, JSONObject json)
			throws BaseException {
		if (json == null)
			return null;
		return parse(clazz, new JsonFormatter(json));
	}

	/**
	 * 读取Json数据
	 * 
	 * @param json
	 * @throws BaseException
	 */
	public static <T> T parse(Class<T> clazz, JsonFormatter json)
			throws BaseException {
		T result = null;
		try {
			// A public no-argument constructor is required; without one the call fails with
			// BaseException before any field is read.
			result = clazz.getConstructor().newInstance();
		} catch (Exception e) {
			throw new BaseException(e);
		}
		Class<?> t = result.getClass();
		String key = "";
		while (t != Object.class) {
			Field[] fields = t.getDeclaredFields();
			for (Field field : fields) {
				String fieldName = field.getName();
				try {
					if (fieldName.startsWith("this$")
							|| fieldName.equalsIgnoreCase("serialVersionUID")
							|| fieldName.startsWith("cjl_"))
						continue;
					if (field.getType().isArray())// 不支持数组类型数据
						continue;
					if (field.isAnnotationPresent(Column.class)) {
						Column column = field
								.getAnnotation(Column.class);
						if (!column.filling())
							continue;// 是否赋值
					}
					// Uses the global column type, unlike toJson and toParameter, which can be
					// given one.
					key = getKey(field);
					if (StringUtils.isNullorEmptyString(key))
						continue;
					field.setAccessible(true);
					// Each branch reads the value with the getter matching the field type; a
					// missing or mismatched key surfaces as an exception caught below.
					if (field.getType() == int.class
							|| Integer.class.toString().equals(
									field.getType().toString())) {
						field.set(result, json.getInt(key));
					} else if (field.getType() == long.class
							|| Long.class.toString().equals(
									field.getType().toString())) {
						field.set(result, json.getLong(key));
					} else if (field.getType() == float.class
							|| Float.class.toString().equals(
									field.getType().toString())) {
						field.set(result, json.getFloat(key));
					} else if (field.getType() == double.class
							|| Double.class.toString().equals(
									field.getType().toString())) {
						field.set(result, json.getDouble(key));
					} else if (field.getType() == boolean.class
							|| Boolean.class.toString().equals(
									field.getType().toString())) {
						field.set(result, json.getBoolean(key));
					} else {
						// Types other than the ones handled here keep their constructor value.
						if (field.getType().equals(String.class)) {
							field.set(result, json.getString(key));
						} else if (field.getType().equals(Date.class)) {
							// A blank date string leaves the field untouched; an unrecognised
							// layout makes formatDate return null, which is then assigned.
							if (!StringUtils.isNullorEmptyString(json
									.getString(key)))
								field.set(result, formatDate(json.getString(key)));
						} else if (List.class.isAssignableFrom(field.getType())) {
							// The element class comes from the declared generic argument, so
							// List<User> is parsed as User objects; a raw List fails this cast and
							// is logged.
							ParameterizedType pt = (ParameterizedType) field
									.getGenericType();
							Class<?> elementType = (Class<?>) pt
									.getActualTypeArguments()[0];
							field.set(result,
									parse(elementType, json.getJSONArray(key)));
						} else if (BaseResult.class.isAssignableFrom(field
								.getType())) {
							// Nested objects recurse through parse with the field's declared type.
							field.set(result, parse(field.getType(),
									json.getJSONObject(key)));
						}
					}
				} catch (Exception e) {
					// key may still hold the previous field's value when the failure happens
					// before getKey is reached.
					LoggerUtils.Console("BaseResult-parse", "赋值出错:["
							+ field.getName() + ":" + key + "]" + e.getMessage());
				}
				field.setAccessible(false);
			}
			t = t.getSuperclass();
		}

		return result;
	}

	/**
	 * Picks a pattern by separator and exact length: with '-', 10 characters means yyyy-MM-dd and
	 * 19 means yyyy-MM-dd HH:mm:ss; '/' works the same way. '-' is tested first, and any other
	 * length or separator returns null.
	 */
	protected static Date formatDate(String dateStr) throws ParseException {
		Date date = null;
		if (!StringUtils.isNullorEmptyString(dateStr)) {
			SimpleDateFormat sdf = null;
			if (dateStr.indexOf("-") > -1) {
				if (dateStr.length() == "yyyy-MM-dd".length()) {
					sdf = new SimpleDateFormat("yyyy-MM-dd");
				} else if (dateStr.length() == "yyyy-MM-dd HH:mm:ss".length()) {
					sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				}
			} else if (dateStr.indexOf("/") > -1) {
				if (dateStr.length() == "yyyy/MM/dd".length()) {
					sdf = new SimpleDateFormat("yyyy/MM/dd");
				} else if (dateStr.length() == "yyyy/MM/dd HH:mm:ss".length()) {
					sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				}
			}

			// SimpleDateFormat.parse throws ParseException when the text does not fit the chosen
			// pattern; that propagates to the caller.
			if (sdf != null)
				date = sdf.parse(dateStr);
		}
		return date;
	}

	/**
	 * 获取参数式字符串,Key可以指定为字段的Name或注解Value值
	 * 
	 * @return
	 */
	public Map<String, Object> toParameter() {
		return toParameter(cjl_options.columnType);
	}

	/**
	 * 取参数式字符串,需要提定值的来源
	 * 
	 * @param type
	 * @return
	 */
	public Map<String, Object> toParameter(ColumnTypeEnum type) {
		// Keys map to the field values themselves except for Date, nested objects and lists of
		// them, which become strings; null values are left out.
		Map<String, Object> result = new HashMap<>();
		Class<?> t = this.getClass();
		while (t != Object.class) {
			Field[] fields = t.getDeclaredFields();
			for (Field field : fields) {
				String fieldName = field.getName();
				try {
					if (fieldName.startsWith("this$")
							|| fieldName.equalsIgnoreCase("serialVersionUID")
							|| fieldName.startsWith("cjl_"))
						continue;
					if (field.getType().isArray())
						continue;
					if (field.isAnnotationPresent(Column.class)) {
						Column column = field
								.getAnnotation(Column.class);
						if (!column.toParameter())
							continue;
					}
					String key = getKey(field, type);
					field.setAccessible(true);
					if (StringUtils.isNullorEmptyString(key))
						continue;
					Object data = field.get(this);
					// Null wrappers and null references are left out rather than put as null.
					if (data == null)
						continue;
					if (field.getType() == int.class
							|| Integer.class.toString().equals(
									field.getType().toString())) {
						// Both MAX_VALUE and MIN_VALUE count as unset, so an int holding either is
						// omitted.
						if (Integer.MAX_VALUE == Integer.parseInt(data
								.toString())
								|| Integer.MIN_VALUE == Integer.parseInt(data
										.toString()))
							continue;
					} else if (field.getType() == long.class
							|| Long.class.toString().equals(
									field.getType().toString())) {
						if (Long.MAX_VALUE == Long.parseLong(data.toString())
								|| Long.MIN_VALUE == Long.parseLong(data
										.toString()))
							continue;
					} else if (field.getType() == float.class
							|| Float.class.toString().equals(
									field.getType().toString())) {
						// Float.MIN_VALUE and Double.MIN_VALUE are the smallest positive values,
						// not the most negative, so only that exact tiny value is dropped besides
						// MAX_VALUE.
						if (Float.MAX_VALUE == Float.parseFloat(data
								.toString())
								|| Float.MIN_VALUE == Float.parseFloat(data
										.toString()))
							continue;
					} else if (field.getType() == double.class
							|| Double.class.toString().equals(
									field.getType().toString())) {
						if (Double.MAX_VALUE == Double.parseDouble(data
								.toString())
								|| Double.MIN_VALUE == Double.parseDouble(data
										.toString()))
							continue;
					} else {
						if (field.getType().equals(Date.class)) {
							// Dates are passed as the text DateUtils.showDateTime returns, with no
							// @DateFormat check, unlike toJson.
							data = DateUtils.showDateTime((Date) data);
						} else if (List.class.isAssignableFrom(field.getType())) {
							boolean isBaseResultList = false;
							ParameterizedType pt = (ParameterizedType) field
									.getGenericType();
							Class<?> elementType = (Class<?>) pt
									.getActualTypeArguments()[0];
							isBaseResultList = BaseResult.class
									.isAssignableFrom(elementType);
							// Only lists of BaseResult are converted; other lists are put into the
							// map as the list object itself.
							if (isBaseResultList) {
								data = field.get(this);
								StringBuilder arrayJson = new StringBuilder();
								if (data != null) {
									List<?> list = (List<?>) data;
									for (int i = 0; i < list.size(); i++) {
										data = list.get(i);
										if (data != null) {
											if (arrayJson.length() > 0)
												arrayJson.append(",");
											BaseResult item = (BaseResult) data;
											arrayJson.append(nestedJson(item, type));
										}
									}
								}
								// A null, empty or all-null list yields null here and so no entry.
								if (arrayJson.length() > 0) {
									data = String.format("[%s]", arrayJson);
								}else{
									data = null;
								}
							}
						} else if (BaseResult.class
								.isAssignableFrom(field.getType())) {
							// A nested object becomes its JSON string, or {} when it has nothing
							// to write.
							data = field.get(this);
							if (data != null) {
								BaseResult bo = (BaseResult) data;
								data = nestedJson(bo, type);
							}
						}
					}
					if (data != null)
						result.put(key, data);
				} catch (Exception e) {
					// A failing field is logged and left out; the rest of the map is still built.
					LoggerUtils.Console("fillData2Map(BaseResult)", "["
							+ fieldName + "]赋值出错:" + e.getMessage());
				}
				field.setAccessible(false);
			}
			t = t.getSuperclass();
		}
		return result;
	}

	/**
	 * 获取Json格式字符串,Key可以指定为字段的Name或注解Value值
	 * 
	 * @return
	 */
	public String toJson() {
		return toJson(cjl_options.columnType);
	}

	/**
	 * 获取Json格式字符串,需要提定值的来源
	 * 
	 * @param type
	 * @return
	 */
	public String toJson(ColumnTypeEnum type) {
		return toJson(type, null);
	}

	/**
	 * 获取Json格式字符串,需要提定值的来源<br>
	 * extendJson为扩张字段,如:"abc":"xxx","":"xxx"
	 * 
	 * @param type
	 * @param extendJson
	 * @return
	 */
	public String toJson(ColumnTypeEnum type, String extendJson) {
		// Fields are written in getDeclaredFields order, joined with commas, then wrapped in
		// braces.
		StringBuilder result = new StringBuilder();
		Class<?> t = this.getClass();
		// Only fields declared on the runtime class are written; fields inherited from
		// superclasses are not, unlike parse and toParameter.
		Field[] fields = t.getDeclaredFields();
		for (Field field : fields) {
			String json = "";
			String fieldName = field.getName();
			try {
				if (fieldName.startsWith("this$")
						|| fieldName.equalsIgnoreCase("serialVersionUID")
						|| fieldName.startsWith("cjl_"))
					continue;
				if (field.getType().isArray())
					continue;
				if (field.isAnnotationPresent(Column.class)) {
					Column column = field.getAnnotation(Column.class);
					if (!column.toJSON())
						continue;
				}
				String key = getKey(field, type);
				if (StringUtils.isNullorEmptyString(key))
					continue;
				field.setAccessible(true);
				if (field.getType() == int.class
						|| Integer.class.toString().equals(
								field.getType().toString())) {
					// MAX_VALUE is the "unset" marker that create() writes, so such fields are
					// left out, as are null wrappers. Numbers and booleans are written as quoted
					// strings, so 5 becomes "id":"5".
					Object data = field.get(this);
					if (data != null && !data.equals(Integer.MAX_VALUE))
						json = String.format("\"%s\":\"%d\"", key, data);
				} else if (field.getType() == long.class
						|| Long.class.toString().equals(
								field.getType().toString())) {
					Object data = field.get(this);
					if (data != null && !data.equals(Long.MAX_VALUE))
						json = String.format("\"%s\":\"%d\"", key, data);
				} else if (field.getType() == float.class
						|| Float.class.toString().equals(
								field.getType().toString())) {
					Object data = field.get(this);
					// Floats and doubles use %s, so 1.5f is written as "1.5" in quotes.
					if (data != null && !data.equals(Float.MAX_VALUE))
						json = String.format("\"%s\":\"%s\"", key, data);
				} else if (field.getType() == double.class
						|| Double.class.toString().equals(
								field.getType().toString())) {
					Object data = field.get(this);
					if (data != null && !data.equals(Double.MAX_VALUE))
						json = String.format("\"%s\":\"%s\"", key, data);
				} else if (field.getType() == boolean.class
						|| Boolean.class.toString().equals(
								field.getType().toString())) {
					Object data = field.get(this);
					// Booleans are quoted as well, giving "true" or "false" as strings.
					if (data != null)
						json = String.format("\"%s\":\"%b\"", key, data);
				} else if (String.class.equals(field.getType())) {
					Object data = field.get(this);
					// JSONObject.quote adds the surrounding quotes and escapes characters such as
					// quotes and backslashes.
					if (data != null)
						json = String.format("\"%s\":%s", key, JSONObject.quote((String) data));
				} else if (Date.class.equals(field.getType())) {
					Object data = field.get(this);
					// A Date is written only when the field carries @DateFormat; YYYYMMDD gives
					// the date alone, any other value gives date and time.
					if (data != null && field.isAnnotationPresent(DateFormat.class)) {
						DateFormat format = field.getAnnotation(DateFormat.class);
						switch(format.value()){
						case YYYYMMDD:
							json = String.format("\"%s\":\"%s\"", key, new SimpleDateFormat("yyyy-MM-dd").format((Date)data));
							break;
						default:
							json = String.format("\"%s\":\"%s\"", key,
								new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) data));
							break;
						}
					}
				} else if (List.class.isAssignableFrom(field.getType())) {
					// Lists whose element type is not BaseResult are not written at all.
					boolean isBaseResultList = false;
					ParameterizedType pt = (ParameterizedType) field
							.getGenericType();
					Class<?> elementType = (Class<?>) pt
							.getActualTypeArguments()[0];
					isBaseResultList = BaseResult.class
							.isAssignableFrom(elementType);
					if (isBaseResultList) {
						Object data = field.get(this);
						StringBuilder arrayJson = new StringBuilder();
						if (data != null) {
							List<?> list = (List<?>) data;
							for (int i = 0; i < list.size(); i++) {
								data = list.get(i);
								if (data != null) {
									if (arrayJson.length() > 0)
										arrayJson.append(",");
									BaseResult item = (BaseResult) data;
									arrayJson.append(nestedJson(item, type));
								}
							}
						}
						// Unlike toParameter, a null or empty list is still written, as "key":[].
						json = String.format("\"%s\":[%s]", key, arrayJson);
					}
				} else if (BaseResult.class.isAssignableFrom(field.getType())) {
					Object data = field.get(this);
					if (data != null) {
						BaseResult bo = (BaseResult) data;
						// Nested objects are written without quotes, as JSON objects; one with
						// nothing set is written as {}.
						json = String.format("\"%s\":%s", key, nestedJson(bo, type));
					}
				}
			} catch (Exception e) {
				LoggerUtils.Console("BaseResult-toJson", "赋值出错:["
						+ field.getName() + "]" + e.getMessage());
			} finally {
				// Runs after a continue or an exception too, but json is still empty in those
				// cases, so nothing is appended.
				if (!StringUtils.isNullorEmptyString(json)) {
					if (result.length() > 0)
						result.append(",");
					result.append(json);
				}
			}
			field.setAccessible(false);
		}

		// extendJson is appended verbatim, so it must already be comma-separated "key":value
		// pairs.
		if (!StringUtils.isNullorEmptyString(extendJson)) {
			if (result.length() > 0)
				result.append(",");
			result.append(extendJson);
		}

		// With no fields and no extension the result is "" rather than {}; nestedJson relies on
		// this.
		if (result.length() > 0) {
			result.insert(0, "{");
			result.append("}");
		}

		return result.toString();
	}

	/**
	 * A nested object's JSON. toJson gives "" when nothing is set, which is not a value, so that
	 * object is written as {}.
	 */
	private static String nestedJson(BaseResult bo, ColumnTypeEnum type) {
		// A non-empty result is already a braced object, so only the empty case needs replacing.
		String json = bo.toJson(type);
		return json.length() > 0 ? json : "{}";
	}

	@Target({ ElementType.FIELD, ElementType.PARAMETER })
	@Retention(RetentionPolicy.RUNTIME)
	protected @interface Column {
                /**英文名*/
		String value();

                /**是否赋初值*/
		boolean filling() default true;

                /**输出json字符串*/
		boolean toJSON() default true;

                /**输出参数式Map*/
		boolean toParameter() default true;
	}

}
