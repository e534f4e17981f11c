package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager extends AdChainNode implements Observer {

    private static final int DEFAULT_LIMIT = 25;
    private AdLoader pendingLoader;
    private boolean cacheReady;
    private boolean cacheEnabled;
    private AdLoader lastLoader;
    public AdChainNode nextStage;
    public  boolean biddingEnabled;
    public  boolean fallbackEnabled;
    public  boolean isBlocked;
    public  boolean preloadEnabled2;
    public AdLoader currentLoader;
    public  boolean adReady;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    private void selectAndLoadAd() {
        long startTime = System.currentTimeMillis();
        if (this.adReady) {
            if (this.currentLoader != null) {
                AdLoader loader = pollLoader();
                if (loader != null && loader == this.currentLoader) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
                if (this.currentLoader.getChain() != null) {

                    this.currentLoader.getChain().saveLoaderRecord(this.configKey, this.currentLoader);
                    if (this.currentLoader.getTracker() != null) {
                        this.currentLoader.getTracker().show3(this.configKey);
                    }
                }
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519073L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
            return;
        }
        if (this.preloadEnabled2 || this.isBlocked || unitId()) {
            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            AdLoader bestLoader = this.cacheReady ? null : findBestLoader();
            if (bestLoader == null) {
                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            } else {
                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + bestLoader.getSourceName() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + bestLoader.getPrice()
                );
            }
            boolean preferLower = false;
            AdLoader lowerLoader = null;
            if (!this.biddingEnabled) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.logToFile);
                // Without bidding, go on only when this loader can beat the next stage's selection
                if (bestLoader != null && this.nextStage != null) {
                    AdSelection selection = this.nextStage.getReportTarget();
                    AdLoader primary = selection.selectedLoader;
                    lowerLoader = selection.secondLoader;
                    double currentPrice = bestLoader.getEcpm();
                    if (primary != null) {
                        double primaryPrice = primary.getEcpm();
                        AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + primary.getSourceName() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + primaryPrice
                        );
                        if (currentPrice >= primaryPrice) {
                            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            preferLower = true;
                        } else if (!primary.isSkipped) {
                            if (lowerLoader == null) {
                                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                primary = null;
                                preferLower = true;
                            } else {
                                double lowerPrice = lowerLoader.getEcpm();
                                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + lowerLoader.getSourceName() + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + lowerPrice
                                );
                                if (currentPrice >= lowerPrice) {
                                    AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            )
                                    );
                                    primary = lowerLoader;
                                    preferLower = true;
                                } else {
                                    primary = null;
                                }
                            }
                        } else {
                            primary = null;
                        }
                        lowerLoader = primary;
                    } else if (lowerLoader != null) {
                        double lowerPrice = lowerLoader.getEcpm();
                        AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + lowerLoader.getSourceName() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + lowerPrice
                        );
                        if (currentPrice >= lowerPrice) {
                            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            preferLower = true;
                        } else {
                            lowerLoader = null;
                        }
                    } else {
                        lowerLoader = null;
                    }
                }
                if (!preferLower) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
            }
            if (bestLoader != null) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.logToFile);
                boolean updateCurrent = true;
                boolean bidCapEnabled = this.config.isBidLimitOn();
                Double maxBid = this.config.getBidLimit();
                if (bidCapEnabled) {
                    if (maxBid == null || bestLoader.getPrice() >= maxBid) {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.config.getBidLimit(), this.logToFile);
                    } else {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + bestLoader.isBlocked + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.config.getBidLimit() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), this.logToFile);
                        for (AdLoader node = bestLoader; node != null; node = node.getNextLoader()) {
                            if (node.isLoaded()) {
                                if (node.isBidding()) {
                                    node.onWin(bestLoader);
                                } else if (node.isReady && node.isSkipped) {
                                    node.onWin(bestLoader);
                                }
                            }
                        }
                        releaseHead(false);
                        this.resultSettled = true;
                        this.cacheEnabled = false;
                        if (this.currentLoader != null) {
                            AdChainNode chain = this.currentLoader.getChain();
                            if (chain != null) {
                                this.log.append(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                chain.removeLoader(this.currentLoader, false);
                            }
                            promoteLoader(this.currentLoader);
                        }
                        updateCurrent = false;
                    }
                }
                if (updateCurrent) {
                    if (preferLower || (this.biddingEnabled && this.fallbackEnabled)) {
                        if (preferLower) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.logToFile);
                        }
                        if (this.biddingEnabled && this.fallbackEnabled) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.logToFile);
                        }
                        AdLoader loser = findRunnerUp(bestLoader);
                        bestLoader.onLose(lowerLoader != null && lowerLoader.isReady && lowerLoader.isSkipped && (loser == null || lowerLoader.getPrice() > loser.getPrice()) ? lowerLoader : loser);
                        if (bestLoader.isLoaded() && bestLoader.isBidding()) {
                            this.cacheEnabled = true;
                        }
                        promoteLoader(bestLoader);
                    } else {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + bestLoader.getPrice() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.currentLoader.getPrice(), this.logToFile);
                        if (bestLoader.getPrice() >= this.currentLoader.getPrice()) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.logToFile);
                            AdLoader runnerUp = findRunnerUp(bestLoader);
                            bestLoader.onLose(runnerUp != null && runnerUp.getPrice() > this.currentLoader.getPrice() ? runnerUp : this.currentLoader);
                            if (bestLoader.isLoaded() && bestLoader.isBidding()) {
                                this.cacheEnabled = true;
                            }
                            promoteLoader(bestLoader);
                        } else {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.logToFile);
                            this.resultSettled = true;
                            if (this.config.isBidLimitOn() && this.config.getBidLimit() != null && bestLoader.getEcpm() >= this.config.getBidLimit()) {
                                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + this.config.getBidLimit(), this.logToFile);
                                this.log.append(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                removeLoader(bestLoader, false);
                                bestLoader.onLose(null);
                                if (bestLoader.isBidding()) {
                                    if (!bestLoader.isSkipped) {
                                        this.adReady = true;
                                        this.lastLoader = bestLoader;
                                        this.mainHandler.postDelayed(() -> onBiddingTimeout(bestLoader), this.requestTime);
                                        ((CascadeAdLoader) bestLoader).prepareLoad();
                                    }
                                } else if (bestLoader.isSkipped) {
                                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            ), this.logToFile);
                                    saveLoaderRecord(this.configKey, bestLoader);
                                    clearConfigSlot(bestLoader);
                                }
                            }
                            if (this.currentLoader != null) {
                                AdChainNode chain = this.currentLoader.getChain();
                                if (chain != null) {
                                    this.log.append(StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            )
                                    );
                                    chain.removeLoader(this.currentLoader, false);
                                }
                            }
                            promoteLoader(this.currentLoader);
                        }
                    }
                }
            } else {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.logToFile);
                if (this.fallbackEnabled) {
                    startLoading();
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + this.unitId, this.logToFile);
                this.resultSettled = true;
                if (this.currentLoader != null) {
                    AdChainNode currentChain = this.currentLoader.getChain();
                    if (currentChain != null) {
                        this.log.append(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                        currentChain.removeLoader(this.currentLoader, false);
                    }
                }
                promoteLoader(this.currentLoader);
            }
            dispatchBestLoader();
            if (this.cacheEnabled) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.logToFile);
                AdLoader cached = takeCachedLoader();
                if (cached == null) {
                    if (!this.resultSettled) {
                        AppLog.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                } else {
                    cached.onSelected();
                }
                if (cached instanceof CascadeAdLoader && cached.isLoaded() && cached.isBidding() && !cached.isSkipped) {
                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), this.logToFile);
                    this.pendingLoader = cached;
                    this.adReady = true;
                    this.mainHandler.postDelayed(() -> onTimeout(), requestTime);
                    ((CascadeAdLoader) this.pendingLoader).prepareLoad();
                    this.pendingLoader.timer.start(SystemClock.uptimeMillis());
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
            }
            AdLoader chosen = pollLoader();
            if (chosen != null) {
                if (chosen.isLoaded() || chosen.isPending()) {
                    replaceLoader(chosen, this.currentLoader);
                }
                chosen.onSelected();
            }
            onChainEmpty();
            String chosenInfo = chosen != null ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getUnitId() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getSourceName() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    : "";
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + chosenInfo, this.logToFile);
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), this.logToFile);
            tryRefill(chosen);
            chosen = pollLoader();
            String refillInfo = chosen != null ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getUnitId() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getSourceName() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    : "";
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + refillInfo, this.logToFile);
            ThreadHelper.runOnMain(this::reportLoadedAd);
            this.adReady = true;
            if (this.config != null) {
                this.config.show3(this.configKey);
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519074L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        } else {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), this.logToFile);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519073L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        }
    }
}
