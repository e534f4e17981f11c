/*
 * Holds one bottom ad pool configuration item in a final field set by the constructor and returns
 * it from the getter, without replacing or changing it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdItemWrapper {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    /**
     * Copies the field into a local and returns it; the timing around that copy only decides
     * whether something is printed and never alters the returned item.
     */
    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long s=System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem item = this.item;
        long e=System.currentTimeMillis();
        long t=e-s;
        if(t>1714359519203L){
            System.out.println(t + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
        }
        return item;
    }

}
