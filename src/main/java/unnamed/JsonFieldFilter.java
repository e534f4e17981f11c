/*
 * fastjson property pre-filter that limits serialization of a ReportBean subclass to the names
 * given in @JSONField annotations on its own fields; objects of other classes are not filtered.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * json字段过滤器
 *
 */

public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> clazz;
    private final Set<String> includes = new HashSet<>();
    private final Set<String> excludes = new HashSet<>();

    public JsonFieldFilter(Class<? extends ReportBean> clz) {
        this.clazz = clz;
        // getDeclaredFields returns only fields declared on this class, so annotated fields of
        // superclasses add no names.
        Field[] declaredFields = clz.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            JSONField annotation = declaredField.getAnnotation(JSONField.class);
            if (annotation != null) {
                this.includes.add(annotation.name());
            }
        }
    }

    public Class<?> getClazz() {
        return this.clazz;
    }

    public Set<String> getIncludes() {
        return this.includes;
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object source, String name) {
        if (source == null) {
            return true;
        }

        // Properties of objects that are not instances of the class always pass the filter.
        if (this.clazz != null && !this.clazz.isInstance(source)) {
            return true;
        }

        // Excludes are checked before includes and win over them; they fill only through the
        // mutable set returned by getExcludes.
        if (this.excludes.contains(name)) {
            return false;
        }

        // With no annotated fields the include set is empty and every property not excluded is
        // written.
        return this.includes.size() == 0 || this.includes.contains(name);
    }

    public Set<String> getExcludes() {
        return this.excludes;
    }
}
