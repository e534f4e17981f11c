/*
 * Holds one shared navigation target and a setting string that is cached in memory and in MMKV.
 * navigate opens a fixed ARouter route with preset extras plus targetPath, but only when
 * targetPath is non-empty. requestCachedSetting tries memory, then MMKV through the getter, then
 * the component provider's key, which saveSetting persists. The listener is then called at once
 * with the result, which may be empty.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class NavigationState private constructor() {

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    val initialized = AtomicBoolean(false)
    var targetPath: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun fetchComponentKey(): String {
        // A null provider key becomes an empty string, which saveSetting ignores.
        return ComponentManager.getInstance().getProvider().getComponentKey() ?: ""
    }

    fun navigate() {
        if (targetPath.isNotEmpty()) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), targetPath)
                .navigation()
        }
    }

    fun removeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    fun requestCachedSetting(listener: (String) -> Unit) {
        // The getter has already tried MMKV, so the provider is asked only when storage is also
        // empty.
        if (this.cachedSetting.isEmpty()) {
            saveSetting(fetchComponentKey())
        }
        listener.invoke(this.cachedSetting)
    }

    var cachedSetting = ""
        get() {
            // While the field is empty, each read goes to storage again, because an absent key
            // yields the empty default.
            if (field.isEmpty()) {
                field = MmkvFactory.getMmkv(storeName).decodeString(storeKey, "") ?: ""
            }
            return field
        }
        private set

    fun saveSetting(value: String) {
        // Empty values are skipped, so they never overwrite a stored setting.
        if (value.isNotEmpty()) {
            cachedSetting = value
            val mmkv = MmkvFactory.getMmkv(storeName)
            mmkv.encode(storeKey, value)
        }
    }

    object SingletonHolder {
        private val INSTANCE = NavigationState()

        fun getInstance(): NavigationState = INSTANCE
    }

    companion object {
        @JvmField
        val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val storeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun getInstance(): NavigationState = SingletonHolder.getInstance()
    }
}
