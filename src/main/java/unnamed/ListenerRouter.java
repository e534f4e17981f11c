/*
 * Routes login callbacks to registered listener lists through one of two dispatchers chosen by an
 * integer type. Both dispatchers handle a result the same way. A null or non-empty record is
 * passed on at once, with null first replaced by a record of size -1. An empty, enabled record is
 * passed on as is. An empty, disabled record first goes to UserInfoService, and that service's
 * success or error callback then does the notifying. Notifying calls each non-null listener's
 * onResult and then clears the list, so each registered listener hears at most one result.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class ListenerRouter {
    /**
     * Dispatcher returned for type 2; it holds the fallback plus the chain list.
     */
    private final LoginListener chain;
    /**
     * Dispatcher returned for every other type, including 1; it holds only the broadcast list.
     */
    private final LoginListener broadcaster;

    /**
     * The lists are stored, not copied, so the clear() in each notifyListeners empties the
     * caller's own lists; they must be non-null and support clear(), since iteration and clear()
     * run on them directly.
     */
    public ListenerRouter(List<LoginListener> chainListeners, List<LoginListener> broadcastListeners, LoginListener fallback) {
        this.broadcaster = new BroadcastListener(broadcastListeners);
        this.chain = new FallbackChainListener(fallback, chainListeners);
    }

    // type 2 selects the fallback chain, every other type the broadcaster
    public LoginListener getListener(int i) {
        long start = System.currentTimeMillis();
        if (i == 1) {
            LoginListener loginListener = this.broadcaster;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loginListener;
        } else if (i != 2) {
            LoginListener loginListener2 = this.broadcaster;
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1714359518847L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loginListener2;
        } else {
            LoginListener loginListener3 = this.chain;
            long elapsed3 = System.currentTimeMillis() - start;
            if (elapsed3 > 1714359518847L) {
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loginListener3;
        }
    }

    /**
     * Passes results to a fallback listener and to a list of one-shot listeners: the fallback is
     * kept across results while the list is emptied after each one, so a second result reaches
     * only the fallback.
     */
    public static final class FallbackChainListener implements LoginListener {
        private final List<LoginListener> listeners;
        /**
         * May be null; every use checks it before calling.
         */
        private LoginListener fallback;

        public FallbackChainListener(LoginListener fallback, List<LoginListener> listeners) {
            this.listeners = listeners;
            this.fallback = fallback;
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * In the empty, disabled case nothing is notified inside this call; notification happens
         * only when the service invokes one of the two callbacks, and if it never does, the list
         * is neither notified nor cleared.
         */
        @Override
        public void onResult(Record record) {
            long start = System.currentTimeMillis();
            // Null is treated as a failure to report, not a record to inspect, and is replaced
            // before notifying, so listeners never receive null from this path.
            if (record == null || !record.isEmpty()) {
                if (record == null) {
                    record = new Record();
                    // Size -1 marks the built failure record, the same value onRequestError uses
                    // for errors that carry no server code.
                    record.setSize(-1);
                    record.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                notifyListeners(record);
            } else if (record.isEnabled()) {
                notifyListeners(record);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359518847L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // fetch the user info first, the listeners are notified from the callbacks
                final Record pendingRecord = record;
                ComponentRegistry.getInstance(UserInfoService.class).requestWithParams(record,
                        userInfo -> retryAfterLogin(pendingRecord, userInfo),
                        error -> onRequestError(error));
            }
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1714359518847L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void onRequestError(VolleyError error) {
            long start = System.currentTimeMillis();
            Record record = new Record();
            // A YGServerError keeps its server code as the size, e.g. code 1002 is delivered as
            // size 1002; any other VolleyError becomes size -1, and the error's message becomes
            // the tag either way.
            if (error instanceof YGServerError) {
                record.setSize(((YGServerError) error).getErrorCode());
            } else {
                record.setSize(-1);
            }
            record.setTag(error.getMessage());
            notifyListeners(record);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyListeners(Record record) {
            long start = System.currentTimeMillis();
            // The fallback is called first and is called even when the list is already empty.
            LoginListener loginListener = this.fallback;
            if (loginListener != null) {
                loginListener.onResult(record);
            }
            // Null entries are skipped rather than removed; the clear() below discards them too.
            for (LoginListener loginListener2 : this.listeners) {
                if (loginListener2 != null) {
                    loginListener2.onResult(record);
                }
            }
            // Emptying the list after one result makes registrations one-shot: a later onResult or
            // onResp reaches only the fallback.
            this.listeners.clear();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void retryAfterLogin(Record record, UserInfo userInfo) {
            long start = System.currentTimeMillis();
            // The user info is only logged; listeners get the original record, not one built from
            // userInfo.
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            notifyListeners(record);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Forwards the response to the fallback and every non-null listener without clearing the
         * list, so a listener can receive several responses before a result removes it.
         */
        @Override // LoginListener
        public void onResp(BaseResp baseResp) {
            long start = System.currentTimeMillis();
            LoginListener loginListener = this.fallback;
            if (loginListener != null) {
                loginListener.onResp(baseResp);
            }
            for (LoginListener loginListener2 : this.listeners) {
                if (loginListener2 != null) {
                    loginListener2.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518847L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same result handling as FallbackChainListener but with no fallback, so once a result has
     * cleared the list, later results and responses reach nobody until entries are added to the
     * list again.
     */
    public static final class BroadcastListener implements LoginListener {
        private final List<LoginListener> listeners;

        public BroadcastListener(List<LoginListener> listeners) {
            this.listeners = listeners;
        }

        @Override // LoginListener
        public void onUserInfo(UserInfo userInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override // LoginListener
        public void onResult(Record record) {
            long start = System.currentTimeMillis();
            if (record == null || !record.isEmpty()) {
                // Same null replacement as the chain dispatcher, so listeners get a size -1 record
                // instead of null.
                if (record == null) {
                    record = new Record();
                    record.setSize(-1);
                    record.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                notifyListeners(record);
            } else if (record.isEnabled()) {
                notifyListeners(record);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359518846L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // fetch the user info first, the listeners are notified from the callbacks
                final Record pendingRecord = record;
                ComponentRegistry.getInstance(UserInfoService.class).requestWithParams(record,
                        userInfo -> retryAfterLogin(pendingRecord, userInfo),
                        error -> onRequestError(error));
            }
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1714359518846L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void onRequestError(VolleyError error) {
            long start = System.currentTimeMillis();
            Record record = new Record();
            // Server errors keep their code as the size; every other error becomes size -1.
            if (error instanceof YGServerError) {
                record.setSize(((YGServerError) error).getErrorCode());
            } else {
                record.setSize(-1);
            }
            record.setTag(error.getMessage());
            notifyListeners(record);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyListeners(Record record) {
            long start = System.currentTimeMillis();
            for (LoginListener loginListener : this.listeners) {
                if (loginListener != null) {
                    loginListener.onResult(record);
                }
            }
            // After this the broadcaster holds no listeners, so a second result is dropped
            // silently.
            this.listeners.clear();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void retryAfterLogin(Record record, UserInfo userInfo) {
            long start = System.currentTimeMillis();
            // Logs the user info but notifies with the record that triggered the request.
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            notifyListeners(record);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Does not clear the list, unlike notifyListeners, so responses can reach the same
         * listeners repeatedly.
         */
        @Override // LoginListener
        public void onResp(BaseResp baseResp) {
            long start = System.currentTimeMillis();
            for (LoginListener loginListener : this.listeners) {
                if (loginListener != null) {
                    loginListener.onResp(baseResp);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359518846L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
