package androidx.lifecycle;

/** Stand-in for androidx.lifecycle:lifecycle-livedata-core's Observer (Google's repository only). */
public interface Observer<T> {
    void onChanged(T t);
}
