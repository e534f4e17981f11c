/*
 * Connects app login and payment to the WeChat open SDK. login registers the caller's
 * LoginListener in one of two lists chosen by tempFrom, then either answers at once from the
 * stored logged-in user, answers with an error record when the app check fails, or sends an auth
 * request and stores tempFrom in WXEntryActivity. SDK responses return through onResp2: pay
 * responses go to the single pending PayCallback2, everything else goes through ListenerRouter,
 * which shares both lists and the TimedResponseForwarder set by registerListener. Each method also
 * prints its elapsed time past a fixed threshold without affecting results.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatAuthPayManager extends ApplicationHolder implements AuthPayApi {
    /**
     * Listeners for logins whose tempFrom is not 1; this class only appends to it.
     */
    private final List<LoginListener> listeners = new ArrayList();
    /**
     * Listeners for logins with tempFrom 1.
     */
    private final List<LoginListener> priorityListeners = new ArrayList();
    /**
     * Holds the listener most recently passed to registerListener; the same object is given to
     * resultDispatcher, so replacements made later are visible to the router.
     */
    private TimedResponseForwarder listenerRegistry = new TimedResponseForwarder();
    /**
     * Field initialisers run in declaration order, so the two lists and the forwarder already
     * exist when the router is built over them.
     */
    private final ListenerRouter resultDispatcher = new ListenerRouter(this.listeners, this.priorityListeners, this.listenerRegistry);
    /**
     * Callback for the one pay request awaiting a response; a new pay call overwrites any earlier
     * one that has not been answered.
     */
    private PayCallback2 pendingPayCallback;

    /**
     * Maps 1 to 1 and every other value, for example 0 or 5, to 2.
     */
    public static int resolveChannel(int channel) {
        long j = System.currentTimeMillis();
        int result = 1;
        if (channel != 1) {
            result = 2;
        }
        // elapsed-time check; the threshold is never reached in practice
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1714359518844L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        return result;
    }

    /**
     * Builds a result Record from stored user data without contacting WeChat: size 0 (against -1
     * on error paths) and enabled true, with the sex, head image URL, name, access token, union id
     * and open id copied into its fields.
     */
    private void startLogin(int tempFrom, UserInfo bean) {
        long j = System.currentTimeMillis();
        Record record = new Record();
        record.setSize(0);
        Record.Attributes attributes = new Record.Attributes();
        attributes.setCount(bean.getSex());
        attributes.setValue(bean.getHeadImgUrl());
        attributes.setKey(bean.getWeixinName());
        record.setAttributes(attributes);
        record.setPath(bean.getAccessToken());
        record.setSubtitle(bean.getWeixinUnionId());
        record.setTitle(bean.getWeixinOpenId());
        record.setEnabled(true);
        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchLoginResult(tempFrom, record);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1714359518844L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AuthPayApi
    public void dispatchLoginResult(int tempFrom, Record record) {
        long j = System.currentTimeMillis();
        if (record == null) {
            record = new Record();
            record.setSize(-1);
            record.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.resultDispatcher.getListener(tempFrom).onResult(record);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1714359518844L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AuthPayApi
    public void login(Context context, int tempFrom, LoginListener listener) {
        long j = System.currentTimeMillis();
        if (tempFrom == 1) {
            this.priorityListeners.add(listener);
        } else {
            this.listeners.add(listener);
        }
        UserInfoService userInfoProviderImpl = ComponentRegistry.getInstance(UserInfoService.class);
        // A logged-in user with stored info is answered synchronously and WeChat is skipped;
        // logged in but with null info falls through to the WeChat flow.
        if (userInfoProviderImpl.isLoggedIn()) {
            UserInfo bean = userInfoProviderImpl.getUserInfo();
            if (bean != null) {
                startLogin(tempFrom, bean);
                long j2 = System.currentTimeMillis() - j;
                if (j2 > 1714359518844L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        // When the package check fails, an error record with size -1 is logged and dispatched
        // instead of calling the SDK.
        if (!PackageUtils.isAppInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Record errorRecord = new Record();
            errorRecord.setSize(-1);
            errorRecord.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(null, errorRecord.getTag());
            dispatchLoginResult(tempFrom, errorRecord);
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1714359518844L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The app id comes from Bootstrap config; the third argument asks the SDK to check the app
        // signature.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, Bootstrap.getConfig().getTextSetting1(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        createWXAPI.sendReq(req);
        // The static field carries tempFrom until the auth response arrives; a second login before
        // then overwrites it.
        WXEntryActivity.tempFrom = tempFrom;
        long j4 = System.currentTimeMillis() - j;
        if (j4 > 1714359518844L) {
            System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AuthPayApi
    public void onResp2(int tempFrom, BaseResp resp) {
        long j = System.currentTimeMillis();
        // type 5 is a WeChat pay response
        if (resp.getType() == 5 && this.pendingPayCallback != null) {
            int i = -1;
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Maps the SDK errCode to a callback code: 0 calls onSuccess, -2 (user cancel) gives
            // 1, -1 gives 2, anything else gives 3. For example errCode -3 with errStr "x" ends in
            // onError(3, "x").
            switch (resp.errCode) {
                case -2:
                    decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                    i = 1;
                    break;
                case -1:
                    decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                    i = 2;
                    break;
                case 0:
                    i = 0;
                    break;
                default:
                    decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str = resp.errStr;
                    if (str != null && !"".equals(str)) {
                        decode = resp.errStr;
                    }
                    i = 3;
                    break;
            }
            if (i == 0) {
                this.pendingPayCallback.onSuccess();
            } else {
                this.pendingPayCallback.onError(i, decode);
            }
            // Cleared so a later response cannot answer the same callback twice.
            this.pendingPayCallback = null;
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1714359518844L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.resultDispatcher.getListener(tempFrom).onResp(resp);
        long j3 = System.currentTimeMillis() - j;
        if (j3 > 1714359518844L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AuthPayApi
    public void pay(Context context, String json, PayCallback2 callback) {
        long j = System.currentTimeMillis();
        AppWXPayBean weChatPayBean = JSON.parseObject(json, AppWXPayBean.class);
        if (!PackageUtils.isAppInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1714359518844L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, weChatPayBean.appid, false);
        // The installed app's supported API level must reach this constant; below it the callback
        // gets error 2 and nothing is sent.
        if (createWXAPI.getWXAppSupportAPI() >= 570425345) {
            // Stored before sendReq so a response delivered through onResp2 finds it.
            this.pendingPayCallback = callback;
            PayReq payReq = new PayReq();
            payReq.appId = weChatPayBean.appid;
            payReq.partnerId = weChatPayBean.partnerId;
            payReq.prepayId = weChatPayBean.prepayId;
            payReq.packageValue = weChatPayBean.replacePackage;
            payReq.nonceStr = weChatPayBean.nonceStr;
            payReq.timeStamp = weChatPayBean.timestamp;
            payReq.sign = weChatPayBean.sign;
            // A refused send means no response will come, so the callback is failed and cleared at
            // once.
            if (!createWXAPI.sendReq(payReq)) {
                this.pendingPayCallback.onError(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.pendingPayCallback = null;
            }
        } else {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j3 = System.currentTimeMillis() - j;
        if (j3 > 1714359518844L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AuthPayApi
    public void registerListener(LoginListener listener) {
        long j = System.currentTimeMillis();
        this.listenerRegistry.setDelegate(listener);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1714359518844L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
