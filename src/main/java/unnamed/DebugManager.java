/*
 * Keeps one process-wide list of DebugModel entries and shows all of their items as a single list
 * dialog. add and clear change the list and return the manager for chaining. refresh flattens each
 * model's items in insertion order into an AlertDialog on the top activity, and tapping a row
 * calls that item's click(). Only instance creation is synchronized; the list itself has no
 * locking.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugManager {
    private static volatile DebugManager instance;
    private List<DebugModel> models = new ArrayList<>();

    private DebugManager(Context context) {

    }

    /**
     * Double-checked locking over the volatile field creates the instance once. The context
     * matters only on the first call, and the constructor ignores it as well. The finally block
     * runs the timing check on either return path.
     */
    public static DebugManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (DebugManager.class) {
                    if (instance == null) {
                        instance = new DebugManager(context);
                        return instance;
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519985L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Leaves the list unchanged; the model stays in place.
     */
    public void remove(DebugModel model) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * With models holding items [a, b] and [c], the titles are a, b, c, and tapping row 2 clicks
     * c. If no models were added, the dialog shows no rows.
     */
    public void refresh() {
        long startTime = System.currentTimeMillis();
        List<DebugModelItem> items = new ArrayList<>();
        for (DebugModel model : models) {
            items.addAll(model.getItems());
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        new AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setItems(titles, (dialog, which) -> items.get(which).click())
                .show();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public DebugModel getModel(long id) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns null for every id.
        return null;
    }

    public DebugManager add(DebugModel model) {
        long startTime = System.currentTimeMillis();
        models.add(model);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return this;
    }

    public DebugManager clear() {
        long startTime = System.currentTimeMillis();
        models.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return this;
    }

    public List<DebugModel> getModels() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519985L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns the live list, so changes made through it show up in the next refresh.
        return models;
    }
}
