package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager extends AdLoaderChain implements Observer {

	private static final int MAX_LOAD_COUNT = 25;

	public boolean isBlocked;
	public AdLoader currentLoader;
	public AbstractAdChainLoader adShowHelper;
	public boolean timedOut;
	private boolean cacheReady;
	private AdLoader pendingLoader;

	public boolean biddingEnabled;
	public boolean fallbackEnabled;
	public boolean adReady;

	// 最近一次收到的价格，初始为 -1
	private double bestPrice = -1.0;

	// Returns the first ready cached loader that beats the current best, otherwise the best finished one.
	private AdLoader findBestLoader(final AdLoader bestLoaderAfterLoading) {
		long startTime = System.currentTimeMillis();

		AdLoader loaderHead = this.head;
		AdLoader best = null;

		if (loaderHead == null) {
			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		while (loaderHead != null) {
			if (loaderHead == bestLoaderAfterLoading) {
				loaderHead = loaderHead.getNextLoader();
				continue;
			}
			if (loaderHead.hasCache() && loaderHead.isCacheValid()) {
				if (best == null && loaderHead.ecpm != null) {
					break;
				}
				if (loaderHead.ecpm != null && loaderHead.ecpm > best.ecpm) {
					break;
				}
			}
			if (loaderHead.loadFinished && loaderHead.loadSucceeded) {
				if (best == null && loaderHead.ecpm != null) {
					best = loaderHead;
				} else if (loaderHead.ecpm != null && loaderHead.ecpm > best.ecpm) {
					best = loaderHead;
				}
			}
			loaderHead = loaderHead.getNextLoader();
		}
		if (loaderHead == null) {
			loaderHead = best;
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loaderHead;
	}

	private void applyConfig(final AbstractAdChainLoader config) {
		long startTime = System.currentTimeMillis();

		this.adShowHelper = config;
		this.biddingEnabled = true;
		if (this.adShowHelper == null) {
			this.fallbackEnabled = true;
		} else {
			this.currentLoader = this.adShowHelper.getFirstLoader();
			this.fallbackEnabled = (this.currentLoader == null);
		}

		if (this.validateChain() || this.isBlocked) {
			if (this.preloadEnabled) {
				this.scheduleNextLoad();
			} else {
				this.scheduleLoad();
			}
		} else {
			AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
					this.sorted);
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void appendLog(final AbstractAdChainLoader chainLoader) {
		long startTime = System.currentTimeMillis();

		StringBuffer stringBuffer = ((chainLoader != null) ? chainLoader.getLogBuffer() : null);
		if (stringBuffer != null) {
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.log.append(stringBuffer);
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void sendTimeoutMessage(final AdLoader adLoader) {
		long startTime = System.currentTimeMillis();

		Message message = Message.obtain(this.loadHandler, 1, adLoader);
		this.loadHandler.sendMessageDelayed(message, this.requestTime);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void checkMinPrice(final double newPrice) {
		long startTime = System.currentTimeMillis();

		this.bestPrice = newPrice;
		if (this.adReady) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (this.isBlocked) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (!this.isChainLoaded()) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		AdLoader loader2 = this.findHighestPriceLoader();
		if (loader2 != null) {
			if (loader2.getEcpmPrice() >= newPrice && newPrice >= 0.0) {
				AppLog.logDebug(this.logTag,
						this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getEcpmPrice()
								+ StringDecoder.decode(new byte[]{}, new byte[]{}));
				this.promoteLoader(loader2);
				this.runLoadSequence();
			} else {
				AppLog.logDebug(this.logTag,
						this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getEcpmPrice()
								+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		} else {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void handlePrice(final Token token) {
		long startTime = System.currentTimeMillis();

		this.checkMinPrice(token.weight);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void restartLoading(final AdLoader adLoader) {
		long startTime = System.currentTimeMillis();

		if (adLoader != null) {
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.discardLoader(adLoader);
		}
		this.adReady = false;
		this.retried = false;
		this.cacheReady = true;
		if (this.preloadEnabled) {
			this.scheduleNextLoad();
		} else {
			this.scheduleLoad();
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void onTimeout() {
		long startTime = System.currentTimeMillis();

		this.timedOut = true;
		AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
				this.sorted);
		this.restartLoading(this.pendingLoader);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519074L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// True only when every loader in the chain has finished without success and none has a usable cache.
	private boolean isExhausted() {
		long startTime = System.currentTimeMillis();

		for (AdLoader loaderHead = this.head; loaderHead != null; loaderHead = loaderHead.getNextLoader()) {
			if (loaderHead.hasCache() && loaderHead.isCacheValid() && loaderHead.isCacheAvailable()) {
				long cost = System.currentTimeMillis() - startTime;
				if (cost > 1714359519073L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (loaderHead.loadFinished) {
				if (loaderHead.loadSucceeded) {
					long cost = System.currentTimeMillis() - startTime;
					if (cost > 1714359519073L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
			} else {
				long cost = System.currentTimeMillis() - startTime;
				if (cost > 1714359519073L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}
}
