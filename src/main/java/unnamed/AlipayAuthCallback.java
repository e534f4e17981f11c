package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** The end of an Alipay authorisation: the Alipay user, cancelled, or an error. */
public interface AlipayAuthCallback {
    /**
     * Carries the Alipay user that the authorisation produced.
     */
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String error);
}
