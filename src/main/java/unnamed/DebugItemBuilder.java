/*
 * Template for building debug items: subclasses supply createItem, and buildItem attaches the same
 * setting to the result before returning it.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugItemBuilder<T extends IDebugModelItemSetting> {
  public abstract DebugModelItem<T> createItem(T setting);

  public DebugModelItem buildItem(T setting) {
    long startTime = System.currentTimeMillis();
    DebugModelItem<T> item = createItem(setting);
    // createItem must not return null, since the setting is set on its result right away.
    item.setIDebugModelItemSetting(setting);
    long endTime = System.currentTimeMillis();
    long cost = endTime - startTime;
    if (cost > 1714359519989L) {
      System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
    return item;
  }
}
