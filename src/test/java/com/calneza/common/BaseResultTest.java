/*
 * Exercises BaseResult, which maps JSON keys to fields named by @Column, or by field name under
 * the FIELD option, in both directions. parse builds objects and lists, while toJson and
 * toParameter write them back and leave out unset values. The last test checks how BaseResultBean
 * turns error kinds and HTTP status codes into messages.
 */
package com.calneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.calneza.common.define.Constant;
import com.calneza.common.result.BaseResult;
import com.calneza.common.result.BaseResultBean;
import com.calneza.common.target.DateFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseResultTest {

    /**
     * Nested target, used both as a single object and as a list element type.
     */
    public static class Item extends BaseResult {
        @Column("item_name")
        public String name;
        @Column("qty")
        public int qty;
    }

    /**
     * Covers each field kind the mapper is checked on: primitives, a string, two date formats, a
     * nested object, a list and an unannotated field.
     */
    public static class Order extends BaseResult {
        @Column("order_id")
        public int id;
        @Column("total")
        public double total;
        @Column("big")
        public long big;
        @Column("paid")
        public boolean paid;
        @Column("title")
        public String title;
        @Column("day")
        @DateFormat(DateFormat.Type.YYYYMMDD)
        public Date day;
        @Column("at")
        @DateFormat(DateFormat.Type.YYYYMMDDHHMMSS)
        public Date at;
        @Column("owner")
        public Item owner;
        @Column("items")
        public List<Item> items;
        public String notAnnotated;
    }

    /**
     * The same shapes with wrapper types, to check that they parse and serialize like primitives.
     */
    public static class Boxed extends BaseResult {
        @Column("count")
        public Integer count;
        @Column("ok")
        public Boolean ok;
        @Column("rate")
        public Double rate;
        @Column("note")
        public String note;
        @Column("owner")
        public Item owner;
    }

    /**
     * Minimal concrete bean; only the error handling of its base class is used.
     */
    static class Bean extends BaseResultBean<Order> {
        @Override
        public boolean resolve() {
            return true;
        }
    }

    /**
     * Options are static, so they are reset after each test to keep FIELD and UPPERCASE from
     * leaking into other tests.
     */
    @After
    public void resetOptions() {
        BaseResult.setOptions(null);
    }

    @Test
    public void parseFillsFieldsByColumnKeysIncludingDatesNestedObjectsAndLists() throws Exception {
        // big is above the int range, so it must be read as a long. notAnnotated has a matching
        // key, yet it must stay null.
        JSONObject json = new JSONObject("{\"order_id\":7,\"total\":12.5,\"big\":9000000000,\"paid\":true,"
                + "\"title\":\"t\",\"day\":\"2024-03-05\",\"at\":\"2024/03/05 13:14:15\","
                + "\"owner\":{\"item_name\":\"o\",\"qty\":1},"
                + "\"items\":[{\"item_name\":\"a\",\"qty\":2},{\"item_name\":\"b\",\"qty\":3}],"
                + "\"notAnnotated\":\"x\"}");
        Order order = BaseResult.parse(Order.class, json);

        assertEquals(7, order.id);
        assertEquals(12.5, order.total, 0);
        assertEquals(9000000000L, order.big);
        assertTrue(order.paid);
        assertEquals("t", order.title);
        // A YYYYMMDD value parses to midnight of that day.
        assertEquals("2024-03-05 00:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.day));
        assertEquals("2024-03-05 13:14:15", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.at));
        assertEquals("o", order.owner.name);
        assertEquals(2, order.items.size());
        assertEquals("b", order.items.get(1).name);
        assertEquals(3, order.items.get(1).qty);
        assertNull(order.notAnnotated);

        // The JSONArray overload returns a list, and keys missing from an element, here qty, are
        // simply not set.
        List<Item> items = BaseResult.parse(Item.class, new JSONArray("[{\"item_name\":\"z\"}]"));
        assertEquals("z", items.get(0).name);
    }

    @Test
    public void parseFollowsTheFieldAndCaseOptions() throws Exception {
        // FIELD maps by field name and UPPERCASE upper-cases that name, so title is read from
        // TITLE and the lower-case key is ignored.
        BaseResult.setOptions(BaseResult.Option.Builder()
                .setColumnType(BaseResult.ColumnTypeEnum.FIELD)
                .setCaseType(BaseResult.CaseTypeEnum.UPPERCASE));
        Order order = BaseResult.parse(Order.class, new JSONObject("{\"NOTANNOTATED\":\"x\",\"TITLE\":\"T\",\"title\":\"no\"}"));

        assertEquals("x", order.notAnnotated);
        assertEquals("T", order.title);
    }

    @Test
    public void toJsonLeavesOutUnsetNumbersAndFormatsDates() throws Exception {
        Order order = BaseResult.create(Order.class);
        order.title = "t";
        order.day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 13:14:15");
        order.at = order.day;
        Item item = BaseResult.create(Item.class);
        item.name = "a";
        order.owner = item;

        JSONObject json = new JSONObject(order.toJson());
        // Zero-valued numbers count as unset: id, total and big are absent while they are 0.
        assertTrue(!json.has("order_id") && !json.has("total") && !json.has("big"));
        assertEquals("t", json.getString("title"));
        assertEquals("2024-03-05", json.getString("day"));
        assertEquals("2024-03-05 13:14:15", json.getString("at"));
        assertEquals("a", json.getJSONObject("owner").getString("item_name"));
        // items, which is never assigned here, is written as an empty array.
        assertEquals(0, json.getJSONArray("items").length());

        order.id = 5;
        // Once it holds a non-zero value, id appears in the output.
        assertEquals("5", new JSONObject(order.toJson()).getString("order_id"));
    }

    @Test
    public void wrapperFieldsParseAndSerializeAndStringsAndEmptyNestedObjectsStayValidJson() throws Exception {
        // The tiny rate checks that a value near 1e-7 comes back exact after being written and
        // read.
        Boxed boxed = BaseResult.parse(Boxed.class, new JSONObject("{\"count\":3,\"ok\":true,\"rate\":0.0000001}"));
        assertEquals(Integer.valueOf(3), boxed.count);
        assertEquals(Boolean.TRUE, boxed.ok);
        assertEquals(Double.valueOf(0.0000001), boxed.rate);

        // The quote, backslash and newline must be escaped for toJson to stay valid JSON.
        boxed.note = "say \"hi\"\\\n";
        boxed.owner = new Item();
        boxed.owner.qty = Integer.MAX_VALUE;
        JSONObject json = new JSONObject(boxed.toJson());
        assertEquals("3", json.getString("count"));
        assertEquals("true", json.getString("ok"));
        assertEquals(0.0000001, Double.parseDouble(json.getString("rate")), 0);
        assertEquals(boxed.note, json.getString("note"));
        // owner is expected to come out with no keys, and the surrounding text must still parse.
        assertEquals(0, json.getJSONObject("owner").length());
    }

    @Test
    public void toParameterLeavesOutUnsetValuesAndWritesNestedJson() throws Exception {
        // toParameter gives a flat map: numbers stay numbers, nested objects become JSON text, and
        // unset fields are absent.
        Order order = BaseResult.create(Order.class);
        order.id = 5;
        order.notAnnotated = "n";
        Item item = BaseResult.create(Item.class);
        item.name = "a";
        order.owner = item;

        Map<String, Object> params = order.toParameter();
        assertEquals(5, params.get("order_id"));
        assertEquals("{\"item_name\":\"a\"}", params.get("owner"));
        assertTrue(!params.containsKey("total") && !params.containsKey("title") && !params.containsKey("items"));
        // With FIELD passed directly, the unannotated field is keyed by its own name.
        assertEquals("n", order.toParameter(BaseResult.ColumnTypeEnum.FIELD).get("notAnnotated"));
    }

    @Test
    public void toErrorStringNamesEachErrorKindAndHttpCode() {
        Context context = RuntimeEnvironment.getApplication();
        Bean bean = new Bean();

        // Each HttpError kind maps to a fixed Chinese message. ERROR_OTHER returns the text passed
        // with it, and ERROR_NONE gives an empty string.
        assertEquals("连接服务器失败", bean.setError(Constant.HttpError.ERROR_CONNECT_ERROR).toErrorString(context));
        assertEquals("连接服务器超时", bean.setError(Constant.HttpError.ERROR_CONNECT_TIME_OUT).toErrorString(context));
        assertEquals("获取数据失败", bean.setError(Constant.HttpError.ERROR_GET_DATA).toErrorString(context));
        assertEquals("解析数据失败", bean.setError(Constant.HttpError.ERROR_PARSE_JSON).toErrorString(context));
        assertEquals("出错了", bean.setError(Constant.HttpError.ERROR_OTHER, "出错了").toErrorString(context));
        assertEquals("", bean.setError(Constant.HttpError.ERROR_NONE).toErrorString(context));

        // 400 and 502 have no message of their own and show the status name and code; 404, 500,
        // 504 and 403 map to messages.
        assertEquals("SC_BAD_REQUEST 400", bean.setError(400).toErrorString(context));
        assertEquals("SC_BAD_GATEWAY 502", bean.setError(502).toErrorString(context));
        assertEquals("请求的地址不存在", bean.setError(404).toErrorString(context));
        assertEquals("获取数据失败", bean.setError(500).toErrorString(context));
        assertEquals("连接服务器超时", bean.setError(504).toErrorString(context));
        assertEquals("程序遇到问题,请与管理员联系", bean.setError(403).toErrorString(context));
        // A status code set through setError counts as an error.
        assertTrue(bean.isError());
    }
}
