/*
 * Holds JSON array contents in a list of raw values, which may be nested JsonArray or
 * RequestParams objects, boxed primitives, strings, Java null or the RequestParams.NULL sentinel.
 * Typed reads come in two families. Strict getters go through getNonNull and throw JSONException
 * for a missing slot, a null slot or a value JsonUtils cannot convert. Lenient getters go through
 * getOrNull and fall back to a default. Output is produced by walking the list into a
 * JSONStringer. Instances are built empty, parsed from text through JsonTokener, or filled from a
 * collection or Java array whose elements pass through RequestParams.wrap.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class JsonArray {
    /**
     * Every constructor either creates an ArrayList or takes over the list of an array produced by
     * the tokener, so this is never null.
     */
    private final List<Object> values;

    public JsonArray(String str) throws JSONException {
        this(new JsonTokener(str));
    }

    public int length() {
        return this.values.size();
    }

    public JsonArray putBoolean(int i, boolean z) throws JSONException {
        return setAt(i, Boolean.valueOf(z));
    }

    public JsonArray putDouble(int i, double d) throws JSONException {
        return setAt(i, Double.valueOf(d));
    }

    public JsonArray putInt(int i, int i2) throws JSONException {
        return setAt(i, Integer.valueOf(i2));
    }

    public JsonArray putLong(int i, long j) throws JSONException {
        return setAt(i, Long.valueOf(j));
    }

    /**
     * Numbers go through JsonUtils.checkDouble before anything is stored, so a value it rejects
     * leaves the list untouched. A negative index skips the padding loop and fails in List.set.
     */
    public JsonArray setAt(int i, Object obj) throws JSONException {
        if (obj instanceof Number) {
            JsonUtils.checkDouble(((Number) obj).doubleValue());
        }
        // pad with nulls so that index i exists
        while (this.values.size() <= i) {
            this.values.add(null);
        }
        this.values.set(i, obj);
        return this;
    }

    /**
     * Booleans, ints and longs are appended with no check, while addDouble and addValue check
     * numbers first.
     */
    public JsonArray addBoolean(boolean z) {
        return addObject(Boolean.valueOf(z));
    }

    public JsonArray addDouble(double d) throws JSONException {
        return addObject(Double.valueOf(JsonUtils.checkDouble(d)));
    }

    public JsonArray addInt(int i) {
        return addObject(Integer.valueOf(i));
    }

    public JsonArray addLong(long j) {
        return addObject(Long.valueOf(j));
    }

    public void addValue(Object obj) throws JSONException {
        if (obj instanceof Number) {
            JsonUtils.checkDouble(((Number) obj).doubleValue());
        }
        addObject(obj);
    }

    /**
     * Appends with no number check at all, so any value, including a non-finite Double, can enter
     * the list this way.
     */
    public JsonArray addObject(Object obj) {
        this.values.add(obj);
        return this;
    }

    public boolean getBoolean(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        Boolean bool = JsonUtils.asBoolean(nonNull);
        if (bool != null) {
            return bool.booleanValue();
        }
        // Reached when the stored value exists but JsonUtils.asBoolean cannot turn it into a
        // boolean.
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public double getDouble(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        Double number = JsonUtils.asDouble(nonNull);
        if (number != null) {
            return number.doubleValue();
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getInt(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        Integer integer = JsonUtils.asInteger(nonNull);
        if (integer != null) {
            return integer.intValue();
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getLong(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        Long longValue = JsonUtils.asLong(nonNull);
        if (longValue != null) {
            return longValue.longValue();
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getString(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        String string = JsonUtils.asString(nonNull);
        if (string != null) {
            return string;
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike the scalar getters, this does no conversion: only an actual JsonArray instance is
     * accepted.
     */
    public JsonArray getJsonArray(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        if (nonNull instanceof JsonArray) {
            return (JsonArray) nonNull;
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public RequestParams getJsonObject(int i) throws JSONException {
        Object nonNull = getNonNull(i);
        if (nonNull instanceof RequestParams) {
            return (RequestParams) nonNull;
        }
        throw JsonUtils.typeMismatchAt(i, nonNull, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Turns both an in-range null slot and an out-of-range index into JSONException. A negative
     * index also arrives through the catch, since List.get throws IndexOutOfBoundsException for
     * it. Only the out-of-range message includes the current size.
     */
    public Object getNonNull(int i) throws JSONException {
        try {
            Object obj = this.values.get(i);
            if (obj != null) {
                return obj;
            }
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IndexOutOfBoundsException unused) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never throws: an out-of-range index and a stored null both give null, so callers cannot tell
     * them apart.
     */
    public Object getOrNull(int i) {
        if (i < 0 || i >= this.values.size()) {
            return null;
        }
        return this.values.get(i);
    }

    public JsonArray getJsonArrayOrNull(int i) {
        Object orNull = getOrNull(i);
        if (orNull instanceof JsonArray) {
            return (JsonArray) orNull;
        }
        return null;
    }

    public RequestParams getJsonObjectOrNull(int i) {
        Object orNull = getOrNull(i);
        if (orNull instanceof RequestParams) {
            return (RequestParams) orNull;
        }
        return null;
    }

    public boolean getBooleanOrFalse(int i) {
        return getBooleanOrDefault(i, false);
    }

    /**
     * A missing index, a null slot and an unconvertible value all yield the default. For example,
     * getIntOrDefault(7, -1) on a three-element array returns -1.
     */
    public boolean getBooleanOrDefault(int i, boolean z) {
        Boolean bool = JsonUtils.asBoolean(getOrNull(i));
        return bool != null ? bool.booleanValue() : z;
    }

    public double getDoubleOrNaN(int i) {
        return getDoubleOrDefault(i, Double.NaN);
    }

    public double getDoubleOrDefault(int i, double d) {
        Double number = JsonUtils.asDouble(getOrNull(i));
        return number != null ? number.doubleValue() : d;
    }

    public int getIntOrZero(int i) {
        return getIntOrDefault(i, 0);
    }

    public int getIntOrDefault(int i, int i2) {
        Integer integer = JsonUtils.asInteger(getOrNull(i));
        return integer != null ? integer.intValue() : i2;
    }

    public long getLongOrZero(int i) {
        return getLongOrDefault(i, 0L);
    }

    public long getLongOrDefault(int i, long j) {
        Long longValue = JsonUtils.asLong(getOrNull(i));
        return longValue != null ? longValue.longValue() : j;
    }

    public String getStringOrEmpty(int i) {
        return getStringOrDefault(i, "");
    }

    public String getStringOrDefault(int i, String str) {
        String string = JsonUtils.asString(getOrNull(i));
        return string != null ? string : str;
    }

    /**
     * True in three cases: an out-of-range index, a Java null slot and the RequestParams.NULL
     * sentinel.
     */
    public boolean isNullAt(int i) {
        Object orNull = getOrNull(i);
        return orNull == null || orNull == RequestParams.NULL;
    }

    /**
     * Later elements shift down by one. An out-of-range index returns null, which looks the same
     * as removing a stored null.
     */
    public Object removeAt(int i) {
        if (i < 0 || i >= this.values.size()) {
            return null;
        }
        return this.values.remove(i);
    }

    public void writeTo(JSONStringer jSONStringer) throws JSONException {
        jSONStringer.array();
        for (Object value : this.values) {
            jSONStringer.value(value);
        }
        jSONStringer.endArray();
    }

    /**
     * The int is passed straight to the JSONStringer constructor; the rest is the same as
     * toString.
     */
    public String toJsonString(int i) throws JSONException {
        JSONStringer jSONStringer = new JSONStringer(i);
        writeTo(jSONStringer);
        return jSONStringer.toString();
    }

    /**
     * Pairs this array's values with names taken from the argument, by position, stopping at the
     * shorter of the two. For example, names ["a","b","c"] with values [1,2] give {a:1, b:2}. If
     * either array is empty the result is null, not an empty object.
     */
    public RequestParams toJsonObject(JsonArray jsonArray) throws JSONException {
        RequestParams requestParams = new RequestParams();
        int min = Math.min(jsonArray.length(), this.values.size());
        if (min == 0) {
            return null;
        }
        for (int i = 0; i < min; i++) {
            requestParams.put(JsonUtils.asString(jsonArray.getOrNull(i)), getOrNull(i));
        }
        return requestParams;
    }

    /**
     * Compares the two lists element by element, so it agrees with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof JsonArray) && ((JsonArray) obj).values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        // A serialization failure gives null here rather than an exception.
        try {
            JSONStringer jSONStringer = new JSONStringer();
            writeTo(jSONStringer);
            return jSONStringer.toString();
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Opening the stringer with Scope.NULL and an empty string writes the values without array
     * brackets. The separator is appended straight to the output without escaping, and only
     * between elements, so three values get two separators.
     */
    public String join(String str) throws JSONException {
        JSONStringer jSONStringer = new JSONStringer();
        JSONStringer.Scope scope = JSONStringer.Scope.NULL;
        jSONStringer.open(scope, "");
        int size = this.values.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                jSONStringer.out.append(str);
            }
            jSONStringer.value(this.values.get(i));
        }
        JSONStringer.Scope scope2 = JSONStringer.Scope.NULL;
        jSONStringer.close(scope, scope2, "");
        return jSONStringer.out.toString();
    }

    @RequiresApi(api = 19)
    public JsonArray(Collection<?> collection) {
        // Calling this() first creates the list, so a null collection yields an empty array
        // instead of failing.
        this();
        if (collection != null) {
            for (Object item : collection) {
                addObject(RequestParams.wrap(item));
            }
        }
    }

    @RequiresApi(api = 19)
    public JsonArray(Object obj) throws JSONException {
        // Reflection handles primitive arrays too, because Array.get boxes each element before it
        // is wrapped.
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            // Sized up front to the source length, since exactly that many elements will be added.
            this.values = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                addObject(RequestParams.wrap(Array.get(obj, i)));
            }
            return;
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.getClass());
    }

    public JsonArray(JsonTokener jSONTokener) throws JSONException {
        Object nextValue = jSONTokener.nextValue();
        if (nextValue instanceof JsonArray) {
            // Takes over the parsed array's list directly rather than copying it; the temporary
            // array built by the tokener is not kept anywhere else here.
            this.values = ((JsonArray) nextValue).values;
            return;
        }
        // Thrown when the text parses to something other than an array at the top level.
        throw JsonUtils.typeMismatch(nextValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JsonArray() {
        this.values = new ArrayList();
    }
}
