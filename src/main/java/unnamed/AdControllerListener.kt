/*
 * Forwards ad session events to the request's callback and skips each one when the callback is
 * null. It also keeps the shared ActionGate in step: a loaded or failed ad releases the unit's
 * gate key, and a dismissal sets the reward busy flag and records a show in TypeShowCounter.
 * Closing the ad or granting the reward clears the flag.
 */
package unnamed

internal class AdControllerListener(
    private val request: AdRequest2,
    private val controller: AdController2
) : AdListener4 {

    /**
     * A null error still produces a code, with a null label and index -1.
     */
    override fun onAdError(error: StateRecord?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            error.let { if (it == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it }
        request.callback?.apply {
            val code = KeyValueHolder().apply {
                label = error?.label
                index = error?.state ?: -1
            }
            onError(code)
        }

    }

    override fun onAdImpression() {
        request.callback?.onImpression()

    }

    override fun onAdClicked() {
        request.callback?.onClick()

    }


    override fun onAdClosed() {
        AdController2.disableRewardFlagFor(controller)
        request.callback?.onClose()
    }


    override fun onAdLoaded() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Frees the gate key that loadAd and showAd post their tasks under.
        ActionGate.getInstance().release(request.adUnitId)
        request.callback?.onLoaded()

    }

    override fun onAdWarned(error: StateRecord?) {
        // todo 暂不处理
    }

    /**
     * The config argument is not passed on to the callback.
     */
    override fun onAdPrepared(config: AdConfig2?) {
        request.callback?.onReady()
    }

    override fun onAdDismissed() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The flag is set only when the cached ad is a reward video; onAdClosed or onRewardGranted
        // clear it.
        AdController2.enableRewardFlagFor(controller)
        request.callback?.onDismissed()
        TypeShowCounter.getInstance().recordShow(request.adUnitId)
    }

    override fun onVideoStarted() {
        request.callback?.onVideoStart()
    }

    override fun onVideoEnded() {
        request.callback?.onVideoEnd()
    }

    override fun onSkippedVideo() {
        request.callback?.onSkipVideo()
    }

    override fun onAdFailed(msg: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.adUnitId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ActionGate.getInstance().release(request.adUnitId)
        request.callback?.onFailed(msg)
    }

    /**
     * This only clears the flag, and the callback is not told about the reward.
     */
    override fun onRewardGranted() {
        AdController2.disableRewardFlagFor(controller)
    }

}
