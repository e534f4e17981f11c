/*
 * Builds JSON text token by token into a buffer, checking nesting with a stack of scopes. open and
 * close push and pop a scope; key and value move the top scope between empty, non-empty and
 * dangling-key states, so commas, colons and line breaks land in the right places. JSONArray and
 * JSONObject values are expanded recursively through the same calls, and at most one top-level
 * root is allowed.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.JsonArray;

/**
 * Writes JSON text in the order values are given (org.json's stringer, with its scopes and buffer open to the
 * ordered JSON types).
 */
public class JSONStringer {

    /** Where the writer is: in an array or object (empty or not), after a key, or outside any (NULL). */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    /**
     * Public, so callers can read or append to the text directly, outside the scope checks.
     */
    public final StringBuilder out = new StringBuilder();
    /**
     * The innermost scope is last; an empty stack means either nothing has been written yet or a
     * root has finished.
     */
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null gives compact output; otherwise this text is repeated once per open scope at each line
     * break.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        char[] chars = new char[indentSpaces];
        java.util.Arrays.fill(chars, ' ');
        indent = new String(chars);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // A second root is refused, since the stack is empty again only after the first root has
        // closed.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push so the bracket counts as a value of the enclosing scope and gets
        // its comma or colon.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        // Popped before newline so the closing bracket is indented one level less than the
        // contents. An empty scope closes with no line break, giving [] or {}.
        stack.remove(stack.size() - 1);
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    public JSONStringer value(Object value) throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // Ordered arrays are passed this stringer and write themselves.
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            array();
            for (int i = 0; i < array.length(); i++) {
                value(array.opt(i));
            }
            return endArray();
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            object();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                key(name).value(object.opt(name));
            }
            return endObject();
        }
        beforeValue();
        // null and JSONObject.NULL are both written as null, and Booleans as true or false.
        if (value == null || value instanceof Boolean || value == JSONObject.NULL) {
            out.append(value);
        } else if (value instanceof Number) {
            // numberToString rejects NaN and infinities with a JSONException and drops a trailing
            // .0 from whole doubles, so 2.0 becomes 2.
            out.append(JSONObject.numberToString((Number) value));
        } else {
            string(value.toString());
        }
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        // A comma goes before each key after the first; a key inside an array or right after
        // another key is a nesting error.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // The key now waits for its value, and the value's beforeValue writes the colon.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    private void string(String value) {
        out.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // Slashes are escaped as well as quotes and backslashes, so a/b is written as
                // "a\/b".
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    // Other control characters below 0x20 become u escapes with four hex digits;
                    // for example, char 31 becomes backslash u001f.
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        out.append('\n');
        // Indents by the current depth. For example, with JSONStringer(2),
        // object().key("a").value(1).endObject() gives {, a newline, two spaces, "a": 1, a
        // newline, then }.
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // Indented output puts a space after the colon; compact output puts none.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    @Override
    public String toString() {
        // Returns null, not an empty string, when nothing has been written.
        return out.length() == 0 ? null : out.toString();
    }
}
