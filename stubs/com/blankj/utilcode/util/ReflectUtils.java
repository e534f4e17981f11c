package com.blankj.utilcode.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Stand-in for utilcode's ReflectUtils (see Utils): reflect(o).field(name).method(name, args).get(). */
public final class ReflectUtils {
    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) throws ReflectException {
        try {
            return reflect(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static ReflectUtils reflect(Class<?> clazz) throws ReflectException {
        return new ReflectUtils(clazz, clazz);
    }

    public static ReflectUtils reflect(Object object) throws ReflectException {
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    public ReflectUtils field(String name) throws ReflectException {
        try {
            Field field = getField(name);
            return new ReflectUtils(field.getType(), field.get(object));
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public ReflectUtils field(String name, Object value) throws ReflectException {
        try {
            // This stub sets the field as it stands, while utilcode first clears the field's final
            // modifier, so writing a static final field here ends in ReflectException.
            getField(name).set(object, unwrap(value));
            return this;
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    private Field getField(String name) {
        Class<?> t = type;
        try {
            return accessible(t.getField(name));
        } catch (NoSuchFieldException e) {
            do {
                try {
                    return accessible(t.getDeclaredField(name));
                } catch (NoSuchFieldException ignore) {
                }
                t = t.getSuperclass();
            } while (t != null);
            throw new ReflectException(e);
        }
    }

    public ReflectUtils method(String name, Object... args) throws ReflectException {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = unwrap(args[i]);
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        Method method = findMethod(name, types);
        try {
            Object result = method.invoke(object, args);
            if (method.getReturnType() == void.class) {
                return reflect(object);
            }
            return new ReflectUtils(result == null ? method.getReturnType() : result.getClass(), result);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (InvocationTargetException e) {
            throw new ReflectException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private Method findMethod(String name, Class<?>[] types) {
        Class<?> t = type;
        do {
            for (Method m : t.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), types)) {
                    return accessible(m);
                }
            }
            t = t.getSuperclass();
        } while (t != null);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && matches(m.getParameterTypes(), types)) {
                return accessible(m);
            }
        }
        throw new ReflectException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean matches(Class<?>[] declared, Class<?>[] actual) {
        if (declared.length != actual.length) {
            return false;
        }
        for (int i = 0; i < actual.length; i++) {
            if (actual[i] == null) {
                if (declared[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!wrapper(declared[i]).isAssignableFrom(wrapper(actual[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrapper(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    private static <T extends AccessibleObject> T accessible(T member) {
        if (member instanceof java.lang.reflect.Member
                && Modifier.isPublic(((java.lang.reflect.Member) member).getModifiers())
                && Modifier.isPublic(((java.lang.reflect.Member) member).getDeclaringClass().getModifiers())) {
            return member;
        }
        member.setAccessible(true);
        return member;
    }

    private static Object unwrap(Object o) {
        return o instanceof ReflectUtils ? ((ReflectUtils) o).get() : o;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(String message) {
            super(message);
        }

        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
