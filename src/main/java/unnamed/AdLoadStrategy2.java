package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadStrategy2 extends AdChainWrapper {

    public AdLoadStrategy2(SettingsBundle context) {
        super(context);
        String logGroupTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String networkInfo = "";
        if (AdModeConfig.isSandboxMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isPriceCapMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isReviewMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isStrictPriceCapMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            logGroupTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 拼接日志前缀
        this.logPrefix = logGroupTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + context.getMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loaderType + StringDecoder.decode(new byte[]{},
                new byte[]{}) + networkInfo
                + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * 将广告价格与配置的价格上限比较
     *
     * @param adLoader 待判断的广告
     * @return true-价格在上限范围内，false-超过上限或未启用上限
     */
    private boolean isPriceQualified(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        double newPrice = adLoader.getPrice();
        AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + newPrice);
        if (AdModeConfig.isPriceCapMode()) {
            double currentPrice = 0.0;
            if (AdModeConfig.getPriceCap() != null) {
                currentPrice = AdModeConfig.getPriceCap();
            }
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentPrice);
            boolean result = newPrice <= currentPrice;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (AdModeConfig.isStrictPriceCapMode()) {
            Double currentPrice = AdModeConfig.getStrictPriceCap();
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentPrice);
            boolean result = currentPrice != null && newPrice < currentPrice;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 判断广告 loader 非空且已加载或已准备好
     */
    private boolean isLoaderReady3(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = adLoader != null && (adLoader.isLoaded() || adLoader.isReady());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void replaceLoader(AdLoader oldLoader, AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        if (oldLoader != null) {
            double currentPrice = oldLoader.getPrice();
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (isPriceQualified(oldLoader)) {
                if (AdModeConfig.isPriceCapMode()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdModeConfig.isStrictPriceCapMode()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oldLoader.sourceName
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                discardLoader(oldLoader);
            } else {
                log.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                discardLoader(oldLoader);
                saveLoaderRecord(configKey, oldLoader);
                promoteLoader(oldLoader);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(Activity activity, int position) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void saveLoaderRecord(String configKey, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (isLoaderReady3(adLoader) && isPriceQualified(adLoader)) {
            AdLogger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getNetworkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.saveLoaderRecord(configKey, adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearConfigSlot(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady3(adLoader) && isPriceQualified(adLoader)) {
            AdLogger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getNetworkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.clearConfigSlot(adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryRefill(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
