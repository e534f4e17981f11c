/*
 * Static helpers that set a view's visibility or detach it from its parent. Each does nothing for
 * a null view and writes only when the view is not already in the wanted state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * View操作工具类
 * 提供View可见性切换和父容器移除等常用功能
 */
public class ViewUtils {

    /*
     * 隐藏视图（设置为GONE状态）
     * @param view 需要隐藏的View对象
     */
    public static void hide(View view) {
        // A view already set to GONE is left untouched, so no redundant visibility change is made;
        // INVISIBLE views also become GONE.
        long entryTime = System.currentTimeMillis();
        // 1. 空判断和状态检测
        if (view != null && view.getVisibility() != View.GONE) {
            // 2. 设置为完全隐藏状态（不占用布局空间）
            view.setVisibility(View.GONE);
        }
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519223L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /*
     * 显示视图（设置为VISIBLE状态）
     * @param view 需要显示的View对象
     */
    public static void show(View view) {
        // Both GONE and INVISIBLE views become VISIBLE; a view that is already visible is not
        // touched.
        long entryTime = System.currentTimeMillis();
        // 1. 空判断和状态检测
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // 2. 设置为完全显示状态
            view.setVisibility(View.VISIBLE);
        }
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519223L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /*
     * 从父容器中移除视图
     * @param view 需要移除的View对象
     */
    public static void removeFromParent(View view) {
        // Assumes the parent is a ViewGroup, since the cast throws ClassCastException for any
        // other ViewParent. A view without a parent is skipped.
        long entryTime = System.currentTimeMillis();
        // 1. 安全性检查：视图非空且存在父容器
        if (view != null && view.getParent() != null) {
            // 2. 目标移除操作
            ((ViewGroup) view.getParent()).removeView(view);
            long exitTime = System.currentTimeMillis();
            long executionTime = exitTime - entryTime;
            if(executionTime > 1714359519223L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519223L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
