/*
 * Keeps the ad loaders of one position as a doubly linked list (head and tail, walked through
 * getNext and getPrevious), and concrete subclasses supply selection, loading, display and
 * lifecycle through the abstract hooks. Loaders join through appendLoader, promoteLoader,
 * setLoaderHead or tryRefill, which takes from the loader pool, and leave through removeLoader,
 * discardLoader or releaseHead, all of which funnel into unlinkLoader. Loading is posted to the
 * main thread by loadInBackground or loadInBackgroundAndReport, and a per-loader loadStarted flag
 * starts each loader at most once. Bid values pass through distributeBids into resultMap, the
 * loaders, the position config and every chain up the parent links. Flags such as loading,
 * finished and closed and the log buffer are public fields that subclasses and callers read and
 * write directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * 广告加载器链抽象基类，管理加载器链表和竞价逻辑。
 */
public abstract class AdLoaderChain implements AdLoader.ResultListener {
    /**
     * The position loader taken from the settings; the constructor dereferences it at once, so a
     * settings bundle without an owner throws there, and later methods use it without a null check
     * for picking, creating, reporting and slot-key state.
     */
    public final AdPositionLoader config;
    public final Context context;
    /**
     * When this is 0, distributeBids pushes a bid result into every loader in the list; any other
     * value leaves the loaders untouched.
     */
    public final int loaderType;
    public final String unitId;
    public final String sourceName;
    public final String configKey;
    public final AdSlot2 tracker;
    /**
     * Passed unchanged as the first argument to RegionLookup.resolve when each bid entry is turned
     * into a lookup result.
     */
    public final int bidType;
    /**
     * Read only through getPriority and as an input to RegionLookup.resolve; it has no effect on
     * list order.
     */
    private final int priority;
    /**
     * Feeds RegionLookup.resolve and the fallback LookupResult.create calls in distributeBids, and
     * appears in their log lines.
     */
    @Nullable public final String groupId;
    /**
     * Receives error records from dispatchEvent; close sets it to null, after which dispatchEvent
     * returns without doing anything.
     */
    @Nullable public AdListener4 eventDispatcher;
    public SettingsBundle.VersionedCounter selector;
    public List<AdLoader> loaders;
    /**
     * First node of the list; null means the chain is empty, which isEmpty and every walk from
     * head rely on.
     */
    public AdLoader head;
    /**
     * Last node; appendLoader links new loaders after it, and unlinkLoader and promoteLoader
     * adjust it when the end of the list changes.
     */
    public AdLoader tail;
    /**
     * Enclosing chain, which setParent requires to be of the same concrete class; close propagates
     * to it and distributeBids walks up through it.
     */
    public AdLoaderChain parent;
    /**
     * Shared trace buffer that list operations append to; validateChain sends its whole content in
     * an event when it finds a repeated node.
     */
    public StringBuffer log;
    public String slotId;
    public int loaderLimit;
    public String logTag;
    public String logPrefix;
    /**
     * Holds the per-loader timeout set through setOverTime; getRequestTime returns
     * requestTimestamp instead, not this field.
     */
    public long requestTime;
    private long requestTimestamp;
    /**
     * Lookup results keyed by bid source from the last distributeBids call, null results included;
     * it becomes null when that call receives an empty bid map.
     */
    public Map<String, RegionLookup.LookupResult> resultMap;
    /**
     * Starts false in the constructor; no method here changes it, so subclasses own its
     * transitions.
     */
    public boolean loading;
    public boolean sorted;
    public boolean preloadEnabled;
    public boolean paused;
    /**
     * Set by tryRefill when it installs a pooled loader while no bid loader was passed in.
     */
    public boolean retried;
    public boolean finished;
    public boolean bidEnabled;
    public boolean reusable;
    /**
     * Not set by the constructor, so it stays false until a caller sets it; loadAndReport sends
     * its load statistics only when it is true.
     */
    public boolean reportEnabled;
    /**
     * Set by close; nothing in this class reads it.
     */
    public boolean closed;

    /**
     * Creates a chain from the given configuration settings.
     */
    public AdLoaderChain(SettingsBundle settings) {
        // The owner is read first because configKey and logTag below are derived from it.
        this.config = settings.getOwner();
        this.slotId = settings.getToken();
        this.loaderType = settings.getLevel();
        this.unitId = settings.getName();
        this.sourceName = settings.getTitle();
        this.configKey = this.config.getPositionKey();
        this.eventDispatcher = settings.getPayload();
        this.tracker = settings.getDetails();
        this.context = settings.getAppContext();
        this.priority = settings.getRevision();
        this.selector = settings.getStats();
        this.loaderLimit = settings.getMode();
        this.loading = false;
        // The log tag begins with the position's scene name, so log lines from all chains of one
        // scene share a tag.
        this.logTag = this.config.getSceneName() + StringDecoder.decode(new byte[]{}, new byte[0]);
        this.loaders = new ArrayList<>();
        // Read once from the singleton at construction, so a later change to the global preload
        // setting does not reach an existing chain.
        this.preloadEnabled = AdConfigManager2.getInstance().isPreloadEnabled();
        this.log = new StringBuffer();
        this.bidEnabled = settings.getEnabled();
        this.reusable = settings.getActive();
        this.groupId = settings.getDescription();
        this.bidType = settings.getCount();
        this.finished = false;
    }

    /**
     * 启动加载器（每个加载器只启动一次），开启上报时记录统计。
     */
    private void loadAndReport(AdLoader loader) {
        long l = System.currentTimeMillis();
        // A loader that was already started returns here, so repeated or racing posts for the same
        // loader start it only once.
        if (loader.loadStarted) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        // The load start is marked and the flag set before the subclass hook runs, so a re-entrant
        // call from inside the hook hits the guard above.
        loader.markLoadStart();
        loader.loadStarted = true;
        // Unlike loadQuietly, this variant hands the loader to onLoaderReady rather than doLoad,
        // and the subclass decides what starting means there.
        onLoaderReady(loader);
        if (reportEnabled) {
            // The load report takes the position, session, style and request ids from the loader's
            // session record, with both boolean arguments false and the current time as timestamp.
            AdStatReporter.getInstance()
                    .reportLoad(false, loader.getSessionRecord().getPositionId(), loader.getSourceType(),
                            loader.getSessionRecord().getSessionId(), loader.getSourceName(), loader.getCodeId(),
                            loader.getSessionRecord().getStyleId(), loader.getSessionRecord().getRequestId(),
                            false, System.currentTimeMillis());
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 启动加载器（每个加载器只启动一次），不做统计上报。
     */
    private void loadQuietly(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Same once-only guard as loadAndReport, so a loader started through either path is never
        // started again through the other.
        if (loader.loadStarted) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        loader.markLoadStart();
        loader.loadStarted = true;
        // doLoad runs synchronously on the caller's thread; loadInBackground is the path that
        // moves it to the main thread.
        doLoad(loader);
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 从所属链中摘除加载器；若属于其他链则交给该链处理。
     */
    private void unlinkLoader(AdLoader loader, boolean releaseLoader) {
        long l = System.currentTimeMillis();
        if (loader == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519078L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        // Ownership decides the branch: a loader owned here is unlinked from this list, one owned
        // by another chain is passed to that chain, and an ownerless loader is only logged.
        AdLoaderChain owner = loader.getChain();
        if (owner == this) {
            // The head is matched directly; any other loader is searched from head, and current
            // ends as null when the loader is not in this list.
            AdLoader current = this.head;
            if (loader != current) {
                for (; current != null && current != loader; current = current.getNext()) {}
                if (current == this.head) {
                    current = null;
                }
            }
            // Three cases are handled: removing the head moves head to its next, removing the tail
            // moves tail back and cuts the old tail's predecessor, and a middle node is bridged by
            // linking its two neighbours to each other.
            if (current != null) {
                if (current == this.head) {
                    this.head = current.getNext();
                } else if (current == tail) {
                    tail = current.getPrevious();
                    if (current.getPrevious() != null) {
                        current.getPrevious().setNext(null);
                    }
                } else {
                    if (current.getPrevious() != null) {
                        current.getPrevious().setNext(current.getNext());
                    }
                    if (current.getNext() != null) {
                        current.getNext().setPrevious(current.getPrevious());
                    }
                }
                // The removed node's own links are cleared so it can be relinked elsewhere;
                // promoteLoader relies on this before it puts the node at the front.
                current.setPrevious(null);
                current.setNext(null);
            }
            // Destruction happens for any loader owned by this chain, even if the search above did
            // not find it in the list.
            if (releaseLoader) {
                loader.destroy();
            }
        } else if (owner != null) {
            // Delegating lets the owning chain update its own head and tail instead of this one.
            owner.unlinkLoader(loader, releaseLoader);
        } else if (loader.getPrevious() != null || loader.getNext() != null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 按指定顺序从调度器获取下一个广告加载器。
     */
    public AdLoader obtainLoader(AdLoader currentLoader, boolean reverseOrder) {
        long l = System.currentTimeMillis();
        // Selection is left to AdLoaderSelector, keyed by this chain's unit id and position
        // config, with the current loader as starting point.
        AdLoader result = AdLoaderSelector.loadAd(unitId, config, currentLoader, reverseOrder);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return result;
    }

    /**
     * Returns whether the chain is empty.
     */
    public boolean isEmpty() {
        long l = System.currentTimeMillis();
        boolean empty = head == null;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return empty;
    }

    /**
     * 验证链中所有节点就绪，发现循环引用时将其断开。
     */
    public boolean validateChain() {
        long l = System.currentTimeMillis();
        // The visited set detects a node seen twice, which means the next links form a cycle.
        AdLoader current = head;
        Set<AdLoader> visited = new HashSet<>();
        while (current != null) {
            // The first node that is not ready ends the check with false, so a cycle behind such a
            // node is left in place.
            if (!isLoaderReady(current)) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1714359519079L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            // A repeat node means a cycle: the names from head to the repeated node are logged,
            // the repeated node's previous neighbour gets its next link cleared, and the walk
            // stops.
            if (visited.contains(current)) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                appendLoaderNames(head, current);
                log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                AdLoader loader = current.getPrevious();
                if (loader != null) {
                    loader.setNext(null);
                }
                // The full log buffer, including entries from earlier operations, goes out with
                // event id 1.
                EventReporter3.sendIntStringEvent(1, log.toString());
                // After the cycle has been cut the walk ends and the method returns true, so a
                // repaired chain counts as valid.
                current = null;
            } else {
                visited.add(current);
                current = current.getNext();
            }
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return true;
    }

    /**
     * Finds the first unfinished loader in the chain.
     */
    public AdLoader findFirstUnfinished() {
        long l = System.currentTimeMillis();
        // Returns null both for an empty chain and when every loader has its loadFinished flag
        // set.
        AdLoader current = head;
        AdLoader result = null;
        while (current != null) {
            if (!current.loadFinished) {
                result = current;
                break;
            }
            current = current.getNext();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return result;
    }

    /**
     * 从广告位配置获取下一个广告加载器。
     */
    public AdLoader fetchLoader(boolean a, boolean b) {
        long l = System.currentTimeMillis();
        // Both flags go to the position loader's pickLoader unchanged; fetchDefaultLoader is the
        // shortcut with the second flag false.
        AdLoader loader = config.pickLoader(a, b);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loader;
    }

    /**
     * Returns the ad position loader.
     */
    public AdPositionLoader getConfig() {
        long l = System.currentTimeMillis();
        AdPositionLoader config = this.config;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return config;
    }

    /**
     * Returns whether the chain is paused.
     */
    public boolean isPaused() {
        long l = System.currentTimeMillis();
        boolean paused = this.paused;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return paused;
    }

    /**
     * 根据指定的来源名称和类型创建广告加载器。
     */
    public AdLoader createLoader(String sourceName, int type) {
        long l = System.currentTimeMillis();
        AdLoader loader = config.createLoader(sourceName, slotId, type);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loader;
    }

    /**
     * Returns whether reporting is enabled.
     */
    public boolean isReportEnabled() {
        long l = System.currentTimeMillis();
        boolean enabled = this.reportEnabled;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return enabled;
    }

    /**
     * Returns whether the current slot is ready.
     */
    public boolean hasResult() {
        long l = System.currentTimeMillis();
        // A missing config gives false; otherwise readiness is the config's state for this chain's
        // slot key.
        boolean ready = getConfig() != null && getConfig().isKeyReady(slotId);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return ready;
    }

    /**
     * Fetches a default loader by reverse order flag.
     */
    public AdLoader fetchDefaultLoader(boolean reverseOrder) {
        long l = System.currentTimeMillis();
        // Passes reverseOrder as the first flag and false as the second to fetchLoader.
        AdLoader loader = fetchLoader(reverseOrder, false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loader;
    }

    /**
     * 释放链头部节点。
     */
    public void releaseHead(boolean releaseLoader) {
        long l = System.currentTimeMillis();
        AdLoader current = head;
        if (current == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        // When asked, destroyAll is called on the head node before the list is dropped by clearing
        // head, after which isEmpty reports true.
        if (releaseLoader) {
            current.destroyAll();
        }
        head = null;
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Appends source names from start through end inclusive; stopping at end keeps the walk finite
     * when validateChain calls it on a list whose next links loop back.
     */
    public void appendLoaderNames(AdLoader start, AdLoader end) {
        long l = System.currentTimeMillis();
        AdLoader current = start;
        while (current != null) {
            log.append(current.getSourceName());
            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
            if (current == end) {
                current = null;
            } else {
                current = current.getNext();
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns the unit identifier.
     */
    public String getUnitId() {
        long l = System.currentTimeMillis();
        String unitId = this.unitId;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return unitId;
    }

    /**
     * 将广告加载器追加到链尾部。
     */
    public void appendLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        // The log records the source name and priority level of every loader added.
        log.append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getPriorityLevel()).append(StringDecoder.decode(new byte[]{}, new byte[0]));
        // An empty chain takes the loader as its head; otherwise it is linked after the current
        // tail in both directions.
        if (head == null) {
            head = loader;
        } else {
            tail.setNext(loader);
            loader.setPrevious(tail);
        }
        tail = loader;
        // Claiming ownership here makes later unlinkLoader calls handle the loader in this chain
        // rather than delegating it.
        loader.setChain(this);
        // The index is computed after linking, so it counts from head: the third loader appended
        // to an empty chain gets index 2.
        loader.setIndex(indexOfLoader(loader));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 检查加载器链是否正在加载广告。
     */
    public boolean isLoading() {
        long l = System.currentTimeMillis();
        boolean loading = this.loading;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loading;
    }

    /**
     * Returns whether the chain is ready for the given loader.
     */
    public boolean isChainReady(AdLoader target) {
        long l = System.currentTimeMillis();
        // Walks from head toward target; head is dereferenced without a check, so an empty chain
        // with a non-null target throws a NullPointerException.
        AdLoader current = head;
        while (current != target) {
            // Any earlier loader still loading makes the target wait.
            if (!current.loadFinished) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1714359519079L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            // An earlier loader that loaded successfully but has not been handled also takes
            // precedence over the target.
            if (current.loadSucceeded && !current.handled) {
                long l3 = System.currentTimeMillis() - l;
                if (l3 > 1714359519079L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            current = current.getNext();
            // Only loaders up to the target's priority level are checked: with levels 1, 3 and a
            // target at 2, the walk stops after the level-1 loader and returns true without
            // looking at the level-3 one.
            if (current == null || current.getPriorityLevel() > target.getPriorityLevel()) {
                break;
            }
        }
        long l4 = System.currentTimeMillis() - l;
        if (l4 > 1714359519079L) {
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return true;
    }

    /**
     * Returns the loader type.
     */
    public int getLoaderType() {
        long l = System.currentTimeMillis();
        int type = this.loaderType;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return type;
    }

    /**
     * 将广告加载器设为链头部，然后加入链。
     */
    public void setLoaderHead(AdLoader head) {
        long l = System.currentTimeMillis();
        log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
        this.head = head;
        this.tail = head;
        if (head.getChain() == null) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
            discardLoader(head);
            this.head = head;
            this.tail = head;
            head.setChain(this);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns the loader request timestamp.
     */
    public long getRequestTime() {
        long l = System.currentTimeMillis();
        long time = this.requestTimestamp;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return time;
    }

    /**
     * 设置父加载器链（必须与当前类类型相同）。
     */
    public void setParent(AdLoaderChain parent) {
        long l = System.currentTimeMillis();
        // Calling getClass on the argument means a null parent throws a NullPointerException, and
        // a parent of a different concrete class throws IllegalArgumentException before anything
        // is stored.
        if (parent.getClass() != getClass()) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[0]));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519078L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            throw ex;
        }
        this.parent = parent;
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519078L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns whether the given loader is the selected one.
     */
    public boolean isSelected(AdLoader loader) {
        long l = System.currentTimeMillis();
        boolean selected = false;
        // Selection uses the subclass's selectLoader with reverseOrder false and compares by
        // identity; a null selection makes the result false.
        AdLoader head = selectLoader(false);
        if (head != null && head == loader) {
            selected = true;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return selected;
    }

    /**
     * Sets the request timestamp.
     */
    public void setRequestTime(long time) {
        long l = System.currentTimeMillis();
        this.requestTimestamp = time;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns the best loader from a list by bid comparison.
     */
    public AdLoader pickBestLoader(List<AdLoader> loaders) {
        long l = System.currentTimeMillis();
        AdLoader best = null;
        // A null or empty list returns null, and so does a list in which no loader succeeded.
        if (loaders != null && loaders.size() != 0) {
            for (AdLoader loader : loaders) {
                if (loader.loadSucceeded) {
                    // Among successful loaders, higher price wins, a price tie goes to higher
                    // weight, and then to higher priority level; a full tie keeps the earlier
                    // loader. Example: A at price 5 and weight 1 against B at price 5 and weight 2
                    // gives B.
                    if (best == null ||
                            (best.getPrice() < loader.getPrice() ||
                                    (best.getPrice() == loader.getPrice() &&
                                            (best.getWeight() < loader.getWeight() ||
                                                    (best.getWeight() == loader.getWeight() &&
                                                            best.getPriorityLevel() < loader.getPriorityLevel()))))) {
                        best = loader;
                    }
                }
            }
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return best;
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return null;
    }

    /**
     * Forwards the tag and loader to the position config's reportLoaderEvent; tryRefill uses it
     * with configKey before replacing a bid loader.
     */
    public void saveLoaderRecord(String tag, AdLoader loader) {
        long l = System.currentTimeMillis();
        config.reportLoaderEvent(tag, loader);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    public void loadInBackground(AdLoader loader) {
        long l = System.currentTimeMillis();
        // The load is only queued on the main thread, so this returns before doLoad runs; the
        // once-only guard in loadQuietly covers repeated posts.
        ThreadHelper.postOnMain(() -> loadQuietly(loader), false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns the index of the given loader in this chain.
     */
    public int indexOfLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        int idx = 0;
        AdLoader current = head;
        // An empty chain returns -1.
        if (current == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return -1;
        }
        // A loader that is not in the list returns the node count rather than -1: in a three-node
        // list it returns 3.
        while (current != null && current != loader) {
            current = current.getNext();
            idx++;
        }
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return idx;
    }

    /**
     * Removes a loader from this chain.
     */
    public void removeLoader(AdLoader loader, boolean releaseLoader) {
        long l = System.currentTimeMillis();
        // The removal is logged with the loader's source name and priority level before unlinking.
        log.append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getPriorityLevel()).append(StringDecoder.decode(new byte[]{}, new byte[0]));
        // With releaseLoader true the loader is also destroyed, but only when the owning chain
        // handles it, either this chain or the one it is delegated to.
        unlinkLoader(loader, releaseLoader);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 将竞价结果分配给链中所有加载器。
     */
    public void distributeBids(Map<String, Double> bids, AdLoaderChain listener) {
        long l = System.currentTimeMillis();
        Map<String, RegionLookup.LookupResult> resultMap = null;
        // The maximum starts at 0, so when every bid is negative the maximum stays 0, the average
        // stays 0 and maxKey keeps its initial value.
        double maxValue = 0.0;
        double avgValue = 0.0;
        RegionLookup.LookupResult bestResult = null;
        String maxKey = StringDecoder.decode(new byte[]{}, new byte[0]);
        AdPositionLoader.LoaderHandle handle = new AdPositionLoader.LoaderHandle(config);
        // An empty bid map skips all resolving, leaves resultMap null and goes straight to the
        // fallback best result.
        if (bids.size() > 0) {
            resultMap = new HashMap<>();
            double totalBid = 0.0;
            int validCount = 0;
            for (Map.Entry<String, Double> entry : bids.entrySet()) {
                double value = entry.getValue();
                String key = entry.getKey();
                // Negative values mean no bid and are left out of both maximum and average.
                // Example: {a: 2, b: 4, c: -1} gives 2 valid bids, a total of 6, an average of 3
                // and maximum 4 under key b.
                if (value < 0) {
                    continue;
                }
                validCount++;
                if (maxValue < value) {
                    maxValue = value;
                    maxKey = key;
                }
                totalBid += value;
            }
            // The average is computed only for a positive total, which also avoids dividing by
            // zero valid bids.
            if (totalBid > 0) {
                avgValue = totalBid / validCount;
            }
            // An extra entry holding the average is written into the caller's map, so the map must
            // be mutable and the caller sees the added key afterwards.
            bids.put(StringDecoder.decode(new byte[]{}, new byte[0]), avgValue);
            for (Map.Entry<String, Double> entry : bids.entrySet()) {
                String key = entry.getKey();
                // The key is relabelled only for the log lines; resolving and resultMap use the
                // original entry key.
                if (StringDecoder.decode(new byte[]{}, new byte[0]).equals(key)) {
                    key = StringDecoder.decode(new byte[]{}, new byte[0]);
                }
                RegionLookup.LookupResult result = null;
                // Without a listener no entry is resolved, and every key, including the average
                // entry, maps to null.
                if (listener != null) {
                    double rawValue = entry.getValue();
                    boolean noBid = rawValue < 0;
                    // A no-bid entry is resolved at the maximum bid: in the example, c is resolved
                    // at 4 and its result value is then set to the key b.
                    if (noBid) {
                        rawValue = maxValue;
                    }
                    AppLog.logInfoNoFile(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]) + groupId +
                                    StringDecoder.decode(new byte[]{}, new byte[0]) + key + StringDecoder.decode(new byte[]{}, new byte[0]) +
                                    rawValue + StringDecoder.decode(new byte[]{}, new byte[0]));
                    // Each entry is resolved from the chain's bid type, group id and priority
                    // together with the entry's value and key.
                    result = RegionLookup.resolve(bidType, groupId, priority, rawValue, entry.getKey());
                    // The first resolved result is kept until the entry with the maximum key comes
                    // up, which replaces it even if that result is null; a null left at the end is
                    // replaced after the loop.
                    if (bestResult == null || entry.getKey().equals(maxKey)) {
                        bestResult = result;
                    }
                    // When resolving fails the entry keeps a null result and the listener's unit
                    // position is requested again.
                    if (result == null) {
                        AppLog.logWarn(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]) + groupId +
                                        StringDecoder.decode(new byte[]{}, new byte[0]) + key +
                                        StringDecoder.decode(new byte[]{}, new byte[0]) + rawValue + StringDecoder.decode(new byte[]{}, new byte[0]));
                        AdConfigManager2.getInstance().requestPosition(listener.getUnitId());
                    } else {
                        // Every resolved result carries the maximum, the average and the key of
                        // the highest bid alongside its own value.
                        result.start = maxValue;
                        result.end = avgValue;
                        result.tag = maxKey;
                        if (noBid) {
                            result.value = maxKey;
                        }
                        AppLog.logInfoNoFile(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]) + groupId +
                                        StringDecoder.decode(new byte[]{}, new byte[0]) + key +
                                        StringDecoder.decode(new byte[]{}, new byte[0]) + rawValue +
                                        StringDecoder.decode(new byte[]{}, new byte[0]) + result.describe());
                        handle.setListener(result);
                    }
                }
                // The original entry key is stored even when its result is null, so resultMap can
                // hold null values.
                resultMap.put(entry.getKey(), result);
            }
            // Only loaders of chains with type 0 receive results; a loader whose source key has no
            // result gets a fallback built from group id, maximum, average and max key.
            if (loaderType == 0) {
                AdLoader current = head;
                while (current != null) {
                    RegionLookup.LookupResult r = resultMap.get(current.getSourceKey());
                    if (r == null) {
                        r = RegionLookup.LookupResult.create(groupId, maxValue, avgValue, maxKey);
                    }
                    current.applyBidResult(r, null);
                    current = current.getNext();
                }
            }
        }
        // Stored even when null, so an empty bid map clears results left from an earlier call.
        this.resultMap = resultMap;
        if (bestResult == null) {
            bestResult = RegionLookup.LookupResult.create(groupId, maxValue, avgValue, maxKey);
        }
        // The best result, or the fallback, is applied to the position config under this chain's
        // slot key.
        if (getConfig() != null) {
            getConfig().applyStateConfig(slotId, bestResult);
        }
        // Every chain from the listener up through its parents gets the same resultMap; the best
        // result is stored only in parents that are AbstractBidAdapter, because the type check
        // runs after moving to the parent, so the listener itself never receives bidResult here.
        AdLoaderChain chain = listener;
        while (chain != null) {
            chain.resultMap = resultMap;
            chain = chain.parent;
            if (chain instanceof AbstractBidAdapter) {
                ((AbstractBidAdapter) chain).bidResult = bestResult;
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    public void registerObserver(Observer observer) {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns whether this chain has been retried.
     */
    public boolean isRetried() {
        long l = System.currentTimeMillis();
        boolean retried = this.retried;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return retried;
    }

    /**
     * Returns whether the given loader is ready.
     */
    public boolean isLoaderReady(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Readiness is whatever the loader's own isReady reports; validateChain calls this for
        // every node.
        boolean ready = loader.isReady();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return ready;
    }

    public void clearConfigSlot(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Disables this chain's slot key in the position config; the loader argument is not
        // consulted.
        getConfig().setKeyEnabled(slotId, false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Closes this chain and clears references.
     */
    public void close() {
        long l = System.currentTimeMillis();
        // Closing marks this chain and drops its dispatcher so later dispatchEvent calls do
        // nothing; the list of loaders is left as it is.
        closed = true;
        eventDispatcher = null;
        AdLoaderChain parent = this.parent;
        // The parent closes too, so closing any chain closes every chain above it up to the root.
        if (parent != null) {
            parent.close();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    public AdSelection getReportTarget() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return null;
    }

    public AdLoaderChain getParent() {
        long l = System.currentTimeMillis();
        AdLoaderChain parent = this.parent;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return parent;
    }

    public void loadInBackgroundAndReport(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Posts loadAndReport to the main thread, so onLoaderReady and the load report run there
        // later, not during this call.
        ThreadHelper.postOnMain(() -> loadAndReport(loader), false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Promotes a loader to the head of this chain.
     */
    public void promoteLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        // The request is logged even when the loader is already the head, in which case nothing
        // else changes.
        log.append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[0])).append(loader.getPriorityLevel()).append(StringDecoder.decode(new byte[]{}, new byte[0]));
        if (loader == head) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
        // The loader is unlinked without being destroyed, from this chain or from the chain that
        // owns it, which also clears its own links.
        removeLoader(loader, false);
        if (head != null) {
            head.setPrevious(loader);
            loader.setNext(head);
            // When the old head has no next node it is now the last node and becomes the tail.
            if (head.getNext() == null) {
                tail = head;
            }
        } else {
            // On an empty chain the loader becomes both head and tail.
            loader.setPrevious(null);
            loader.setNext(null);
            tail = loader;
        }
        head = loader;
        loader.setChain(this);
        // Only the promoted loader's index is refreshed, to 0. Example: promoting C in A, B, C
        // gives C, A, B, while A and B keep the indices 0 and 1 they held before.
        loader.setIndex(indexOfLoader(loader));
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    public void dispatchEvent(StateRecord record) {
        long l = System.currentTimeMillis();
        // The dispatcher is read into a local so a concurrent close cannot null it between the
        // check and the call.
        AdListener4 dispatcher = eventDispatcher;
        if (dispatcher == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        dispatcher.onAdError(record);
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    public AdLoader pollLoader() {
        long l = System.currentTimeMillis();
        // Unlike isSelected, this asks selectLoader with reverseOrder true.
        AdLoader loader = selectLoader(true);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loader;
    }

    public void discardLoader(AdLoader loader) {
        long l = System.currentTimeMillis();
        // Removes and destroys the loader; a loader without an owning chain is neither unlinked
        // nor destroyed by this call.
        removeLoader(loader, true);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * 无父链且链校验通过时触发 onChainEmpty 回调。
     */
    public void ensureChainLoaded() {
        long l = System.currentTimeMillis();
        // Only a root chain with no parent reacts, and only when validateChain passes; an empty
        // chain passes, so an empty root chain also reaches onChainEmpty.
        if (parent == null && validateChain()) {
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
            onChainEmpty();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns the slot identifier.
     */
    public String getSlotId() {
        long l = System.currentTimeMillis();
        String slotId = this.slotId;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return slotId;
    }

    /**
     * Returns loaders selected by the scheduler for the given start loader.
     */
    public AdLoader[] findLoaders(AdLoader startLoader, boolean reverseOrder) {
        long l = System.currentTimeMillis();
        // Asks AdLoaderSelector for a set of loaders from the start loader, with its last flag
        // fixed to false.
        AdLoader[] loaders = AdLoaderSelector.selectLoaders(unitId, config, startLoader, reverseOrder, false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return loaders;
    }

    public int countLoaders() {
        long l = System.currentTimeMillis();
        int count = 0;
        AdLoader current = head;
        // The walk has no cycle guard, so it ends only when the next links end; validateChain is
        // what cuts such a cycle.
        while (current != null) {
            current = current.getNext();
            count++;
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519079L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return count;
    }

    /**
     * 尝试用缓存池中的加载器重新填充链头。
     */
    public boolean tryRefill(AdLoader bid) {
        long l = System.currentTimeMillis();
        AdLoader loader;
        if (config != null) {
            // Without the config's flag nothing is taken from the pool and the method returns
            // false.
            if (!config.isFlagOneSet()) {
                AppLog.logInfoNoFile(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1714359519079L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            // The pooled loader is only peeked here, so it stays in the pool until getLoader below
            // takes one out.
            AdLoader loader2 = AdLoaderPool.getClock().peekLoader(
                    config.getPriorityText(), config.getAdPosition(), config.getPositionId(), false);
            if (loader2 != null) {
                // A pooled loader that belongs to this same position loader is not taken; the case
                // is only logged and the method returns false.
                if (loader2.getPositionLoader() != config) {
                    AppLog.logInfoNoFile(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                    // With no bid loader, a loader taken from the pool becomes the sole head and
                    // retried is set.
                    if (bid == null) {
                        loader = AdLoaderPool.getClock().getLoader(
                                config.getPriorityText(), config.getAdPosition(), config.getPositionId());
                        if (loader != null) {
                            AppLog.logInfoNoFile(logTag,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                            setLoaderHead(loader);
                            retried = true;
                            long l3 = System.currentTimeMillis() - l;
                            if (l3 > 1714359519079L) {
                                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
                            }
                            return true;
                        }
                    } else if (bid.getPrice() < loader2.getPrice()) {
                        AppLog.logInfoNoFile(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                        loader = AdLoaderPool.getClock().getLoader(
                                config.getPriorityText(), config.getAdPosition(), config.getPositionId());
                        if (loader != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                            // The outbid loader is removed and destroyed, recorded under this
                            // chain's config key, and reported to its own position loader under
                            // its cache key; retried is not set in this branch.
                            discardLoader(bid);
                            saveLoaderRecord(configKey, bid);
                            if (bid.getPositionLoader() != null) {
                                bid.<AdPositionLoader>getPositionLoader().reportLoaderEvent(bid.getCacheKey(), bid);
                            }
                            log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                            setLoaderHead(loader);
                            long l4 = System.currentTimeMillis() - l;
                            if (l4 > 1714359519079L) {
                                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[0]));
                            }
                            return true;
                        }
                    }
                } else {
                    AppLog.logInfoNoFile(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
            } else {
                AppLog.logInfoNoFile(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                // With nothing in the pool, the bottom-pool manager decides from the position's
                // cached config whether a fallback loader may be used for this position.
                boolean allowed = BottomAdPoolManager.getInstance()
                        .isPositionAllowed(config.getAdPosition(),
                                AdConfigCache.getPositionConfig(config.getAdPosition()));
                // The fallback cache is used only when no bid loader was passed and the position
                // is allowed; a bid loader with an allowed position returns false without logging.
                if (bid == null && allowed) {
                    AppLog.logInfoNoFile(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]));
                    // The cached loader is looked up by the config's flags rendered as a string.
                    loader = AdLoaderPool.getLogSink().getCached(config.getFlagsAsString());
                    if (loader != null) {
                        AppLog.logInfoNoFile(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[0]) +
                                        loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[0]) + loader.getLoadInfo());
                        log.append(StringDecoder.decode(new byte[]{}, new byte[0]));
                        setLoaderHead(loader);
                        retried = true;
                        long l5 = System.currentTimeMillis() - l;
                        if (l5 > 1714359519079L) {
                            System.out.println(l5 + StringDecoder.decode(new byte[]{}, new byte[0]));
                        }
                        return true;
                    }
                } else if (!allowed) {
                    AppLog.logDebug(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[0]) + config.getAdPosition() +
                                    StringDecoder.decode(new byte[]{}, new byte[0]));
                }
            }
        }
        long l6 = System.currentTimeMillis() - l;
        if (l6 > 1714359519079L) {
            System.out.println(l6 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return false;
    }

    public void reportFailure(AdLoader adLoader) {
        long l = System.currentTimeMillis();
        // The failure record carries state 515 and goes to the dispatcher even when no loader is
        // given.
        StateRecord record = new StateRecord();
        record.setState(515);
        record.setLabel(StringDecoder.decode(new byte[]{}, new byte[0]));
        dispatchEvent(record);
        if (adLoader == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return;
        }
        // The session-level result report needs a loader; the store info is null when there is no
        // config.
        SessionRecord sessionRecord = adLoader.getSessionRecord();
        EventReporter3.reportResult(sessionRecord, config != null ? config.getStoreInfo() : null, 515,
                StringDecoder.decode(new byte[]{}, new byte[0]));
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1714359519079L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
    }

    /**
     * Returns whether the chain has finished.
     */
    public boolean isFinished() {
        long l = System.currentTimeMillis();
        boolean finished = this.finished;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return finished;
    }

    /**
     * Returns true only when every loader has finished and none of them succeeded; an empty chain
     * returns true, and any unfinished or successful loader gives false.
     */
    public boolean allLoadersReady() {
        long l = System.currentTimeMillis();
        AdLoader current = head;
        while (current != null) {
            if (!current.loadFinished) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1714359519079L) {
                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            if (current.loadSucceeded) {
                long l3 = System.currentTimeMillis() - l;
                if (l3 > 1714359519079L) {
                    System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
                }
                return false;
            }
            current = current.getNext();
        }
        long l4 = System.currentTimeMillis() - l;
        if (l4 > 1714359519079L) {
            System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return true;
    }

    public int getPriority() {
        long l = System.currentTimeMillis();
        int priority = this.priority;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1714359519078L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return priority;
    }

    /**
     * Orders by price, then weight, then priority level, with the higher value giving 1. A full
     * tie on all three returns -1, so compareLoaders(a, b) and compareLoaders(b, a) are both -1
     * for such a pair; a non-null loader ranks above null, and two nulls give 0.
     */
    public int compareLoaders(AdLoader a, AdLoader b) {
        long l = System.currentTimeMillis();
        if (a != null && b != null) {
            int result;
            if (a.getPrice() == b.getPrice()) {
                if (a.getWeight() == b.getWeight()) {
                    if (a.getPriorityLevel() > b.getPriorityLevel()) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                } else if (a.getWeight() > b.getWeight()) {
                    result = 1;
                } else {
                    result = -1;
                }
            } else if (a.getPrice() > b.getPrice()) {
                result = 1;
            } else {
                result = -1;
            }
            long l4 = System.currentTimeMillis() - l;
            if (l4 > 1714359519079L) {
                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return result;
        }
        if (a != null && b == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1714359519079L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return 1;
        }
        if (a == null && b != null) {
            long l3 = System.currentTimeMillis() - l;
            if (l3 > 1714359519079L) {
                System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[0]));
            }
            return -1;
        }
        long l5 = System.currentTimeMillis() - l;
        if (l5 > 1714359519079L) {
            System.out.println(l5 + StringDecoder.decode(new byte[]{}, new byte[0]));
        }
        return 0;
    }

    /**
     * Called by ensureChainLoaded when a root chain passes validateChain.
     */
    public abstract void onChainEmpty();

    /**
     * Called once per loader by loadQuietly, which loadInBackground posts to the main thread.
     */
    public abstract void doLoad(AdLoader loader);

    /**
     * The concrete chain decides how the chosen ad is displayed in the activity at the given
     * gravity.
     */
    public abstract void show(Activity activity, int gravity);

    /**
     * Used with false by isSelected and with true by pollLoader; the concrete chain defines which
     * loader is returned and whether it is taken out.
     */
    public abstract AdLoader selectLoader(boolean reverseOrder);

    /**
     * startLoad runs this hook and nothing else.
     */
    public abstract void onRelease();

    public abstract void onReset();

    /**
     * Called once per loader by loadAndReport before its optional load report, in place of doLoad.
     */
    public abstract void onLoaderReady(AdLoader loader);

    public abstract boolean canLoad();


    /** The per-loader timeout of this chain (ms), from the position's expire config. */
    public void setOverTime(int overTime) {
        // The int is widened into the long requestTime field; getOverTime narrows it back, so
        // values within int range round-trip unchanged.
        this.requestTime = overTime;
    }

    public int getOverTime() {
        return (int) requestTime;
    }

    /**
     * The stage manager in front of this chain (AdLoaderFactory2): the manager holds this chain as its next stage and
     * closes it; the chain keeps no link back to it and reports its own result (the notices an observing manager would
     * hear, AdLoadManager.update, are told apart by hidden strings).
     */
    public void setLoadManager(AdLoaderChain manager) {
    }

    /** Starts this chain's loading: the name AdPriceLoadTask and AdPositionLoader call for onRelease (AdPreloadTask's call). */
    public void startLoad() {
        onRelease();
    }

    /** The chain to run after this one (AdLoadManager keeps it as its next stage). */
    public void setNextChain(AdLoaderChain next) {
    }
}
