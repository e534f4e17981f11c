/*
 * Supplies the main-screen behavior behind the main business service. It decides which fragment
 * the main screen shows, controls the status bar, answers channel and permission queries, and
 * leaves most lifecycle hooks empty. loadMainFragment reads the stored config string. It either
 * hands off to the route provider's main page or builds a web fragment through ARouter, using a
 * URL picked by the compliance flag, and it records whether that URL should keep the status bar
 * visible. The hideStatusBar flag is the only state shared between calls: loadMainFragment writes
 * it and onMainPageResumed reads it, so the load must come before a resume for the choice to take
 * effect.
 */
package com.syvetor.idiom.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.idiom.permission.IdiomCheckPermissionActivity
import com.syvetor.idiom.web.IdiomWebInterface
import com.talratra.guang.debugtools.model.DebugModel

import java.util.Date

import org.json.JSONObject

import unnamed.AppConfig
import unnamed.AppConstants
import unnamed.AppHelper
import unnamed.Callback2
import unnamed.ChannelManager
import unnamed.DateUtils4
import unnamed.FloatingView
import unnamed.Options
import unnamed.PermissionRequest2
import unnamed.RouteParams
import unnamed.ServiceProvider
import unnamed.StringDecoder
import unnamed.StringMatcher
import unnamed.WindowUtils
import unnamed.BusinessModule

/**
 * Registered under this ARouter path, so callers get the service through an ARouter lookup against
 * the path.
 */
@Route(path = "/main_business/service/main")
class IdiomMainBusinessService : SensorMainBusinessService() {
    /**
     * Created on the first getPermissionCallback call that needs it and reused afterwards, so
     * repeated calls hand back the same instance.
     */
    private var boolCallback: Callback2<Boolean>? = null


    /**
     * Starts as true, so until loadMainFragment reaches the web-fragment path, onMainPageResumed
     * leaves the status bar hidden as onMainPageCreated set it. The early return below also leaves
     * this value unchanged.
     */
    private var hideStatusBar = true //是否隐藏状态栏

    /**
     * 获取 主界面 Fragment
     */
    override fun loadMainFragment(
        activity: Activity?,
        routeParams: RouteParams?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        // When the config string equals either decoded value, the route provider opens the main
        // page instead. In that case no fragment reaches the callback, the current date is not
        // stored and hideStatusBar keeps its earlier value.
        val date = AppConstants.configString;
        if (date == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) || date == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) {
            // routeParams falls back to a new RouteParams, so openMainPage is never given null
            // params. The activity is not passed on.
            ComponentManager.getInstance().getRouteProvider()
                .openMainPage(null, routeParams ?: RouteParams())
            return
        }

        //将当前日期存储到sp中
        AppConfig.getInstance().setStringAndCommit(DateUtils4.formatDateDefault(Date()))

        //判断合规是否允许
        val complianceType = AppConfig.getInstance().isComplianceAllowed()

        // The compliance result picks exactly one field, with no fallback to the other. For
        // example, compliance allowed with a null secondaryUrl gives an empty url even when
        // primaryUrl is set. A null routeParams gives an empty url as well.
        val url = (if (complianceType) {
            routeParams?.secondaryUrl

        } else {
            routeParams?.primaryUrl
        }) ?: ""
        //链接含特定标记时不隐藏状态栏
        hideStatusBar = !url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The fragment is built through ARouter with the url, a true flag and IdiomWebInterface's
        // canonical class name as extras. navigation() returns whatever the route produces.
        val obj = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                IdiomWebInterface::class.java.canonicalName
            )
            .navigation()

        // The callback fires only when the routed object is a LayoutBaseFragment and a callback
        // was given. Otherwise the object is dropped and the caller gets no notice.
        if (obj is LayoutBaseFragment && callback != null) {
            callback.onFragmentReady(obj)
        }

    }


    /**
     * Forwards to the parent's applyConfig with the same JSON and adds no handling of its own.
     */
    override fun updateConfig(json: JSONObject?) {
        super.applyConfig(json)
    }

    /**
     * Hides the status bar every time after applying the immersive window setup. onMainPageResumed
     * may show it again later, based on the URL that loadMainFragment saw.
     */
    override fun onMainPageCreated(activity: Activity) {
        WindowUtils.applyImmersive(activity)
        // 隐藏状态栏
        BarUtils.setStatusBarVisibility(activity, false)

    }

    /**
     * Can only show the status bar, never hide it. When hideStatusBar is true, nothing changes
     * here and the bar stays as it was at creation.
     */
    override fun onMainPageResumed(activity: Activity) {
        if (!hideStatusBar) {
            //不隐藏状态栏
            BarUtils.setStatusBarVisibility(activity, true)
        }
    }

    /**
     * Reads the channel once, then checks it against ten decoded values in order and returns true
     * at the first match. When none match, the result is null rather than false.
     */
    override fun isChannelMatched(): Boolean? {
        val channel = ChannelManager.getChannel(AppHelper.getApplication())
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
            == channel
        ) {
            return true

        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
            == channel
        ) {
            return true

        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
            == channel
        ) {
            return true

        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
            == channel
        ) {
            return true

        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
            == channel
        ) {
            return true

        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        return null
    }

    /**
     * Returns null when AppConfig allows the feature. Otherwise it returns the cached callback,
     * whose onResult ignores the value it gets.
     */
    override fun getPermissionCallback(): Callback2<Boolean>? {
        if (AppConfig.getInstance().isFeatureAllowed()) {
            return null
        }
        if (boolCallback == null) {
            boolCallback = object : Callback2<Boolean> {
                override fun onResult(data: Boolean) {
                }
            }
        }
        return boolCallback
    }

    /**
     * Decides in stages. First, without the saved flag the result is false. Next, a StringMatcher
     * match on the config string returns true. Next, a per-value table either returns a channel
     * comparison or clears hasTransSaved. Config values that are not listed return false. Finally,
     * cleared cases fall through to a two-channel check at the end.
     */
    override fun isChannelEnabled(): Boolean {
        var hasTransSaved: Boolean
        if (!AppConfig.getInstance().isSavedFlagSet()) {
            return false
        } else {
            hasTransSaved = true
        }
        val date = AppConstants.configString
        // A match here returns true before the when table is consulted, so a config string that
        // matches never reaches the per-value branches or the channel checks.
        if (StringMatcher.matches(
                date,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                false,
                2,
                null
            )
        ) {
            return true
        } else {
            // 不同配置值对应不同的渠道判断
            when (date) {
                // A when stops at its first matching branch. Branches like this one only clear
                // hasTransSaved and so defer the answer to the two-channel check after the when.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                // Returns at once whether the current channel equals this decoded value, which
                // skips the two-channel check at the end.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    return StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) == ChannelManager.getChannel(AppHelper.getApplication())

                // Same pattern as the branch above: the answer is a single comparison of the
                // current channel against one decoded value.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    return StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) == ChannelManager.getChannel(AppHelper.getApplication())

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                // Same pattern as the branch above: a direct channel comparison for this config
                // value.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    return StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) == ChannelManager.getChannel(AppHelper.getApplication())

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                // Both conditions must hold: the config string is compared again against a decoded
                // value, and the channel must equal another decoded value.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    return date == StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == ChannelManager.getChannel(
                        AppHelper.getApplication()
                    )

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    hasTransSaved = false
                }

                else -> return false
            }
        }
        // Reached only from table branches that cleared the flag. The result is true when the
        // current channel equals either of two decoded values, and false otherwise.
        if (!hasTransSaved) {
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                == ChannelManager.getChannel(AppHelper.getApplication())
            ) {
                return true
            } else {
                if (StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) == ChannelManager.getChannel(AppHelper.getApplication())
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs the runnable at once on the calling thread, with no check, and does not use the
     * activity.
     */
    override fun runAfterCheck(activity: Activity, runnable: Runnable) {
        runnable.run()
    }

    /**
     * Unlike loadMainFragment, the route comes from getMainRoute keyed by the config string.
     * Compliance is not consulted and hideStatusBar is not touched. The result is null whenever
     * navigation yields something other than a LayoutBaseFragment.
     */
    override fun createMainFragment(routeParams: RouteParams?): LayoutBaseFragment? {
        val date = AppConstants.configString

        val mainRoute =
            ComponentManager.getInstance().getRouteProvider().getMainRoute(date);
        val obj = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), mainRoute)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()

        return obj as? LayoutBaseFragment
    }

    /**
     * onRequestStart is called only when a permission request is actually needed. The request then
     * receives onGranted or onDenied from the activity's result. When no request is needed,
     * onGranted is called directly without onRequestStart.
     */
    override fun checkPermission(request: PermissionRequest2) {
        if (IdiomCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            request.onRequestStart()
            IdiomCheckPermissionActivity.requestPermission(object : Callback2<Boolean> {
                override fun onResult(isGranted: Boolean) {
                    if (isGranted) {
                        request.onGranted()
                    } else {
                        request.onDenied()
                    }
                }

            })
        } else {
            request.onGranted()
        }
    }

    /**
     * Delegates module lookup to ServiceProvider and returns whatever it provides.
     */
    override fun getBusinessModule(): BusinessModule? {
        return ServiceProvider.getModule()
    }

    override fun setOptions(options: Options?) {

    }

    /**
     * Reports null for the tab switch, as getAdSwitch does for ads, rather than a true or false
     * value.
     */
    override fun getTabSwitch(): Boolean? {
        return null
    }

    override fun onActivityShown(activity: Activity?) {
    }

    /**
     * Fixed answer: the lock screen and widget checks report false, while the splash and guide
     * checks report true.
     */
    override fun isLockScreenEnabled(): Boolean {
        return false
    }

    override fun isWidgetEnabled(): Boolean {
        return false
    }

    override fun isSplashEnabled(): Boolean {
        return true
    }

    override fun onActivityHidden(activity: Activity?) {
    }

    override fun isPageIntercepted(key: String?): Boolean {
        return false
    }

    override fun onUserInfo(json: JSONObject?) {

    }

    override fun getDebugModel(): DebugModel? {
        return null
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun isGuideEnabled(): Boolean {
        return true
    }

    override fun getAdSwitch(): Boolean? {
        return null
    }

    override fun getFloatingView(): FloatingView? {
        return null
    }

    override fun onMainShown() {

    }

    override fun onMainHidden() {
    }

    /**
     * Always reports false, no matter what the config or channel is.
     */
    override fun isAuditMode(): Boolean {
        return false
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun isPushEnabled(): Boolean {
        return false
    }

    override fun init(context: Context?) {
    }

    /**
     * Invokes neither onConfirm nor onCancel, so nothing runs as a result of this call.
     */
    override fun confirmExit(
        activity: Activity?,
        onConfirm: Runnable?,
        onCancel: Runnable?
    ) {

    }

    override fun onExtraConfig(json: JSONObject?) {
    }

    /**
     * Always returns an empty string, with no extra information attached.
     */
    override fun getExtraInfo(): String {
        return ""
    }

    override fun onAppExit() {

    }

    override fun setSwitch(enabled: Boolean) {
    }


    override fun refresh() {

    }

    override fun onNewIntent(activity: Activity, intent: Intent?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }


}
