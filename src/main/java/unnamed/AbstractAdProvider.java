/*
 * Gives ad providers a getAdViewHolder that fetches an AppComponent from
 * ComponentRegistry.getInstance, keyed by the AppComponent class, and returns it unchanged.
 */
package unnamed;

public abstract class AbstractAdProvider implements AdManager2{
    public AppComponent getAdViewHolder() {
        long currentTimeMillis = System.currentTimeMillis();
        AppComponent result = ComponentRegistry.getInstance(AppComponent.class);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
