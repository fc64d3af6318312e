/*
 * Pads a view so its content clears the system bars and, on tablet screens wider than 720dp, sits
 * centred in a column of at most 720dp. Left and right padding each add the system-bar inset to
 * half of the surplus width, and top padding is always zero. The insets are returned unconsumed,
 * so child views still receive them.
 */
package com.github.kr328.clash.design.util;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean applyBottom;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // When applyBottom is true, the bottom inset becomes bottom padding. Otherwise the bottom
        // padding is 0.
        Context context = view.getContext();
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        float density = context.getResources().getDisplayMetrics().density;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int maxContentWidth = (int) (720.0f * density);  // 最大內容寬度 720dp
        
        // 判斷是否為平板（最小寬度 >= 600dp）
        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        
        // 只有在平板且螢幕寬度大於最大寬度時才應用居中邊距
        int horizontalPadding = 0;
        if (isTablet && widthPixels > maxContentWidth) {
            // Example: at density 2 a 2000px-wide tablet gets maxContentWidth 1440, so 280px is
            // added on each side.
            horizontalPadding = (widthPixels - maxContentWidth) / 2;
        }
        
        view.setPadding(insets.left + horizontalPadding, 0, insets.right + horizontalPadding, applyBottom ? insets.bottom : 0);
        return windowInsetsCompat;
    }

    public InsetsPaddingListener(boolean applyBottom) {
        this.applyBottom = applyBottom;
    }
}
