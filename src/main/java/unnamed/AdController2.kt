/*
 * Wraps an ad session for one ad unit. The constructor builds an AdSessionController from the
 * request's config, a TokenHolder keyed by the unit id, a slot describing where and how to render,
 * and an AdControllerListener that relays session events back to the request's callback. loadAd
 * and showAd are queued through ActionGate under the unit id, and the queued task checks the
 * provider block list and FrequencyLimiter before touching the session. The lifecycle overrides
 * forward straight to the session. A process-wide busy flag on ActionGate is set or cleared only
 * while the cached ad is a reward video.
 */
package unnamed

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType
import com.talratra.guang.adcore.ad.loader.AdLoader

internal class AdController2(request: AdRequest2) : AdRequest(request) {
    /**
     * This slot is built once per controller from the constructor's request, while load builds a
     * fresh slot for each call.
     */
    private val loader = AdSessionController(request.config, TokenHolder(request.adUnitId), AdSlot2().apply {
        request.container?.let {
            container = it
        }
        // The factory ignores its type and data arguments and always builds the view from the
        // request's adViewSource, so a null adViewSource leaves the slot's default format in
        // place.
        request.adViewSource?.let { viewCreator ->
            format = AdViewFactory { type, context, container, data ->
                AdViewCreator(
                    context,
                    container, viewCreator
                ).create()
            }
        }
        // any failure while reading the flag is ignored
        runCatching { shown = request.shown }
    }, AdControllerListener(request, this))

    companion object {
        // Runs inside the ActionGate task. A blocked unit reports a cache error, and when
        // shouldShow returns true a load failure is reported instead; both callbacks are posted to
        // the main thread and the session is not touched. Only when neither check fires does
        // loader.stop() run.
        private fun loadOrShowAd(controller: AdController2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val taskId = controller.request.adUnitId
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
            if (ComponentManager.getInstance().getAdProvider()
                    .isBlocked(taskId)
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
                MainThreadPoster.post { controller.reportCacheError() }
                return
            }

            val freqOk = FrequencyLimiter.getInstance().shouldShow(taskId)
            if (freqOk) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
                MainThreadPoster.post {
                    controller.reportLoadFailure()
                }
                return
            }
            controller.loader.stop()
        }

        // Uses the same two checks as loadOrShowAd: a blocked unit posts a not-ready report, a
        // true shouldShow posts a show failure, and only otherwise is loader.start() called.
        private fun showAdIfReady(controller: AdController2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val taskId = controller.request.adUnitId
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
            if (ComponentManager.getInstance().getAdProvider()
                    .isBlocked(taskId)
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
                MainThreadPoster.post { controller.reportAdNotReady() }
            } else if (FrequencyLimiter.getInstance().shouldShow(taskId)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + taskId
                MainThreadPoster.post { controller.reportShowFailure() }
            } else {
                controller.loader.start()
            }
        }

        // These entry points let AdControllerListener toggle the flag, since enableRewardFlag and
        // disableRewardFlag are private to this class.
        fun enableRewardFlagFor(controller: AdController2) {
            controller.enableRewardFlag()
        }

        fun disableRewardFlagFor(controller: AdController2) {
            controller.disableRewardFlag()
        }
    }

    /**
     * Each report method does nothing when the request has no callback.
     */
    private fun reportLoadFailure() {
        request.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun reportCacheError() {
        request.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun reportShowFailure() {
        request.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun reportAdNotReady() {
        request.callback?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * destroy calls the session's release, while dispose calls its onDestroy; these are separate
     * calls on the session.
     */
    override fun destroy() {
        loader.release()
    }

    /**
     * The ActionGate key is the unit id; AdControllerListener releases that key in onAdLoaded and
     * onAdFailed.
     */
    override fun loadAd() {
        ActionGate.getInstance().postWhenIdle(
            request.adUnitId
        ) { loadOrShowAd(this@AdController2) }
    }

    override fun showAd() {
        ActionGate.getInstance().postWhenIdle(
            request.adUnitId
        ) { showAdIfReady(this@AdController2) }
    }

    override fun pause() {
        loader.onStop()
    }

    /**
     * Builds a new AdInfo4 on every call, so each flag check recomputes it. Fields keep their
     * defaults when the session has no loader or no cached status.
     */
    override fun getAdInfo(): AdInfo4 {
        return AdInfo4().apply {
            loader.adLoader?.let { adLoader ->
                // 广告请求参数信息
                val requestBase = adLoader.adRequest
                adUnitId = requestBase?.positionCode
                // 当前正在请求的广告nw
                adPlatform = adLoader.loaderName
                // 广告请求时间
                this@apply.loadTime = adLoader.loadTime
                // 当前广告可用状态
                status = adLoader.state
            }
            loader.status?.let { status ->
                // 获取当前已缓存广告的名称
                title = status.title
                // 缓存广告类型
                status.sourceType?.let {
                    // The when is an expression over the enum, so it must cover every
                    // AdSourceType; a new constant fails compilation until it is mapped here.
                    adSourceType = when (it) {
                        AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                        AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                        AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                        AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                        AdSourceType.FEED -> AInfoAdSourceType.FEED
                        AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                        AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                        AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                        AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                    }
                }
            }
        }
    }

    /**
     * resume, prepare and load each clear the busy flag first, which has an effect only when the
     * cached ad is a reward video.
     */
    override fun resume(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        loader.onActivityAttached(activity)
    }

    override fun stop() {
        loader.onResume()
    }

    override fun prepare(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        loader.show(activity)
    }

    override fun dispose() {
        loader.onDestroy()
    }

    /**
     * The slot is built from loadRequest, not the constructor's request, so each load can use its
     * own container, view source and shown flag. The callback and unit id still come from the
     * constructor's request.
     */
    override fun load(activity: Activity?, loadRequest: AdRequest2) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        disableRewardFlag()
        val slot = AdSlot2()
        loadRequest.container?.let {
            slot.container = it
        }
        loadRequest.adViewSource?.let { viewCreator ->
            slot.format = AdViewFactory { type, context, container, data ->
                AdViewCreator(
                    context,
                    container, viewCreator
                ).create()
            }
        }
        // any failure while reading the flag is ignored
        runCatching { slot.shown = loadRequest.shown }
        loader.load(activity, slot)
    }

    /**
     * Reports false while the session has no loader.
     */
    override fun isReady(): Boolean {
        return loader.adLoader?.isReady ?: false
    }

    override fun getEcpmInfo(): AdLoader? = loader.adLoader

    /**
     * With no cached status the source type stays unset, so neither flag method changes
     * ActionGate.
     */
    private fun enableRewardFlag() {
        if (getAdInfo().adSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            ActionGate.getInstance().isBusy = true
        }
    }

    private fun disableRewardFlag() {
        if (getAdInfo().adSourceType == AInfoAdSourceType.REWARD_VIDEO) {
            ActionGate.getInstance().isBusy = false
        }
    }
}
