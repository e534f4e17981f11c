/*
 * Static helpers that turn loosely typed JSON values into Boolean, Double, Integer, Long or
 * String. Each converter returns null when no conversion applies and never throws. The class also
 * builds the JSONException messages for a value that cannot be converted, and holds no state.
 */
package unnamed;

import org.json.JSONException;

/** Value coercions and error messages of the ordered JSON types (JsonArray), as org.json applies them. */
final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * NaN and the infinities have no JSON number form, so they are refused; any finite value comes
     * back unchanged.
     */
    static double checkDouble(double d) throws JSONException {
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException("Forbidden numeric value: " + d);
        }
        return d;
    }

    static Boolean asBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = (String) value;
            // The match ignores case, so "TRUE" and "False" convert; any other string, such as
            // "yes" or "1", gives null.
            if ("true".equalsIgnoreCase(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    static Double asDouble(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static Integer asInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The string is parsed as a double and then cast, so the fraction is cut toward
                // zero: "3.9" gives 3 and "1e2" gives 100. Values past the int range are clamped
                // to its bounds by Java's narrowing rule.
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static Long asLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // As in asInteger, the string goes through a double first, so "-2.5" gives -2.
                return (long) Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    static String asString(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        // A non-string takes its String.valueOf form, so 5 becomes "5", while null stays null.
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * indexOrName is the array index or key. For example, 5 at index 2 with "String" required
     * gives "Value 5 at 2 of type java.lang.Integer cannot be converted to String".
     */
    static JSONException typeMismatchAt(Object indexOrName, Object actual, String requiredType) {
        if (actual == null) {
            return new JSONException("Value at " + indexOrName + " is null.");
        }
        return new JSONException("Value " + actual + " at " + indexOrName + " of type "
                + actual.getClass().getName() + " cannot be converted to " + requiredType);
    }

    static JSONException typeMismatch(Object actual, String requiredType) {
        if (actual == null) {
            return new JSONException("Value is null.");
        }
        return new JSONException("Value " + actual + " of type " + actual.getClass().getName()
                + " cannot be converted to " + requiredType);
    }
}
